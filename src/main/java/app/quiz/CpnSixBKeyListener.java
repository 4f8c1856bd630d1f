/*
 * Sends every key press to answerAreaKeyPressed on the stored CPN6ofB; releases and typed keys are
 * ignored.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CpnSixBKeyListener extends KeyAdapter {

  private CPN6ofB cpnSixB;

  CpnSixBKeyListener(CPN6ofB cpnSixB) {
    super();
    this.cpnSixB = cpnSixB;
  }

  public final void keyPressed(KeyEvent e) {
    cpnSixB.answerAreaKeyPressed(e);
  }
}
