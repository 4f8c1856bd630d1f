/*
 * Forwards mouse enter and exit to the static ProblemPanel3.codeScrollMouseEntered and
 * codeScrollMouseExited with the stored panel. Press, release and click keep MouseAdapter's empty
 * defaults.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ToolPanelHoverHandler extends MouseAdapter {
    private ProblemPanel3 problemPanel;

    ToolPanelHoverHandler(ProblemPanel3 problemPanel3) {
       problemPanel = problemPanel3;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
       ProblemPanel3.codeScrollMouseEntered(problemPanel, e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
       ProblemPanel3.codeScrollMouseExited(problemPanel, e);
    }
}
