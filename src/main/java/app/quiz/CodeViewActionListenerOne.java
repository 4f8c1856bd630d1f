package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action goes to CodeViewPanel.shrinkButtonActionPerformed along with the owner panel given here.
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
		this.owner.shrinkButtonActionPerformed(paramActionEvent);
	}

	private CodeViewPanel owner = null;
}
