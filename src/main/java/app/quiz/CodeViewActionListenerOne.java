package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action goes to CodeViewPanel.access$2100 along with the owner panel given here.
 */
final class CodeViewActionListenerOne
		implements ActionListener
{
	CodeViewActionListenerOne(CodeViewPanel paramCodeViewPanel)
	{
		this.owner = paramCodeViewPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent)
	{
		CodeViewPanel.access$2100(this.owner, paramActionEvent);
	}

	private CodeViewPanel owner = null;
}
