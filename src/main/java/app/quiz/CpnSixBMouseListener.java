package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter, exit, press and release to CPN6ofB's static handlers, passing the panel given at
 * construction.
 */
final class CpnSixBMouseListener extends MouseAdapter {

  private CPN6ofB cpnSixB;

  CpnSixBMouseListener(CPN6ofB cpnSixB) {
    super();
    this.cpnSixB = cpnSixB;
  }

  public final void mouseEntered(MouseEvent e) {
    CPN6ofB.onMouseEntered(cpnSixB, e);
  }

  public final void mouseExited(MouseEvent e) {
    CPN6ofB.onMouseExited(cpnSixB, e);
  }

  public final void mousePressed(MouseEvent e) {
    CPN6ofB.onMousePressed(cpnSixB, e);
  }

  public final void mouseReleased(MouseEvent e) {
    CPN6ofB.onMouseReleased(cpnSixB, e);
  }
}
