/*
 * Routes each mouse click, along with its owner frame, to the static
 * CalMainFrame.onMainFrameClickC; no other mouse event is handled.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainFrameClickForwarderC extends MouseAdapter
{
	private CalMainFrame owner;

	MainFrameClickForwarderC(CalMainFrame owner)
	{
		this.owner = owner;
	}

	public final void mouseClicked(MouseEvent e)
	{
    	CalMainFrame.onMainFrameClickC(owner,e);
	}
}
