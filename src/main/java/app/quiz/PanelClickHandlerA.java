/*
 * Routes each mouse click, with the stored frame, to CalMainFrame's static handler for the problem
 * toolbar button.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickHandlerA extends MouseAdapter {
    private CalMainFrame panel;

    PanelClickHandlerA(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        CalMainFrame.onProblemToolbarButtonClicked(panel, event);
    }
}
