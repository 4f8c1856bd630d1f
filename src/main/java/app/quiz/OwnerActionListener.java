package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, together with its owner, to a static hook on OwnerPanel.
 */
final class OwnerActionListener implements ActionListener {

	private OwnerPanel owner;

	OwnerActionListener(OwnerPanel owner) {
		this.owner = owner;
	}

	@Override
    public final void actionPerformed(ActionEvent e) {
        OwnerPanel.access$1900(this.owner, e);
    }
}
