/*
 * Relays each action event, unchanged, to the next-step handler of the panel captured when this
 * listener was built.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards next-step actions to LinkedListTrainingAvg.
 */
final class LinkedListAvgActionListenerC implements ActionListener {
    private LinkedListTrainingAvg target;

    LinkedListAvgActionListenerC(LinkedListTrainingAvg panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        target.nextButtonActionPerformed(event);
    }
}
