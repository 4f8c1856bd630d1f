/*
 * Passes each key press, together with its owning panel, to the static
 * FolderPanel.answerSubAreaKeyPressed; typed and released keys are ignored.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FolderKeyForwarderA extends KeyAdapter
{
	private FolderPanel owner;

	FolderKeyForwarderA(FolderPanel owner)
	{
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent e)
	{
    	FolderPanel.answerSubAreaKeyPressed(owner,e);
	}
}
