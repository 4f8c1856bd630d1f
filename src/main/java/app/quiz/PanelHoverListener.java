package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Enter and exit events go to two different functionList handlers on the panel, each with the event.
 */
final class PanelHoverListener
		extends MouseAdapter
{
	private CPN3ofA panel = null;

	PanelHoverListener(CPN3ofA paramContentPanel)
	{
		this.panel = paramContentPanel;
	}

	@Override
	public final void mouseEntered(MouseEvent paramMouseEvent)
	{
		panel.functionListMouseEntered(paramMouseEvent);
	}

	@Override
	public final void mouseExited(MouseEvent paramMouseEvent)
	{
		panel.functionListMouseExited(paramMouseEvent);
	}
}
