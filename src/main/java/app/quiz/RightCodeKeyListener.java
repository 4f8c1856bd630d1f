package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key presses on the correct-code area to TextAreaKeys, using the owner's package-private
 * field.
 */
final class RightCodeKeyListener extends KeyAdapter {

	private CommonError owner;

	RightCodeKeyListener(CommonError owner) {
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
        TextAreaKeys.handleKeyPress(this.owner.rightCodeArea, e);
    }
}
