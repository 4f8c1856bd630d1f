package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event goes to the panel's cancel handler.
 */
final class PanelActionListener
		implements ActionListener
{
	private CPN3ofA panel = null;

	PanelActionListener(CPN3ofA paramContentPanel)
	{
		this.panel = paramContentPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent)
	{
		panel.cancelButtonActionPerformed(paramActionEvent);
	}
}
