/*
 * Wraps a CPN6ofA so a button can be wired to its reset handler, passing the event through
 * untouched and doing nothing else.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CpnSixAActionListenerB implements ActionListener {

  private CPN6ofA cpnSixA;

  CpnSixAActionListenerB(CPN6ofA cpnSixA) {
    this.cpnSixA = cpnSixA;
  }

  /**
   * Action events go to resetButtonActionPerformed, not submitButtonActionPerformed.
   */
  public final void actionPerformed(ActionEvent e) {
    cpnSixA.resetButtonActionPerformed(e);
  }
}
