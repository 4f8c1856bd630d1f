/*
 * Each time the component is shown, passes the stored frame and the event to CalMainFrame's static
 * addition-panel handler.
 */
package app.quiz;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PanelShowListenerC extends ComponentAdapter {
    private CalMainFrame panel;

    PanelShowListenerC(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void componentShown(ComponentEvent event) {
        CalMainFrame.onAdditionPanelShown(panel, event);
    }
}
