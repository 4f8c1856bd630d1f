/*
 * On each button action, runs the owning ReferencePanel's runSearch; any Throwable it raises is
 * caught and handed to E.ShowExceptionDialog with a fixed context message.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReferenceButtonListener implements ActionListener
{
	private ReferencePanel owner;

	ReferenceButtonListener(ReferencePanel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			owner.runSearch();
		}
		catch(Throwable ee)
		{
			E.ShowExceptionDialog("Exception occurred in jButton1.actionPerformed() of Reference : ",ee);
		}
	}
}
