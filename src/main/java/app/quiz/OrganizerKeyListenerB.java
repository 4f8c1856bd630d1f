/*
 * Because the FolderPanel handler is static, the stored panel is passed in explicitly with each
 * event; releases and typed characters keep KeyAdapter's empty bodies.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class OrganizerKeyListenerB extends KeyAdapter {

  private FolderPanel organizer;

  OrganizerKeyListenerB(FolderPanel organizer) {
    super();
    this.organizer = organizer;
  }

  /**
   * Second of three; presses reach codeAreaBKeyPressed.
   */
  public final void keyPressed(KeyEvent e) {
    FolderPanel.codeAreaBKeyPressed(organizer, e);
  }
}
