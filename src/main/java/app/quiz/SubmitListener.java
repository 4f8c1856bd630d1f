package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Attached to the delete-function button: every action event goes to the panel's delete-function handler.
 */
final class SubmitListener
		implements ActionListener
{
	private CPN3ofA panel = null;

	SubmitListener(CPN3ofA paramContentPanel)
	{
		this.panel = paramContentPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent)
	{
		panel.deleteFunctionButtonActionPerformed(paramActionEvent);
	}
}
