package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the cancel button's action events to cancelButtonActionPerformed.
 */
final class CpnTwoSubmitListener implements ActionListener {

  private CPN2ofA cpnTwo;

  CpnTwoSubmitListener(CPN2ofA cpnTwo) {
    this.cpnTwo = cpnTwo;
  }

  public final void actionPerformed(ActionEvent e) {
    cpnTwo.cancelButtonActionPerformed(e);
  }
}
