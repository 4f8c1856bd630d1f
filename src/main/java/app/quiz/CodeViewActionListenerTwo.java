package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event is passed on to CodeViewPanel.enlargeButtonActionPerformed with the stored owner.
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
		this.owner.enlargeButtonActionPerformed(paramActionEvent);
	}

	private CodeViewPanel owner = null;
}
