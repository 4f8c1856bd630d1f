package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Takes the same events as CpnTwoMouseListener but routes them to the onHover handlers.
 */
final class CpnTwoHoverListener extends MouseAdapter {

  private CPN2ofA cpnTwo;

  CpnTwoHoverListener(CPN2ofA cpnTwo) {
    super();
    this.cpnTwo = cpnTwo;
  }

  public final void mouseEntered(MouseEvent e) {
    CPN2ofA.onHoverEntered(cpnTwo, e);
  }

  public final void mouseExited(MouseEvent e) {
    CPN2ofA.onHoverExited(cpnTwo, e);
  }
}
