/*
 * Holds one LinkedListTrainingAvg for its whole lifetime and relays each action event to its loop
 * handler unchanged, catching nothing.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards loop-simulation actions to LinkedListTrainingAvg.
 */
final class LinkedListAvgActionListenerA implements ActionListener {
    private LinkedListTrainingAvg target;

    LinkedListAvgActionListenerA(LinkedListTrainingAvg panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        target.loopButtonActionPerformed(event);
    }
}
