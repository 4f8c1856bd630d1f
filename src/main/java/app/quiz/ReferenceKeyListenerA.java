package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ReferenceKeyListenerA extends KeyAdapter {

  private ReferencePanel reference;

  ReferenceKeyListenerA(ReferencePanel reference) {
    super();
    this.reference = reference;
  }

  /**
   * First of four key listeners on ReferencePanel; it reaches handleOutputKey.
   */
  public final void keyPressed(KeyEvent e) {
    ReferencePanel.handleOutputKey(reference, e);
  }
}
