/*
 * Relays mouse enter, exit and press on its component to three FolderPanel methods:
 * showReorganizeMenu, clearReorganizeHighlight and onMenuAction. Each call sits in its own try
 * block, so any Throwable is caught and handed to E with a message naming the event, and goes no
 * further.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ResponsePaneMouseHandler extends MouseAdapter {
    private FolderPanel organizer;
    ResponsePaneMouseHandler(FolderPanel foulderOrganizer) {
        organizer = foulderOrganizer;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        try {
            organizer.showReorganizeMenu();
        } catch (Throwable ex) {
            E.ShowExceptionDialog("Exception occurred in jTextPane6.mouseEntered() of Organizer : ", ex);
        }
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        try {
            organizer.clearReorganizeHighlight();
        } catch (Throwable ex) {
            E.ShowExceptionDialog("Exception occurred in jTextPane6.mouseExited() of Organizer : ", ex);
        }
    }

    /**
     * Only the press passes its MouseEvent on; the enter and exit calls take no arguments.
     */
    @Override
    public final void mousePressed(MouseEvent e) {
        try {
            organizer.onMenuAction(e);
        } catch (Throwable ex) {
            E.ShowExceptionDialog("Exception occurred in jTextPane6.mousePressed() of Organizer : ", ex);
        }
    }
}
