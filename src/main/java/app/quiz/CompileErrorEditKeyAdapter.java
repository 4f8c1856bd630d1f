/*
 * Passes every key press to the CompilerErrorPanel's descriptionAreaKeyPressed; releases and typed
 * keys keep KeyAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CompileErrorEditKeyAdapter extends KeyAdapter {
  private CompilerErrorPanel cep;
  
  CompileErrorEditKeyAdapter(CompilerErrorPanel cep) {
    this.cep = cep; 
  }

  public final void keyPressed(KeyEvent e) {
    this.cep.descriptionAreaKeyPressed(e);
  }
}
