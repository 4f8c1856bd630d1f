/*
 * Passes each key press, together with its owning panel, to the static
 * FolderPanel.giftQuestionAreaKeyPressed; typed and released keys are ignored.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FolderKeyForwarderF extends KeyAdapter
{
	private FolderPanel owner;

	FolderKeyForwarderF(FolderPanel owner)
	{
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent e)
	{
    	FolderPanel.giftQuestionAreaKeyPressed(owner,e);
	}
}
