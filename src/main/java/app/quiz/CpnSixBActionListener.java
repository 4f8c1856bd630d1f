package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the cancel button's action events to cancelActionPerformed; submit has its own listener.
 */
final class CpnSixBActionListener implements ActionListener {

  private CPN6ofB cpnSixB;

  CpnSixBActionListener(CPN6ofB cpnSixB) {
    this.cpnSixB = cpnSixB;
  }

  public final void actionPerformed(ActionEvent e) {
    cpnSixB.cancelActionPerformed(e);
  }
}
