/*
 * Passes every key press to the CompilerErrorPanel's wrongCodeAreaKeyPressed; releases and typed
 * keys keep KeyAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CompileErrorNavKeyAdapter extends KeyAdapter {
  private CompilerErrorPanel cep;
  
  CompileErrorNavKeyAdapter(CompilerErrorPanel cep) {
    this.cep = cep; 
  }

  public final void keyPressed(KeyEvent e) {
    this.cep.wrongCodeAreaKeyPressed(e);
  }
}
