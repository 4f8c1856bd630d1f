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
    	Board.onHoverEnter1(owner,e);
	}

	public final void mouseExited(MouseEvent e)
	{
    	Board.onHoverExit1(owner,e);
	}
}
