package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, together with its owner, to a static hook on LearnerProfilePanel.
 */
final class OwnerActionListener implements ActionListener {

	private LearnerProfilePanel owner;

	OwnerActionListener(LearnerProfilePanel owner) {
		this.owner = owner;
	}

	@Override
    public final void actionPerformed(ActionEvent e) {
        LearnerProfilePanel.cancelButtonActionPerformed(this.owner, e);
    }
}
