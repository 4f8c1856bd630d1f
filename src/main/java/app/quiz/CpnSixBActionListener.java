package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes plain action events to onAction; submit has its own listener.
 */
final class CpnSixBActionListener implements ActionListener {

  private CPN6ofB cpnSixB;

  CpnSixBActionListener(CPN6ofB cpnSixB) {
    this.cpnSixB = cpnSixB;
  }

  public final void actionPerformed(ActionEvent e) {
    CPN6ofB.onAction(cpnSixB, e);
  }
}
