/*
 * The ReferencePanel handler is static, so the stored panel is passed explicitly with each event;
 * releases and typed keys keep KeyAdapter's empty bodies.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ReferenceKeyListenerD extends KeyAdapter {

  private ReferencePanel reference;

  ReferenceKeyListenerD(ReferencePanel reference) {
    super();
    this.reference = reference;
  }

  /**
   * Last of four; presses reach handleDescriptionKey.
   */
  public final void keyPressed(KeyEvent e) {
    ReferencePanel.handleDescriptionKey(reference, e);
  }
}
