/*
 * Reloads title details on the CommonError panel whenever the list selection changes, and sends
 * any failure to E.ShowExceptionDialog.
 */
package app.quiz;

import TELVETRO.E;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class CommonErrorSelectionListener implements ListSelectionListener {
    private CommonError target;

    CommonErrorSelectionListener(CommonError panel) {
        this.target = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        // The adjusting flag is not checked, so a single drag or click can run the reload several
        // times.
        try {
            target.reloadTitleDetails();
        } catch (Throwable cause) {
            E.ShowExceptionDialog("Exception occurred in jList1.listSelection.valueChanged() of CommonError : ", cause);
        }
    }
}
