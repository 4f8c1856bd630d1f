package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter and exit on the answer area to CPN2ofA's answerArea handlers.
 */
final class CpnTwoHoverListener extends MouseAdapter {

  private CPN2ofA cpnTwo;

  CpnTwoHoverListener(CPN2ofA cpnTwo) {
    super();
    this.cpnTwo = cpnTwo;
  }

  public final void mouseEntered(MouseEvent e) {
    cpnTwo.answerAreaMouseEntered(e);
  }

  public final void mouseExited(MouseEvent e) {
    cpnTwo.answerAreaMouseExited(e);
  }
}
