/*
 * Routes each mouse click, with the stored frame, to CalMainFrame's static handler for the Sunit
 * tab.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickHandlerF extends MouseAdapter {
    private CalMainFrame panel;

    PanelClickHandlerF(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        CalMainFrame.onSunitTabClicked(panel, event);
    }
}
