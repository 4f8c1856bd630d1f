/*
 * Calls the CompilerErrorPanel's onResultSelected on every list selection event, including ones
 * where the value is still adjusting; any Throwable is shown in an exception dialog rather than
 * propagating.
 */
package app.quiz;

import TELVETRO.E;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class CompileErrorSelectionListener implements ListSelectionListener {
  private CompilerErrorPanel cep;
  
  CompileErrorSelectionListener(CompilerErrorPanel cep) {
    this.cep = cep; 
  }

  public final void valueChanged(ListSelectionEvent e) {
    try {
      this.cep.onResultSelected();
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jList2.listSelection.valueChanged() of CompileError : ", ex);
    }
  }
}
