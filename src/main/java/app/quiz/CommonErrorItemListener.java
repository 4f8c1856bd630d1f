/*
 * Asks the CommonError panel to run showKindErrors whenever the watched item selection changes,
 * and passes any throwable to E.ShowExceptionDialog.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CommonErrorItemListener implements ItemListener {
    private CommonError target;

    CommonErrorItemListener(CommonError panel) {
        this.target = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // An ItemEvent arrives for both the deselected and the newly selected item, so one change
        // can run this twice.
        try {
            target.showKindErrors();
        } catch (Throwable cause) {
            E.ShowExceptionDialog("Exception occurred in jComboBox1.itemStateChanged() of CommonError : ", cause);
        }
    }
}
