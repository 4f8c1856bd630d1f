/*
 * Each time the component is shown, calls the frame's own instance handler for the problem page,
 * passing the event.
 */
package app.quiz;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PanelShowListenerA extends ComponentAdapter {
    private CalMainFrame panel;

    PanelShowListenerA(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void componentShown(ComponentEvent event) {
        panel.onProblemPageShown(event);
    }
}
