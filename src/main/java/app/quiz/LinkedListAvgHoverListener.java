/*
 * Relays pointer entry and exit over a component to the training panel. Entry restores its
 * selection; exit restores it and also repaints.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LinkedListAvgHoverListener extends MouseAdapter {
    private LinkedListTrainingAvg target;

    LinkedListAvgHoverListener(LinkedListTrainingAvg panel) {
        this.target = panel;
    }

    @Override
    public final void mouseEntered(MouseEvent event) {
        target.restoreSelection(event);
    }

    @Override
    public final void mouseExited(MouseEvent event) {
        target.restoreSelectionAndRepaint(event);
    }
}
