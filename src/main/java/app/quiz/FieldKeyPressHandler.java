/*
 * Relays each key press to the static FolderPanel.questionAreaKeyPressed, passing along the
 * FolderPanel given at construction with the event.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FieldKeyPressHandler extends KeyAdapter {
    private FolderPanel organizer;
    FieldKeyPressHandler(FolderPanel foulderOrganizer) {
       organizer = foulderOrganizer;
    }
    @Override
    public final void keyPressed(KeyEvent e) {
       FolderPanel.questionAreaKeyPressed(organizer, e);
    }
}
