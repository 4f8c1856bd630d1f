package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press and release to the answer-area handlers of the CPNLLAvg panel given
 * at construction.
 */
final class AvgMouseListener extends MouseAdapter {

  private CPNLLAvg avgPanel;

  AvgMouseListener(CPNLLAvg avgPanel) {
    super();
    this.avgPanel = avgPanel;
  }

  public final void mouseEntered(MouseEvent e) {
    avgPanel.answerArea_mouseEntered(e);
  }

  public final void mouseExited(MouseEvent e) {
    avgPanel.answerArea_mouseExited(e);
  }

  public final void mousePressed(MouseEvent e) {
    avgPanel.answerArea_mousePressed(e);
  }

  public final void mouseReleased(MouseEvent e) {
    avgPanel.answerArea_mouseReleased(e);
  }
}
