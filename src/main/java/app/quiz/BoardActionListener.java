/*
 * Sends each action event to the owning Board's updateGroupACompleted and catches any Throwable,
 * passing it to E.ShowExceptionDialog with a fixed context message.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BoardActionListener implements ActionListener
{
	private Board owner;

	BoardActionListener(Board owner)
	{
		this.owner=owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		try
		{
	    	owner.updateGroupACompleted(e);
		}
		catch(Throwable ee)
		{
			E.ShowExceptionDialog("Exception1 in Board() of Board :",ee);
		}
	}
}
