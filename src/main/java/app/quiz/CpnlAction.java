/*
 * Sends each action event to CPNLLAvg's submitButton_actionPerformed, using the instance given
 * when the listener is built.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CpnlAction implements ActionListener {
  private CPNLLAvg app;

  CpnlAction(CPNLLAvg app) {
    this.app = app;
  }
  
  public final void actionPerformed(ActionEvent e) {
    this.app.submitButton_actionPerformed(e);
  }
}
