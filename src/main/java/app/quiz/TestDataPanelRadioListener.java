package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 此類別的實例提供給 TestDataPanel 的 radio buttons 使用，當 radio button 被選取時，
 * 將會呼叫 TestDataPanel 的 jRadio_actionPerformed()。
 */
final class TestDataPanelRadioListener implements ActionListener {

    /**
     * One instance can serve several radio buttons; the handler tells them apart by the event.
     */
    private TestDataPanel target;

    TestDataPanelRadioListener(TestDataPanel target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Fires on every action, including reselecting a radio button that is already selected.
        target.jRadio_actionPerformed(e);
    }
}
