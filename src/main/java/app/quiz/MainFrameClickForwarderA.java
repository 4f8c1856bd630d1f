/*
 * Routes each mouse click, along with its owner frame, to the static
 * CalMainFrame.onMainFrameClickA; no other mouse event is handled.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainFrameClickForwarderA extends MouseAdapter
{
	private CalMainFrame owner;

	MainFrameClickForwarderA(CalMainFrame owner)
	{
		this.owner = owner;
	}

	public final void mouseClicked(MouseEvent e)
	{
    	CalMainFrame.onMainFrameClickA(owner,e);
	}
}
