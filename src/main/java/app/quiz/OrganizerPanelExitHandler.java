/*
 * On mouse exit, calls hideMenu on the FolderPanel given at construction. Any Throwable it raises
 * is caught here and handed to E with a message naming the handler, so the exception goes no
 * further.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OrganizerPanelExitHandler  extends MouseAdapter {
    private FolderPanel organizer;
OrganizerPanelExitHandler(FolderPanel foulderOrganizer) {
    organizer = foulderOrganizer;
}
    @Override
    public final void mouseExited(MouseEvent e) {
        try {
            organizer.hideMenu();
        } catch (Throwable ex) {
            E.ShowExceptionDialog("Exception occurred in jPanel1.mouseExited() of Organizer : ", ex);
        }
    }
}
