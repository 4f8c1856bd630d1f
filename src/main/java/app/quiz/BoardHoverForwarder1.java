/*
 * Relays mouse enter and exit events to the owning Board's groupBCompletedAreaMouseEntered and
 * groupBCompletedAreaMouseExited; every other mouse event keeps MouseAdapter's empty default.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BoardHoverForwarder1 extends MouseAdapter
{
	private Board owner;

	BoardHoverForwarder1(Board owner)
	{
		this.owner = owner;
	}

	public final void mouseEntered(MouseEvent e)
	{
    	owner.groupBCompletedAreaMouseEntered(e);
	}

	public final void mouseExited(MouseEvent e)
	{
    	owner.groupBCompletedAreaMouseExited(e);
	}
}
