/*
 * Routes each mouse click, with the stored frame, to CalMainFrame's static handler for the Q
 * toolbar solution button.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickHandlerG extends MouseAdapter {
    private CalMainFrame panel;

    PanelClickHandlerG(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        CalMainFrame.onQToolbarSolutionButtonClicked(panel, event);
    }
}
