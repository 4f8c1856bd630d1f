package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CpnSixAKeyListenerB extends KeyAdapter {

  private CPN6ofA cpnSixA;

  CpnSixAKeyListenerB(CPN6ofA cpnSixA) {
    super();
    this.cpnSixA = cpnSixA;
  }

  /**
   * Reaches onKeyPressed; the unsuffixed listener reaches onOtherKeyPressed.
   */
  public final void keyPressed(KeyEvent e) {
    CPN6ofA.onKeyPressed(cpnSixA, e);
  }
}
