package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the submit button's action events to submitButtonActionPerformed.
 */
final class CpnTwoActionListener implements ActionListener {

  private CPN2ofA cpnTwo;

  CpnTwoActionListener(CPN2ofA cpnTwo) {
    this.cpnTwo = cpnTwo;
  }

  public final void actionPerformed(ActionEvent e) {
    cpnTwo.submitButtonActionPerformed(e);
  }
}
