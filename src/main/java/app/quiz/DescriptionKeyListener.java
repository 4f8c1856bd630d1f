package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key presses on the description area to TextAreaKeys, using the owner's package-private
 * field.
 */
final class DescriptionKeyListener extends KeyAdapter {

	private CommonError owner;

	DescriptionKeyListener(CommonError owner) {
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
        TextAreaKeys.handleKeyPress(this.owner.descriptionArea, e);
    }
}
