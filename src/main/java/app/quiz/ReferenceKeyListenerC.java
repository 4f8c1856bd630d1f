package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ReferenceKeyListenerC extends KeyAdapter {

  private ReferencePanel reference;

  ReferenceKeyListenerC(ReferencePanel reference) {
    super();
    this.reference = reference;
  }

  /**
   * Third of four; presses reach onThirdKeyPressed.
   */
  public final void keyPressed(KeyEvent e) {
    ReferencePanel.onThirdKeyPressed(reference, e);
  }
}
