/*
 * Routes each mouse click, along with its owner frame, to the static
 * CalMainFrame.onMainFrameClickB; no other mouse event is handled.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainFrameClickForwarderB extends MouseAdapter
{
	private CalMainFrame owner;

	MainFrameClickForwarderB(CalMainFrame owner)
	{
		this.owner = owner;
	}

	public final void mouseClicked(MouseEvent e)
	{
    	CalMainFrame.onMainFrameClickB(owner,e);
	}
}
