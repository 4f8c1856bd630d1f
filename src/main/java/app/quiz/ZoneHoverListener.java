package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Enter and exit events go to two separate descriptionArea handlers on the panel, each with the event.
 */
final class ZoneHoverListener
		extends MouseAdapter
{
	private CPN3ofA panel = null;

	ZoneHoverListener(CPN3ofA paramContentPanel)
	{
		this.panel = paramContentPanel;
	}

	@Override
	public final void mouseEntered(MouseEvent paramMouseEvent)
	{
		panel.descriptionAreaMouseEntered(paramMouseEvent);
	}

	@Override
	public final void mouseExited(MouseEvent paramMouseEvent)
	{
		panel.descriptionAreaMouseExited(paramMouseEvent);
	}
}
