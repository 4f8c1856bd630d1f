/*
 * Routes each mouse click, along with its owner frame, to the static
 * CalMainFrame.onMainFrameClickD; no other mouse event is handled.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainFrameClickForwarderD extends MouseAdapter
{
	private CalMainFrame owner;

	MainFrameClickForwarderD(CalMainFrame owner)
	{
		this.owner = owner;
	}

	public final void mouseClicked(MouseEvent e)
	{
    	CalMainFrame.onMainFrameClickD(owner,e);
	}
}
