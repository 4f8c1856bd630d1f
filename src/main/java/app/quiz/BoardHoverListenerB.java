package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse enter and exit on group B's pending list to their paired Board handlers.
 */
final class BoardHoverListenerB extends MouseAdapter {
	private Board target;
	
	BoardHoverListenerB(final Board board) {
		this.target = board;
	}

	@Override
	public final void mouseEntered(MouseEvent me) {
		target.groupBPendingAreaMouseEntered(me);
	}

	@Override
	public final void mouseExited(MouseEvent me) {
		target.groupBPendingAreaMouseExited(me);
	}
}
