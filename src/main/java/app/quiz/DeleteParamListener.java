package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event goes to the panel's delete-parameter handler.
 */
final class DeleteParamListener
		implements ActionListener
{
	private CPN3ofA panel = null;

	DeleteParamListener(CPN3ofA paramContentPanel)
	{
		this.panel = paramContentPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent)
	{
		panel.deleteParamButtonActionPerformed(paramActionEvent);
	}
}
