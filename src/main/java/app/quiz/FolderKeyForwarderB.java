/*
 * Passes each key press, together with its owning panel, to the static
 * FolderPanel.codeQuestionAreaKeyPressed; typed and released keys are ignored.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FolderKeyForwarderB extends KeyAdapter
{
	private FolderPanel owner;

	FolderKeyForwarderB(FolderPanel owner)
	{
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent e)
	{
    	FolderPanel.codeQuestionAreaKeyPressed(owner,e);
	}
}
