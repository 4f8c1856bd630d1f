package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards all four pointer events to CPN6ofA's answerArea handlers; CpnSixAHoverListener feeds the
 * reasonArea ones.
 */
final class CpnSixAMouseListener extends MouseAdapter {

  private CPN6ofA cpnSixA;

  CpnSixAMouseListener(CPN6ofA cpnSixA) {
    super();
    this.cpnSixA = cpnSixA;
  }

  public final void mouseEntered(MouseEvent e) {
    cpnSixA.answerAreaMouseEntered(e);
  }

  public final void mouseExited(MouseEvent e) {
    cpnSixA.answerAreaMouseExited(e);
  }

  public final void mousePressed(MouseEvent e) {
    cpnSixA.answerAreaMousePressed(e);
  }

  public final void mouseReleased(MouseEvent e) {
    cpnSixA.answerAreaMouseReleased(e);
  }
}
