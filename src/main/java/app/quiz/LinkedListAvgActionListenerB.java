/*
 * Relays each action event, unchanged, to the previous-step handler of the panel captured when
 * this listener was built.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards previous-step actions to LinkedListTrainingAvg.
 */
final class LinkedListAvgActionListenerB implements ActionListener {
    private LinkedListTrainingAvg target;

    LinkedListAvgActionListenerB(LinkedListTrainingAvg panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        target.prevButtonActionPerformed(event);
    }
}
