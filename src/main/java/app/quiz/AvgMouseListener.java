package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press and release to CPNLLAvg's static handlers, passing the panel given
 * at construction.
 */
final class AvgMouseListener extends MouseAdapter {

  private CPNLLAvg avgPanel;

  AvgMouseListener(CPNLLAvg avgPanel) {
    super();
    this.avgPanel = avgPanel;
  }

  public final void mouseEntered(MouseEvent e) {
    CPNLLAvg.onMouseEntered(avgPanel, e);
  }

  public final void mouseExited(MouseEvent e) {
    CPNLLAvg.onMouseExited(avgPanel, e);
  }

  public final void mousePressed(MouseEvent e) {
    CPNLLAvg.onMousePressed(avgPanel, e);
  }

  public final void mouseReleased(MouseEvent e) {
    CPNLLAvg.onMouseReleased(avgPanel, e);
  }
}
