package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to CodeViewPanel.confirmButtonActionPerformed along with the owner panel.
 */
final class CodeViewActionListenerFour
		implements ActionListener
{
	CodeViewActionListenerFour(CodeViewPanel paramCodeViewPanel)
	{
		this.owner = paramCodeViewPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent)
	{
		this.owner.confirmButtonActionPerformed(paramActionEvent);
	}

	private CodeViewPanel owner = null;
}
