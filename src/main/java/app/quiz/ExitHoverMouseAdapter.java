package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Uses a different pair of TooltipPanel hooks from HoverMouseAdapter, so the two adapters cannot
 * be swapped.
 */
final class ExitHoverMouseAdapter extends MouseAdapter {

	private TooltipPanel owner;

	ExitHoverMouseAdapter(TooltipPanel owner) {
		this.owner = owner;
	}

	@Override
    public final void mouseEntered(MouseEvent evt) {
        TooltipPanel.access$1300(this.owner, evt);
    }

	@Override
    public final void mouseExited(MouseEvent evt) {
        TooltipPanel.access$1900(this.owner, evt);
    }
}
