/*
 * The ReferencePanel handler is static, so the stored panel is passed explicitly with each event;
 * releases and typed keys keep KeyAdapter's empty bodies.
 */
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
   * Second of four; presses reach handleSyntaxKey.
   */
  public final void keyPressed(KeyEvent e) {
    ReferencePanel.handleSyntaxKey(reference, e);
  }
}
