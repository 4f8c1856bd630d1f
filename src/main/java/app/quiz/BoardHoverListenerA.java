package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse enter and exit on the notice area to their paired Board handlers.
 */
final class BoardHoverListenerA extends MouseAdapter {
    private Board target;

    BoardHoverListenerA(Board board) {
        this.target = board;
    }

    @Override
    public final void mouseEntered(MouseEvent event) {
        target.noticeAreaMouseEntered(event);
    }

    @Override
    public final void mouseExited(MouseEvent event) {
        target.noticeAreaMouseExited(event);
    }
}
