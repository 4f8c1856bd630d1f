/*
 * Stores its CodeViewPanel owner and overrides mouse enter and exit with empty bodies, so neither
 * event reaches the panel.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CodeViewHoverAdapterTwo
		extends MouseAdapter
{
	CodeViewHoverAdapterTwo(CodeViewPanel paramCodeViewPanel)
	{
		this.owner = paramCodeViewPanel;
	}

	@Override
	public final void mouseEntered(MouseEvent paramMouseEvent)
	{
	}

	@Override
	public final void mouseExited(MouseEvent paramMouseEvent)
	{
	}

	private CodeViewPanel owner = null;
}
