/*
 * Relays each key press to the static FolderPanel.answerAreaKeyPressed, passing along the
 * FolderPanel given at construction with the event.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ListKeyPressHandler extends KeyAdapter {
    private FolderPanel organizer;
    ListKeyPressHandler(FolderPanel foulderOrganizer) {
       organizer = foulderOrganizer;
    }
    @Override
    public final void keyPressed(KeyEvent e) {
       FolderPanel.answerAreaKeyPressed(organizer, e);
    }
}
