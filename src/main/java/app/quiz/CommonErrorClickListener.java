/*
 * On each mouse release, calls the owning CommonError's showTitleDetails; any Throwable it raises
 * is caught and passed to E.ShowExceptionDialog with a context message.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CommonErrorClickListener extends MouseAdapter
{
	private CommonError owner;

	CommonErrorClickListener(CommonError owner)
	{
		this.owner = owner;
	}

	public final void mouseReleased(MouseEvent e)
	{
		try
		{
			owner.showTitleDetails();
		}
		catch(Throwable ee)
		{
			E.ShowExceptionDialog("Exception occurred in jList1.mouseReleased() of CommonError : ",ee);
		}
	}
}
