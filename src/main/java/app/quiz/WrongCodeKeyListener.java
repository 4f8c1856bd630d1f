package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key presses on the wrong-code area to TextAreaKeys, using the owner's package-private
 * field.
 */
final class WrongCodeKeyListener extends KeyAdapter {

	private CommonError owner;

	WrongCodeKeyListener(CommonError owner) {
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
        TextAreaKeys.handleKeyPress(this.owner.wrongCodeArea, e);
    }
}
