/*
 * Passes every key press to the CompilerErrorPanel's rightCodeAreaKeyPressed; releases and typed
 * keys keep KeyAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CompileErrorDeleteKeyAdapter extends KeyAdapter {
  private CompilerErrorPanel cep;
  
  CompileErrorDeleteKeyAdapter(CompilerErrorPanel cep) {
    this.cep = cep; 
  }

  public final void keyPressed(KeyEvent e) {
    this.cep.rightCodeAreaKeyPressed(e);
  }
}
