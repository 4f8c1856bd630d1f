package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reaches submitButtonActionPerformed; CpnSixAActionListenerB is the one that reaches resetButtonActionPerformed.
 */
final class CpnSixAActionListener implements ActionListener {

  private CPN6ofA cpnSixA;

  CpnSixAActionListener(CPN6ofA cpnSixA) {
    this.cpnSixA = cpnSixA;
  }

  public final void actionPerformed(ActionEvent e) {
    cpnSixA.submitButtonActionPerformed(e);
  }
}
