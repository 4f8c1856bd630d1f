/*
 * Forwards each mouse click to answerZone.handleLineClick. Any throwable it raises is caught and
 * shown through E.ShowExceptionDialog with an AnswerZone prefix, so it does not propagate.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AnswerZoneClickListener
		extends MouseAdapter
{
	private AnswerRuler answerZone = null;

	AnswerZoneClickListener(AnswerRuler paramAnswerZone)
	{
		this.answerZone = paramAnswerZone;
	}

	@Override
	public final void mouseClicked(MouseEvent paramMouseEvent)
	{
		try
		{
			answerZone.handleLineClick(paramMouseEvent);
		}
		catch(Throwable localThrowable)
		{
			E.ShowExceptionDialog("Exception in mouseClicked() of AnswerZone : ", localThrowable);
		}
	}
}
