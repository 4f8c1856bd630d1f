package app.quiz;

import TELVETRO.E;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the board and shows any failure in a dialog labelled "Exception3".
 */
final class BoardSafeActionListenerB implements ActionListener {
    private Board target;

    BoardSafeActionListenerB(Board board) {
        this.target = board;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        try {
            Board.resetBoard(target, event);
        } catch (Throwable cause) {
            E.ShowExceptionDialog("Exception3 in Board() of Board :", cause);
        }
    }
}
