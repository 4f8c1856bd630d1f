package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Uses a different pair of AnswerPanel hooks from HoverMouseAdapter, so the two adapters cannot
 * be swapped.
 */
final class ExitHoverMouseAdapter extends MouseAdapter {

	private AnswerPanel owner;

	ExitHoverMouseAdapter(AnswerPanel owner) {
		this.owner = owner;
	}

	@Override
    public final void mouseEntered(MouseEvent evt) {
        this.owner.messageScrollPaneMouseEntered(evt);
    }

	@Override
    public final void mouseExited(MouseEvent evt) {
        this.owner.messageScrollPaneMouseExited(evt);
    }
}
