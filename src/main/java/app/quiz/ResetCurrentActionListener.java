/*
 * Passes each action event unchanged to the reset handler of the panel held since construction,
 * catching no errors.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetCurrentActionListener implements ActionListener {
    private ProblemAnswerPanel target;

    ResetCurrentActionListener(ProblemAnswerPanel panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        target.resetActionPerformed(event);
    }
}
