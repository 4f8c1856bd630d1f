/*
 * Forwards each action event straight to the owning ProblemAnswerPanel's enlargeActionPerformed,
 * with no exception handling of its own, so failures propagate to the caller.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProblemAnswerActionForwarder2 implements ActionListener
{
	private ProblemAnswerPanel owner;

	ProblemAnswerActionForwarder2(ProblemAnswerPanel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
    	owner.enlargeActionPerformed(e);
	}
}
