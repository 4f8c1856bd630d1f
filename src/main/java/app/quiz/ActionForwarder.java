package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to LearnerProfilePanel.someAction on the given panel.
 */
final class ActionForwarder implements ActionListener {

    private LearnerProfilePanel lp;

    ActionForwarder(LearnerProfilePanel lpp) {
        lp = lpp;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        lp.someAction(e);
    }
}
