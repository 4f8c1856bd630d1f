/*
 * On each selection change, reads the selected value from the ReferencePanel's resultList and
 * passes its text to showExamples; any Throwable raised along the way goes to
 * E.ShowExceptionDialog with a context message.
 */
package app.quiz;

import TELVETRO.E;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ReferenceSelectionListener implements ListSelectionListener {

  private ReferencePanel referenceOwner;

  ReferenceSelectionListener(ReferencePanel referenceOwner) {
    this.referenceOwner = referenceOwner;
  }

  public final void valueChanged(ListSelectionEvent selection) {
    try {
      ReferencePanel owner = this.referenceOwner;
      referenceOwner.resultList.getSelectedIndex();
      // With nothing selected, getSelectedValue returns null and there is nothing to show.
      Object selectedValue = referenceOwner.resultList.getSelectedValue();
      if (selectedValue == null) {
        return;
      }
      // toString turns the list element into the text showExamples takes, so the list may hold any
      // object type.
      owner.showExamples(
        selectedValue.toString());
    } catch (Throwable t) {
      E.ShowExceptionDialog(
        "Exception occurred in jList1.valueChanged() of Reference : ", t);
    }
  }
}
