/*
 * Relays mouse enter and exit events to the owning Board's groupAPendingAreaMouseEntered and
 * groupAPendingAreaMouseExited; every other mouse event keeps MouseAdapter's empty default.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BoardHoverForwarder3 extends MouseAdapter
{
	private Board owner;

	BoardHoverForwarder3(Board owner)
	{
		this.owner = owner;
	}

	public final void mouseEntered(MouseEvent e)
	{
    	owner.groupAPendingAreaMouseEntered(e);
	}

	public final void mouseExited(MouseEvent e)
	{
    	owner.groupAPendingAreaMouseExited(e);
	}
}
