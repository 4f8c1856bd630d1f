package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards all four pointer events to CPN6ofA's main handlers; CpnSixAHoverListener feeds the
 * onOther ones.
 */
final class CpnSixAMouseListener extends MouseAdapter {

  private CPN6ofA cpnSixA;

  CpnSixAMouseListener(CPN6ofA cpnSixA) {
    super();
    this.cpnSixA = cpnSixA;
  }

  public final void mouseEntered(MouseEvent e) {
    CPN6ofA.onMouseEntered(cpnSixA, e);
  }

  public final void mouseExited(MouseEvent e) {
    CPN6ofA.onMouseExited(cpnSixA, e);
  }

  public final void mousePressed(MouseEvent e) {
    CPN6ofA.onMousePressed(cpnSixA, e);
  }

  public final void mouseReleased(MouseEvent e) {
    CPN6ofA.onMouseReleased(cpnSixA, e);
  }
}
