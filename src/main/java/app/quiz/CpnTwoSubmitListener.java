package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Kept apart from CpnTwoActionListener so submit reaches onSubmit, not onAction.
 */
final class CpnTwoSubmitListener implements ActionListener {

  private CPN2ofA cpnTwo;

  CpnTwoSubmitListener(CPN2ofA cpnTwo) {
    this.cpnTwo = cpnTwo;
  }

  public final void actionPerformed(ActionEvent e) {
    CPN2ofA.onSubmit(cpnTwo, e);
  }
}
