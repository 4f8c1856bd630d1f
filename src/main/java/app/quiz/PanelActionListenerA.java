/*
 * Sends each action event, with the frame kept from construction, to CalMainFrame's static handler
 * for the Cab1 change.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListenerA implements ActionListener {
    private CalMainFrame panel;

    PanelActionListenerA(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        CalMainFrame.actionPerformedCab1Changed(panel, event);
    }
}
