/*
 * Passes every key press to the CompilerErrorPanel's searchFieldKeyPressed; releases and typed
 * keys keep KeyAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CompileErrorKeyAdapter extends KeyAdapter {
  private CompilerErrorPanel cep;
  
  CompileErrorKeyAdapter(CompilerErrorPanel cep) {
    this.cep = cep; 
  }

  public final void keyPressed(KeyEvent e) {
    this.cep.searchFieldKeyPressed(e);
  }
}
