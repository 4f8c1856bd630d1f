/*
 * On each mouse press, tells the CompilerErrorPanel an index was selected; any Throwable, errors
 * included, is shown in an exception dialog instead of leaving the listener.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CompileErrorMouseAdapter extends MouseAdapter {
  private CompilerErrorPanel cep;
  
  CompileErrorMouseAdapter(CompilerErrorPanel cep) {
    this.cep = cep;
  }
  
  public final void mousePressed(MouseEvent e) {
    try {
      this.cep.onIndexSelected();
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jList1.mousePressed() of CompileError : ", ex);
    }
  }
}
