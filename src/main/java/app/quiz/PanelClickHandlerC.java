/*
 * Routes each mouse click, with the stored frame, to CalMainFrame's static handler for the
 * programming toolbar button.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickHandlerC extends MouseAdapter {
    private CalMainFrame panel;

    PanelClickHandlerC(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        CalMainFrame.onProgrammingToolbarButtonClicked(panel, event);
    }
}
