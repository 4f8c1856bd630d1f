package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Attached to the submit button: every action event goes to the panel's submit handler.
 */
final class AddParamListener
		implements ActionListener
{
	private CPN3ofA panel = null;

	AddParamListener(CPN3ofA paramContentPanel)
	{
		this.panel = paramContentPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent)
	{
		panel.submitButtonActionPerformed(paramActionEvent);
	}
}
