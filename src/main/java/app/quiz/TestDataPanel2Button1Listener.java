/*
 * Passes each button action event unchanged to insertTestDataActionPerformed on the TestDataPanel2
 * it was built with; that target reference is its only state.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 此類別的實例提供給 TestDataPanel2 使用，當按鈕按下時，
 * 將會呼叫 TestDataPanel2 的 insertTestDataActionPerformed()。
 */
final class TestDataPanel2Button1Listener implements ActionListener {

    private TestDataPanel2 target;

    TestDataPanel2Button1Listener(TestDataPanel2 target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        target.insertTestDataActionPerformed(e);
    }
}
