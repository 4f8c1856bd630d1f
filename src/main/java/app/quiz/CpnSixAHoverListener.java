package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Takes the same four pointer events as CpnSixAMouseListener, but routes them to CPN6ofA's reasonArea
 * handlers.
 */
final class CpnSixAHoverListener extends MouseAdapter {

  private CPN6ofA cpnSixA;

  CpnSixAHoverListener(CPN6ofA cpnSixA) {
    super();
    this.cpnSixA = cpnSixA;
  }

  public final void mouseEntered(MouseEvent e) {
    cpnSixA.reasonAreaMouseEntered(e);
  }

  public final void mouseExited(MouseEvent e) {
    cpnSixA.reasonAreaMouseExited(e);
  }

  public final void mousePressed(MouseEvent e) {
    cpnSixA.reasonAreaMousePressed(e);
  }

  public final void mouseReleased(MouseEvent e) {
    cpnSixA.reasonAreaMouseReleased(e);
  }
}
