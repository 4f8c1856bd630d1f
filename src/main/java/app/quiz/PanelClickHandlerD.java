/*
 * Routes each mouse click, with the stored frame, to CalMainFrame's static handler for the Bq tab.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickHandlerD extends MouseAdapter {
    private CalMainFrame panel;

    PanelClickHandlerD(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        CalMainFrame.onBqTabClicked(panel, event);
    }
}
