package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends entering and leaving the component to two separate static hooks on TooltipPanel.
 */
final class HoverMouseAdapter extends MouseAdapter {

	private TooltipPanel owner;

	HoverMouseAdapter(TooltipPanel owner) {
		this.owner = owner;
	}

	@Override
    public final void mouseEntered(MouseEvent evt) {
        TooltipPanel.access$2000(this.owner, evt);
    }

	@Override
    public final void mouseExited(MouseEvent evt) {
        TooltipPanel.access$2100(this.owner, evt);
    }
}
