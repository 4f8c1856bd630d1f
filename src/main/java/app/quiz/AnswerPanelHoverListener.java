/*
 * Registers for mouse entry on an item list panel but does nothing when the pointer enters.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AnswerPanelHoverListener extends MouseAdapter {
    private ItemListPanel target;

    AnswerPanelHoverListener(ItemListPanel panel) {
        this.target = panel;
    }

    @Override
    public final void mouseEntered(MouseEvent event) {
    }
}
