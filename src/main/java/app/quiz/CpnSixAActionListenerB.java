package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CpnSixAActionListenerB implements ActionListener {

  private CPN6ofA cpnSixA;

  CpnSixAActionListenerB(CPN6ofA cpnSixA) {
    this.cpnSixA = cpnSixA;
  }

  /**
   * Plain action events go to onAction, not onSubmit.
   */
  public final void actionPerformed(ActionEvent e) {
    CPN6ofA.onAction(cpnSixA, e);
  }
}
