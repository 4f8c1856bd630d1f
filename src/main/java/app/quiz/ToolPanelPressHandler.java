package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only press and release are relayed to the problem panel; enter and exit fall to the empty
 * MouseAdapter defaults.
 */
final class ToolPanelPressHandler extends MouseAdapter {
    private ProblemPanel3 problemPanel;

    ToolPanelPressHandler(ProblemPanel3 problemPanel3) {
       problemPanel = problemPanel3;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
       ProblemPanel3.codeEditorMousePressed(problemPanel, e);
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
       ProblemPanel3.codeEditorMouseReleased(problemPanel, e);
    }
}
