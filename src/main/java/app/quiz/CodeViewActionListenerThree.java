package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action events are routed to CodeViewPanel.viewCodeButtonActionPerformed together with the owner panel.
 */
final class CodeViewActionListenerThree
		implements ActionListener
{
	CodeViewActionListenerThree(CodeViewPanel paramCodeViewPanel)
	{
		this.owner = paramCodeViewPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent)
	{
		this.owner.viewCodeButtonActionPerformed(paramActionEvent);
	}

	private CodeViewPanel owner = null;
}
