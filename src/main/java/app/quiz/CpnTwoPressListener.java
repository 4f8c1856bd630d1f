package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles only pointer enter and exit, routed to CPN2ofA's codeArea handlers.
 */
final class CpnTwoPressListener extends MouseAdapter {

  private CPN2ofA cpnTwo;

  CpnTwoPressListener(CPN2ofA cpnTwo) {
    super();
    this.cpnTwo = cpnTwo;
  }

  public final void mouseEntered(MouseEvent e) {
    cpnTwo.codeAreaMouseEntered(e);
  }

  public final void mouseExited(MouseEvent e) {
    cpnTwo.codeAreaMouseExited(e);
  }
}
