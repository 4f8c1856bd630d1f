package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Takes the same four pointer events as CpnSixAMouseListener, but routes them to CPN6ofA's onOther
 * handlers.
 */
final class CpnSixAHoverListener extends MouseAdapter {

  private CPN6ofA cpnSixA;

  CpnSixAHoverListener(CPN6ofA cpnSixA) {
    super();
    this.cpnSixA = cpnSixA;
  }

  public final void mouseEntered(MouseEvent e) {
    CPN6ofA.onOtherMouseEntered(cpnSixA, e);
  }

  public final void mouseExited(MouseEvent e) {
    CPN6ofA.onOtherMouseExited(cpnSixA, e);
  }

  public final void mousePressed(MouseEvent e) {
    CPN6ofA.onOtherMousePressed(cpnSixA, e);
  }

  public final void mouseReleased(MouseEvent e) {
    CPN6ofA.onOtherMouseReleased(cpnSixA, e);
  }
}
