package app.quiz;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Every selection change, including adjusting events, goes to the Suggestion's list selection handler.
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
		this.suggestion.suggestionListValueChanged(paramListSelectionEvent);
	}

	private Suggestion suggestion = null;
}
