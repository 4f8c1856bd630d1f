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
   * Routes to onOtherFocusLost; CpnSixAFocusListenerB covers onFocusLost.
   */
  public final void focusLost(FocusEvent e) {
    CPN6ofA.onOtherFocusLost(cpnSixA, e);
  }
}
