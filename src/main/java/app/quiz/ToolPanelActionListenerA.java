/*
 * Forwards each action event to the static ProblemPanel3.cancelButtonActionPerformed, passing
 * along the ProblemPanel3 given at construction with the event.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolPanelActionListenerA implements ActionListener {
    private ProblemPanel3 problemPanel;

    ToolPanelActionListenerA(ProblemPanel3 problemPanel3) {
       problemPanel = problemPanel3;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
       ProblemPanel3.cancelButtonActionPerformed(problemPanel, e);
    }
}
