/*
 * Routes each mouse click, with the stored frame, to CalMainFrame's static handler for the El
 * toolbar solution button.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickHandlerH extends MouseAdapter {
    private CalMainFrame panel;

    PanelClickHandlerH(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        CalMainFrame.onElToolbarSolutionButtonClicked(panel, event);
    }
}
