/*
 * Passes each key press, together with its owning panel, to the static
 * FolderPanel.reasonTextAreaKeyPressed; typed and released keys are ignored.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FolderKeyForwarderE extends KeyAdapter
{
	private FolderPanel owner;

	FolderKeyForwarderE(FolderPanel owner)
	{
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent e)
	{
    	FolderPanel.reasonTextAreaKeyPressed(owner,e);
	}
}
