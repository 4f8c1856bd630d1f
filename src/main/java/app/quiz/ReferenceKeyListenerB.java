package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ReferenceKeyListenerB extends KeyAdapter {

  private ReferencePanel reference;

  ReferenceKeyListenerB(ReferencePanel reference) {
    super();
    this.reference = reference;
  }

  /**
   * Second of four; presses reach onSecondKeyPressed.
   */
  public final void keyPressed(KeyEvent e) {
    ReferencePanel.onSecondKeyPressed(reference, e);
  }
}
