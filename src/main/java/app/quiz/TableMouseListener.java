package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Click events on the parameter table go to the panel's paramTable handler with the event.
 */
final class TableMouseListener
		extends MouseAdapter
{
	private CPN3ofA panel = null;

	TableMouseListener(CPN3ofA paramContentPanel)
	{
		this.panel = paramContentPanel;
	}

	@Override
	public final void mouseClicked(MouseEvent paramMouseEvent)
	{
		panel.paramTableMouseClicked(paramMouseEvent);
	}
}
