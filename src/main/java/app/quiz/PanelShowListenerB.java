/*
 * Each time the component is shown, passes the stored frame and the event to CalMainFrame's static
 * programming-panel handler.
 */
package app.quiz;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PanelShowListenerB extends ComponentAdapter {
    private CalMainFrame panel;

    PanelShowListenerB(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void componentShown(ComponentEvent event) {
        CalMainFrame.onProgrammingPanelShown(panel, event);
    }
}
