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
    	Board.onHoverEnter3(owner,e);
	}

	public final void mouseExited(MouseEvent e)
	{
    	Board.onHoverExit3(owner,e);
	}
}
