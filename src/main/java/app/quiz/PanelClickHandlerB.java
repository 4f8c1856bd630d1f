/*
 * Routes each mouse click, with the stored frame, to CalMainFrame's static handler for the
 * programming header.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickHandlerB extends MouseAdapter {
    private CalMainFrame panel;

    PanelClickHandlerB(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        CalMainFrame.onProgrammingHeaderClicked(panel, event);
    }
}
