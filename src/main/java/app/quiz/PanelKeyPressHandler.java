/*
 * Relays each key press to the static FolderPanel.reasonAreaKeyPressed, passing along the
 * FolderPanel given at construction with the event.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PanelKeyPressHandler extends KeyAdapter {
    private FolderPanel organizer;
    PanelKeyPressHandler(FolderPanel foulderOrganizer) {
       organizer = foulderOrganizer;
    }
    @Override
    public final void keyPressed(KeyEvent e) {
       FolderPanel.reasonAreaKeyPressed(organizer, e);
    }
}
