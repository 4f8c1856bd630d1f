/*
 * Satisfies ActionListener while ignoring every action event it receives, whatever its source.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReferenceNoOpListener implements ActionListener {

  private ReferencePanel reference;

  ReferenceNoOpListener(ReferencePanel reference) {
    this.reference = reference;
  }

  public final void actionPerformed(ActionEvent event) {
    // Intentionally does nothing.
  }
}
