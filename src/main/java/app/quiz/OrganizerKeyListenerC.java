/*
 * The FolderPanel handler is static, so the stored panel travels with each event; releases and
 * typed characters keep KeyAdapter's empty bodies.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class OrganizerKeyListenerC extends KeyAdapter {

  private FolderPanel organizer;

  OrganizerKeyListenerC(FolderPanel organizer) {
    super();
    this.organizer = organizer;
  }

  /**
   * Third of three; presses reach dsAreaKeyPressed.
   */
  public final void keyPressed(KeyEvent e) {
    FolderPanel.dsAreaKeyPressed(organizer, e);
  }
}
