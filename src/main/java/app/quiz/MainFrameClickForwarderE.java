/*
 * Routes each mouse click, along with its owner frame, to the static
 * CalMainFrame.onMainFrameClickE; no other mouse event is handled.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainFrameClickForwarderE extends MouseAdapter
{
	private CalMainFrame owner;

	MainFrameClickForwarderE(CalMainFrame owner)
	{
		this.owner = owner;
	}

	public final void mouseClicked(MouseEvent e)
	{
    	CalMainFrame.onMainFrameClickE(owner,e);
	}
}
