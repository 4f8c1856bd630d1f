/*
 * Adapts a CPN6ofA to FocusListener; only focus loss is acted on, with the event passed through
 * unchanged and no handling of its own.
 */
package app.quiz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class CpnSixAFocusListenerB extends FocusAdapter {

  private CPN6ofA cpnSixA;

  CpnSixAFocusListenerB(CPN6ofA cpnSixA) {
    super();
    this.cpnSixA = cpnSixA;
  }

  /**
   * Reaches answerAreaFocusLost; CpnSixAFocusListener reaches reasonAreaFocusLost instead.
   */
  public final void focusLost(FocusEvent e) {
    cpnSixA.answerAreaFocusLost(e);
  }
}
