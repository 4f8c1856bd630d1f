/*
 * Holds a CodeViewPanel owner. Entering or leaving the component runs empty handlers, and other
 * mouse events fall back to MouseAdapter's no-ops.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CodeViewHoverAdapterThree
		extends MouseAdapter
{
	CodeViewHoverAdapterThree(CodeViewPanel paramCodeViewPanel)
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
