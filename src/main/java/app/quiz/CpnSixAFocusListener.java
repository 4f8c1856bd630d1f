/*
 * Adapts a CPN6ofA to FocusListener with the event passed through unchanged; focus gain keeps
 * FocusAdapter's empty body and does nothing.
 */
package app.quiz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class CpnSixAFocusListener extends FocusAdapter {

  private CPN6ofA cpnSixA;

  CpnSixAFocusListener(CPN6ofA cpnSixA) {
    super();
    this.cpnSixA = cpnSixA;
  }

  /**
   * Routes to reasonAreaFocusLost; CpnSixAFocusListenerB covers answerAreaFocusLost.
   */
  public final void focusLost(FocusEvent e) {
    cpnSixA.reasonAreaFocusLost(e);
  }
}
