package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes its panel's received messages and online learners on each timer tick.
 */
final class InputPanelIgnoredActionListener implements ActionListener {
    private WaterBallPanel target;

    InputPanelIgnoredActionListener(WaterBallPanel panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        target.refreshMessages(event);
    }
}
