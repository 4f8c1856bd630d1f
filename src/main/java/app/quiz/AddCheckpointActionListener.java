/*
 * Passes each action event straight to the target panel's record handler. The panel is fixed at
 * construction, and no exception is caught here.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddCheckpointActionListener implements ActionListener {
    private ProblemAnswerPanel target;

    AddCheckpointActionListener(ProblemAnswerPanel panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        target.recordActionPerformed(event);
    }
}
