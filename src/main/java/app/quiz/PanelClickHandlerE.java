/*
 * Routes each mouse click, with the stored frame, to CalMainFrame's static handler for the PS
 * checkpoint button.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickHandlerE extends MouseAdapter {
    private CalMainFrame panel;

    PanelClickHandlerE(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        CalMainFrame.onPSCheckpointButtonClicked(panel, event);
    }
}
