package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to LearnerProfilePanel.saveButtonActionPerformed with the given panel.
 */
final class ActionForwarder implements ActionListener {

    private LearnerProfilePanel lp;

    ActionForwarder(LearnerProfilePanel lpp) {
        lp = lpp;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        LearnerProfilePanel.saveButtonActionPerformed(lp, e);
    }
}
