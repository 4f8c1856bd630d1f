package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to CodeViewPanel.access$1300 along with the owner panel.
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
		CodeViewPanel.access$1300(this.owner, paramActionEvent);
	}

	private CodeViewPanel owner = null;
}
