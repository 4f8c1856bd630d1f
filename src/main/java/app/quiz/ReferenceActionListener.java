/*
 * Each action calls nextExample on the stored ReferencePanel; any Throwable is caught and passed
 * to E.ShowExceptionDialog with a context message, so none leaves actionPerformed.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReferenceActionListener implements ActionListener {

  private ReferencePanel reference;

  ReferenceActionListener(ReferencePanel reference) {
    this.reference = reference;
  }

  public final void actionPerformed(ActionEvent e) {
    try {
      this.reference.nextExample();
    } catch (Throwable t) {
      E.ShowExceptionDialog(
        "Exception occurred in jButton2.actionPerformed() of Reference : ", t);
    }
  }
}
