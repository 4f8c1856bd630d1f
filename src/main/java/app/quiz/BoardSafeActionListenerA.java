package app.quiz;

import TELVETRO.E;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes group A's pending list and shows errors in a dialog instead of letting them reach the event
 * thread.
 */
final class BoardSafeActionListenerA implements ActionListener {
    private Board target;

    BoardSafeActionListenerA(Board board) {
        this.target = board;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        try {
            target.updateGroupAPending(event);
        } catch (Throwable cause) {
            // The "Exception2" label tells this listener's failures apart from the other Board
            // listeners.
            E.ShowExceptionDialog("Exception2 in Board() of Board :", cause);
        }
    }
}
