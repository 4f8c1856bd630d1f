/*
 * Adapts a CPN6ofA to KeyListener with the event passed through unchanged; key releases and typed
 * characters keep KeyAdapter's empty bodies.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CpnSixAKeyListener extends KeyAdapter {

  private CPN6ofA cpnSixA;

  CpnSixAKeyListener(CPN6ofA cpnSixA) {
    super();
    this.cpnSixA = cpnSixA;
  }

  /**
   * Routes to reasonAreaKeyPressed; CpnSixAKeyListenerB reaches answerAreaKeyPressed instead.
   */
  public final void keyPressed(KeyEvent e) {
    cpnSixA.reasonAreaKeyPressed(e);
  }
}
