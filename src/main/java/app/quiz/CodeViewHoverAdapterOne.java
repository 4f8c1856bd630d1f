/*
 * Keeps the CodeViewPanel passed in as owner, but its mouseEntered and mouseExited bodies are
 * empty, so hovering changes nothing.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CodeViewHoverAdapterOne
		extends MouseAdapter
{
	CodeViewHoverAdapterOne(CodeViewPanel paramCodeViewPanel)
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
