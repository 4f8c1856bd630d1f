package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the allow-view handler on ProblemAnswerPanel, passing the panel given at
 * construction.
 */
final class EditCheckpointActionListener implements ActionListener {
    private ProblemAnswerPanel target;

    EditCheckpointActionListener(ProblemAnswerPanel panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        target.allowViewActionPerformed(event);
    }
}
