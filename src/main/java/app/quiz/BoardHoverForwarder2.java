/*
 * Relays mouse enter and exit events to the owning Board's groupACompletedAreaMouseEntered and
 * groupACompletedAreaMouseExited; every other mouse event keeps MouseAdapter's empty default.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BoardHoverForwarder2 extends MouseAdapter
{
	private Board owner;

	BoardHoverForwarder2(Board owner)
	{
		this.owner = owner;
	}

	public final void mouseEntered(MouseEvent e)
	{
    	owner.groupACompletedAreaMouseEntered(e);
	}

	public final void mouseExited(MouseEvent e)
	{
    	owner.groupACompletedAreaMouseExited(e);
	}
}
