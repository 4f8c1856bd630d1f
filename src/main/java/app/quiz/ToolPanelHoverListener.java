/*
 * Forwards mouse enter and exit to the static ProblemPanel3.outputAreaMouseEntered and
 * outputAreaMouseExited with the stored panel. Press, release and click keep MouseAdapter's empty
 * defaults.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ToolPanelHoverListener extends MouseAdapter {
    private ProblemPanel3 problemPanel;

    ToolPanelHoverListener(ProblemPanel3 problemPanel3) {
       problemPanel = problemPanel3;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
       ProblemPanel3.outputAreaMouseEntered(problemPanel, e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
       ProblemPanel3.outputAreaMouseExited(problemPanel, e);
    }
}
