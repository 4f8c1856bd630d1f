/*
 * Calls the owning CompilerErrorPanel's onIndexChosen for every selection event it receives,
 * because getValueIsAdjusting is not consulted; any Throwable is caught and passed to
 * E.ShowExceptionDialog.
 */
package app.quiz;

import TELVETRO.E;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class CompileErrorSelectionListener2 implements ListSelectionListener
{
	private CompilerErrorPanel owner;

	CompileErrorSelectionListener2(CompilerErrorPanel owner)
	{
		this.owner = owner;
	}

	public final void valueChanged(ListSelectionEvent e)
	{
		try
		{
			owner.onIndexChosen();
		}
		catch(Throwable ee)
		{
			E.ShowExceptionDialog("Exception occurred in jList1.listSelection.valueChanged() of CompileError : ",ee);
		}
	}
}
