package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes plain action events to onAction; submit uses CpnTwoSubmitListener.
 */
final class CpnTwoActionListener implements ActionListener {

  private CPN2ofA cpnTwo;

  CpnTwoActionListener(CPN2ofA cpnTwo) {
    this.cpnTwo = cpnTwo;
  }

  public final void actionPerformed(ActionEvent e) {
    CPN2ofA.onAction(cpnTwo, e);
  }
}
