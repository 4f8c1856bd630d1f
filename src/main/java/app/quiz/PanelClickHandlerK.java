/*
 * Routes each mouse click, with the stored frame, to CalMainFrame's static handler for reloading
 * enumeration playback.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickHandlerK extends MouseAdapter {
    private CalMainFrame panel;

    PanelClickHandlerK(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        CalMainFrame.onEnumerationReloadPlayback(panel, event);
    }
}
