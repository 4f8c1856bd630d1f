/*
 * The ReferencePanel handler is static, so the stored panel is passed explicitly with each event;
 * releases and typed keys keep KeyAdapter's empty bodies.
 */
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
   * Third of four; presses reach handleCodeKey.
   */
  public final void keyPressed(KeyEvent e) {
    ReferencePanel.handleCodeKey(reference, e);
  }
}
