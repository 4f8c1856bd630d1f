/*
 * An ActionListener that keeps the CompilerErrorPanel passed to its constructor; its
 * actionPerformed body contains no statements.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CompileErrorActionListener implements ActionListener {
  private CompilerErrorPanel cep;
  
  CompileErrorActionListener(CompilerErrorPanel cep) {
    this.cep = cep; 
  }

  public final void actionPerformed(ActionEvent e) {
  }
}
