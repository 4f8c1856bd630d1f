/*
 * Passes each key press, together with its owning FolderPanel, to FolderPanel's static
 * giftCodeAreaKeyPressed handler.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class GiftCodeKeyListener extends KeyAdapter
{
	private FolderPanel owner;

	GiftCodeKeyListener(FolderPanel owner)
	{
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent e)
	{
    	FolderPanel.giftCodeAreaKeyPressed(owner,e);
	}
}
