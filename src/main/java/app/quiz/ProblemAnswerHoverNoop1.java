/*
 * Overrides mouse enter and exit with empty bodies, so entering or leaving a component it listens
 * to triggers nothing here.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ProblemAnswerHoverNoop1 extends MouseAdapter
{
	private ProblemAnswerPanel owner;

	ProblemAnswerHoverNoop1(ProblemAnswerPanel owner)
	{
		this.owner = owner;
	}

	public final void mouseEntered(MouseEvent e)
	{
	}

	public final void mouseExited(MouseEvent e)
	{
	}
}
