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
   * First of three key listeners on FolderPanel; it reaches onFirstKeyPressed.
   */
  public final void keyPressed(KeyEvent e) {
    FolderPanel.onFirstKeyPressed(organizer, e);
  }
}
