package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Click and enter events on the submit panel go to the panel's two submitPanel handlers, each
 * with the event.
 */
final class HeaderMouseListener
		extends MouseAdapter
{
	private CPN3ofA panel = null;

	HeaderMouseListener(CPN3ofA paramContentPanel)
	{
		this.panel = paramContentPanel;
	}

	@Override
	public final void mouseClicked(MouseEvent paramMouseEvent)
	{
		panel.submitPanelMouseClicked(paramMouseEvent);
	}

	@Override
	public final void mouseEntered(MouseEvent paramMouseEvent)
	{
		panel.submitPanelMouseEntered(paramMouseEvent);
	}
}
