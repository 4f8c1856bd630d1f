package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends entering and leaving the component to two separate hooks on AnswerPanel.
 */
final class HoverMouseAdapter extends MouseAdapter {

	private AnswerPanel owner;

	HoverMouseAdapter(AnswerPanel owner) {
		this.owner = owner;
	}

	@Override
    public final void mouseEntered(MouseEvent evt) {
        this.owner.answerZoneMouseEntered(evt);
    }

	@Override
    public final void mouseExited(MouseEvent evt) {
        this.owner.answerZoneMouseExited(evt);
    }
}
