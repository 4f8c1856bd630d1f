/*
 * Routes each key press, with the stored frame, to CalMainFrame's static handler for the progress
 * method input.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PanelKeyListener extends KeyAdapter {
    private CalMainFrame panel;

    PanelKeyListener(CalMainFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void keyPressed(KeyEvent event) {
        CalMainFrame.keyPressedProgressMethodInputKeyPressed(panel, event);
    }
}
