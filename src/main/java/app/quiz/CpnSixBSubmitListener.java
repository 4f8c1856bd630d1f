/*
 * Holds one CPN6ofB and hands every action event straight to it, adding no checks, state or
 * exception handling of its own.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Kept apart from CpnSixBActionListener so submit reaches submitActionPerformed.
 */
final class CpnSixBSubmitListener implements ActionListener {

  private CPN6ofB cpnSixB;

  CpnSixBSubmitListener(CPN6ofB cpnSixB) {
    this.cpnSixB = cpnSixB;
  }

  public final void actionPerformed(ActionEvent e) {
    cpnSixB.submitActionPerformed(e);
  }
}
