/*
 * Passes each action event unchanged to the target panel's retrieve handler. The panel is set once
 * at construction.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckpointButtonActionListener implements ActionListener {
    private ProblemAnswerPanel target;

    CheckpointButtonActionListener(ProblemAnswerPanel panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        target.retrieveActionPerformed(event);
    }
}
