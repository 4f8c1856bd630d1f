package app.quiz;

import TELVETRO.E;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes group B's completed list and shows any failure in a dialog labelled "Exception3".
 */
final class BoardSafeActionListenerB implements ActionListener {
    private Board target;

    BoardSafeActionListenerB(Board board) {
        this.target = board;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        try {
            target.updateGroupBCompleted(event);
        } catch (Throwable cause) {
            E.ShowExceptionDialog("Exception3 in Board() of Board :", cause);
        }
    }
}
