package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter and exit to CPN2ofA's onMouse handlers; other mouse events are ignored.
 */
final class CpnTwoMouseListener extends MouseAdapter {

  private CPN2ofA cpnTwo;

  CpnTwoMouseListener(CPN2ofA cpnTwo) {
    super();
    this.cpnTwo = cpnTwo;
  }

  public final void mouseEntered(MouseEvent e) {
    CPN2ofA.onMouseEntered(cpnTwo, e);
  }

  public final void mouseExited(MouseEvent e) {
    CPN2ofA.onMouseExited(cpnTwo, e);
  }
}
