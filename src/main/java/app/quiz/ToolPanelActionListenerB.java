/*
 * Forwards each action event to the static ProblemPanel3.submitButtonActionPerformed, passing
 * along the ProblemPanel3 given at construction with the event.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolPanelActionListenerB implements ActionListener {
    private ProblemPanel3 problemPanel;

    ToolPanelActionListenerB(ProblemPanel3 problemPanel3) {
       problemPanel = problemPanel3;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
       ProblemPanel3.submitButtonActionPerformed(problemPanel, e);
    }
}
