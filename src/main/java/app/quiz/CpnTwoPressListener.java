package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles only pointer enter and exit, routed to CPN2ofA's onPress handlers.
 */
final class CpnTwoPressListener extends MouseAdapter {

  private CPN2ofA cpnTwo;

  CpnTwoPressListener(CPN2ofA cpnTwo) {
    super();
    this.cpnTwo = cpnTwo;
  }

  public final void mouseEntered(MouseEvent e) {
    CPN2ofA.onPressEntered(cpnTwo, e);
  }

  public final void mouseExited(MouseEvent e) {
    CPN2ofA.onPressExited(cpnTwo, e);
  }
}
