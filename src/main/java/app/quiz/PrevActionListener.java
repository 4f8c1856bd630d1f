package app.quiz;

import TELVETRO.E;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrevActionListener implements ActionListener {

  private ReferencePanel reference;

  PrevActionListener(ReferencePanel reference) {
    this.reference = reference;
  }

  public final void actionPerformed(ActionEvent e) {
    // Failures from prevExample are caught and passed on with a context message, never rethrown.
    try {
      this.reference.prevExample();
    } catch (Throwable t) {
      E.ShowExceptionDialog(
        "Exception occurred in jButton3.actionPerformed() of Reference : ", t);
    }
  }
}
