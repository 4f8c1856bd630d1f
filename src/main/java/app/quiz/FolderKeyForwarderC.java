/*
 * Passes each key press, together with its owning panel, to the static
 * FolderPanel.explainAreaKeyPressed; typed and released keys are ignored.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FolderKeyForwarderC extends KeyAdapter
{
	private FolderPanel owner;

	FolderKeyForwarderC(FolderPanel owner)
	{
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent e)
	{
    	FolderPanel.explainAreaKeyPressed(owner,e);
	}
}
