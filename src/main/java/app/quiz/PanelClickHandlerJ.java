/*
 * Routes each mouse click, with the stored frame, to CalMainFrame's static handler for the
 * enumeration console.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickHandlerJ extends MouseAdapter {
    private CalMainFrame panel;

    PanelClickHandlerJ(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        CalMainFrame.onEnumerationConsoleClicked(panel, event);
    }
}
