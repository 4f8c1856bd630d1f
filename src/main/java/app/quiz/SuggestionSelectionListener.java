package app.quiz;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Every selection change, including adjusting events, goes to the Suggestion handler along with
 * its owner.
 */
final class SuggestionSelectionListener
		implements ListSelectionListener
{
	SuggestionSelectionListener(Suggestion suggestion)
	{
		this.suggestion = suggestion;
	}

	@Override
	public final void valueChanged(ListSelectionEvent paramListSelectionEvent)
	{
		Suggestion.access$2000(this.suggestion, paramListSelectionEvent);
	}

	private Suggestion suggestion = null;
}
