package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 此類別的實例提供給 TestDataPanel 的 checkboxs 使用，當 checkbox 被選取時，
 * 將會呼叫 TestDataPanel 的 jChecked_actionPerformed()。
 */
final class TestDataPanelCheckListener implements ActionListener {

    /**
     * One instance can serve several checkboxes; the handler tells them apart by the event.
     */
    private TestDataPanel target;

    TestDataPanelCheckListener(TestDataPanel target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Fires on checking and unchecking alike; the handler must read the new state itself.
        target.jChecked_actionPerformed(e);
    }
}
