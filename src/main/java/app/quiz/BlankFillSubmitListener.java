package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards submit actions to WaterBallPanel with the stored panel.
 */
final class BlankFillSubmitListener implements ActionListener {
    private WaterBallPanel target;

    BlankFillSubmitListener(WaterBallPanel panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WaterBallPanel.access$2000(target, event);
    }
}
