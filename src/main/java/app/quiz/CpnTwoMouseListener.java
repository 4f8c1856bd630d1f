package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter and exit to CPN2ofA's reasonArea handlers; other mouse events are ignored.
 */
final class CpnTwoMouseListener extends MouseAdapter {

  private CPN2ofA cpnTwo;

  CpnTwoMouseListener(CPN2ofA cpnTwo) {
    super();
    this.cpnTwo = cpnTwo;
  }

  public final void mouseEntered(MouseEvent e) {
    cpnTwo.reasonAreaMouseEntered(e);
  }

  public final void mouseExited(MouseEvent e) {
    cpnTwo.reasonAreaMouseExited(e);
  }
}
