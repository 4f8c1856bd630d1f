package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps its panel, but does nothing on an action.
 */
final class InputPanelIgnoredActionListener implements ActionListener {
    private WaterBallPanel target;

    InputPanelIgnoredActionListener(WaterBallPanel panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
