/*
 * Forwards each action event to the AnswerPanel's saveButtonActionPerformed handler, keeping only
 * the panel given at construction.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnswerActionListener implements ActionListener {
  private AnswerPanel ap;
  
  AnswerActionListener(AnswerPanel ap) {
    this.ap = ap; 
  }
    
  public final void actionPerformed(ActionEvent e) {
    this.ap.saveButtonActionPerformed(e);
  }
}
