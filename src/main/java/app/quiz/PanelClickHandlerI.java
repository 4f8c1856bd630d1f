/*
 * Routes each mouse click, with the stored frame, to CalMainFrame's static handler for opening the
 * enumeration view.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickHandlerI extends MouseAdapter {
    private CalMainFrame panel;

    PanelClickHandlerI(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        CalMainFrame.onEnumerationOpenClicked(panel, event);
    }
}
