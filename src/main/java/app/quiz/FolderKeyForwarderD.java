/*
 * Passes each key press, together with its owning panel, to the static
 * FolderPanel.answerTextAreaKeyPressed; typed and released keys are ignored.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FolderKeyForwarderD extends KeyAdapter
{
	private FolderPanel owner;

	FolderKeyForwarderD(FolderPanel owner)
	{
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent e)
	{
    	FolderPanel.answerTextAreaKeyPressed(owner,e);
	}
}
