/*
 * Forwards focus gain and focus loss on an input to two static WaterBallPanel handlers. Each call
 * passes the panel stored at construction.
 */
package app.quiz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class InputFocusListener extends FocusAdapter {
    private WaterBallPanel target;

    InputFocusListener(WaterBallPanel panel) {
        this.target = panel;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        WaterBallPanel.access$1300(target, event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        WaterBallPanel.access$1900(target, event);
    }
}
