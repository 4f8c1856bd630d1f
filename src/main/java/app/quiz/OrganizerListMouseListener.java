/*
 * Routes mouse presses, releases and drags on the organizer list to FolderPanel's onListPressed,
 * onListReleased and onListHover; clicks, enters, exits and plain moves do nothing. One object
 * serves as both MouseListener and MouseMotionListener, so it must be registered as both for drag
 * events to arrive. Each forwarded call catches any Throwable and passes it to
 * E.ShowExceptionDialog, so the failure does not propagate out of the listener.
 */
package app.quiz;

import TELVETRO.E;

/**
 * 此類別的實例提供給 FolderPanel 使用，當清單接受來自滑鼠的輸入時，
 * 將會呼叫 FolderPanel 的相對應操作。
 */
final class OrganizerListMouseListener implements java.awt.event.MouseListener, java.awt.event.MouseMotionListener {

    private FolderPanel target;

    OrganizerListMouseListener(FolderPanel target) {
        this.target = target;
    }

    @Override
    public final void mouseClicked(java.awt.event.MouseEvent e) {
    }

    @Override
    public final void mouseEntered(java.awt.event.MouseEvent e) {
    }

    @Override
    public final void mouseExited(java.awt.event.MouseEvent e) {
    }

    @Override
    public final void mouseReleased(java.awt.event.MouseEvent e) {

        try {
            target.onListReleased(e);

        } catch (Throwable e2) {
            TELVETRO.E.ShowExceptionDialog("Exception occurred in Organizer_jList.mouseReleased() of Organizer : ", e2);
            return;
        }
    }

    @Override
    public final void mousePressed(java.awt.event.MouseEvent e) {

        try {
            target.onListPressed(e);

        } catch (Throwable e2) {
            TELVETRO.E.ShowExceptionDialog("Exception occurred in Organizer_jList.mousePressed() of Organizer : ", e2);
            return;
        }
    }

    @Override
    public final void mouseMoved(java.awt.event.MouseEvent e) {
    }

    @Override
    public final void mouseDragged(java.awt.event.MouseEvent e) {

        try {
            // Only drags reach onListHover, not plain moves, so that handling runs only while a
            // mouse button is held.
            target.onListHover(e);

        } catch (Throwable e2) {
            TELVETRO.E.ShowExceptionDialog("Exception occurred in Organizer_jList.mouseDragged() of Organizer : ", e2);
            return;
        }
    }
}
