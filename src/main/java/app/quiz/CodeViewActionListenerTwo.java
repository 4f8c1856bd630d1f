package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event is passed on to CodeViewPanel.access$2000 with the stored owner.
 */
final class CodeViewActionListenerTwo
		implements ActionListener
{
	CodeViewActionListenerTwo(CodeViewPanel paramCodeViewPanel)
	{
		this.owner = paramCodeViewPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent)
	{
		CodeViewPanel.access$2000(this.owner, paramActionEvent);
	}

	private CodeViewPanel owner = null;
}
