/*
 * On any click on the reference tree, asks ReferencePanel to show the structure. Any throwable
 * from that is passed to E.ShowExceptionDialog with a context message.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReferenceTreeClickListener extends MouseAdapter {
    private ReferencePanel target;

    ReferenceTreeClickListener(ReferencePanel panel) {
        this.target = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        try {
            target.showStructure();
        } catch (Throwable cause) {
            E.ShowExceptionDialog("Exception occurred in Reference_tree.mouseClicked() of Reference : ", cause);
        }
    }
}
