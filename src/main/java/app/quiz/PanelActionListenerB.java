/*
 * Sends each action event, with the frame kept from construction, to CalMainFrame's static handler
 * for option combo changes.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListenerB implements ActionListener {
    private CalMainFrame panel;

    PanelActionListenerB(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        CalMainFrame.actionPerformedOptionComboChanged(panel, event);
    }
}
