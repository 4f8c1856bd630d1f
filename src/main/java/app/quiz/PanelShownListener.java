/*
 * Hands each componentShown event, together with the stored CalMainFrame, to
 * CalMainFrame.access$6200. Hidden, moved and resized events use the adapter's empty defaults.
 */
package app.quiz;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PanelShownListener
		extends ComponentAdapter
{
	PanelShownListener(CalMainFrame paramCalMainFrame)
	{
		this.panel = paramCalMainFrame;
	}

	@Override
	public final void componentShown(ComponentEvent paramComponentEvent)
	{
		CalMainFrame.access$6200(panel, paramComponentEvent);
	}

	private CalMainFrame panel = null;
}
