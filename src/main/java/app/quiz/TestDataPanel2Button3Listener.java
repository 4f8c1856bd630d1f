/*
 * Passes each button action event unchanged to checkTestDataActionPerformed on the TestDataPanel2
 * it was built with; the target is set only in the constructor.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 此類別的實例提供給 TestDataPanel2 使用，當按鈕按下時，
 * 將會呼叫 TestDataPanel2 的 checkTestDataActionPerformed()。
 */
final class TestDataPanel2Button3Listener implements ActionListener {

    private TestDataPanel2 target;

    TestDataPanel2Button3Listener(TestDataPanel2 target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        target.checkTestDataActionPerformed(e);
    }
}
