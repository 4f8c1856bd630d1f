/*
 * Sends each focus-lost event to answerAreaFocusLost on the stored CPN6ofB; focus gain keeps
 * FocusAdapter's empty body.
 */
package app.quiz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class CpnSixBFocusListener extends FocusAdapter {

  private CPN6ofB cpnSixB;

  CpnSixBFocusListener(CPN6ofB cpnSixB) {
    super();
    this.cpnSixB = cpnSixB;
  }

  public final void focusLost(FocusEvent e) {
    cpnSixB.answerAreaFocusLost(e);
  }
}
