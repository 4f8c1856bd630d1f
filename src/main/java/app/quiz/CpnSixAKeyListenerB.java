/*
 * Adapts a CPN6ofA to KeyListener; only presses are acted on, while releases and typed characters
 * keep KeyAdapter's empty bodies.
 */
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
   * Reaches answerAreaKeyPressed; the unsuffixed listener reaches reasonAreaKeyPressed.
   */
  public final void keyPressed(KeyEvent e) {
    cpnSixA.answerAreaKeyPressed(e);
  }
}
