package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press and release to the answerArea handlers of the CPN6ofB given at
 * construction.
 */
final class CpnSixBMouseListener extends MouseAdapter {

  private CPN6ofB cpnSixB;

  CpnSixBMouseListener(CPN6ofB cpnSixB) {
    super();
    this.cpnSixB = cpnSixB;
  }

  public final void mouseEntered(MouseEvent e) {
    cpnSixB.answerAreaMouseEntered(e);
  }

  public final void mouseExited(MouseEvent e) {
    cpnSixB.answerAreaMouseExited(e);
  }

  public final void mousePressed(MouseEvent e) {
    cpnSixB.answerAreaMousePressed(e);
  }

  public final void mouseReleased(MouseEvent e) {
    cpnSixB.answerAreaMouseReleased(e);
  }
}
