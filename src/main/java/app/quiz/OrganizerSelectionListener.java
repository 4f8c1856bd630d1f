/*
 * Calls organizer.openProblem() on every list selection change and ignores the event, so it also
 * runs for adjusting events. Any throwable is caught and shown through E.ShowExceptionDialog.
 */
package app.quiz;

import TELVETRO.E;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class OrganizerSelectionListener
		implements ListSelectionListener
{
	OrganizerSelectionListener(FolderPanel organizer)
	{
		this.organizer = organizer;
	}

	@Override
	public final void valueChanged(ListSelectionEvent paramListSelectionEvent)
	{
		try
		{
			organizer.openProblem();
		}
		catch(Throwable localThrowable)
		{
			E.ShowExceptionDialog("Exception occurred in jListDataOfFolderTree.valueChanged() of Organizer : ", localThrowable);
		}
	}

	private FolderPanel organizer = null;
}
