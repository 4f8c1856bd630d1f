package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class OrganizerKeyListenerA extends KeyAdapter {

  private FolderPanel organizer;

  OrganizerKeyListenerA(FolderPanel organizer) {
    super();
    this.organizer = organizer;
  }

  /**
   * First of three key listeners on FolderPanel; it reaches methodAreaKeyPressed.
   */
  public final void keyPressed(KeyEvent e) {
    FolderPanel.methodAreaKeyPressed(organizer, e);
  }
}
