/*
 * Forwards each action event to the AnswerPanel's cancelButtonActionPerformed handler, keeping
 * only the panel given at construction.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnswerResetListener implements ActionListener {
  private AnswerPanel ap;
  
  AnswerResetListener(AnswerPanel ap) {
    this.ap = ap; 
  }
    
  public final void actionPerformed(ActionEvent e) {
    this.ap.cancelButtonActionPerformed(e);
  }
}
