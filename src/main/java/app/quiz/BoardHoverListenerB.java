package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse enter and exit on the tab to their paired Board handlers.
 */
final class BoardHoverListenerB extends MouseAdapter {
	private Board target;
	
	BoardHoverListenerB(final Board board) {
		this.target = board;
	}

	@Override
	public final void mouseEntered(MouseEvent me) {
		Board.onKaloxaTabEntered(target, me);
	}

	@Override
	public final void mouseExited(MouseEvent me) {
		Board.onKaloxaTabExited(target, me);
	}
}
