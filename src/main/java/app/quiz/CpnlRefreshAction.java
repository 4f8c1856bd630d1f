/*
 * Sends each action event to CPNLLAvg's cancelButton_actionPerformed, using the instance given
 * when the listener is built.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CpnlRefreshAction implements ActionListener {
  private CPNLLAvg app;
  
  CpnlRefreshAction(CPNLLAvg app) {
    this.app = app;   
  }

  public final void actionPerformed(ActionEvent e) {
    this.app.cancelButton_actionPerformed(e);
  }
}
