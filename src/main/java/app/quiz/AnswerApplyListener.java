/*
 * Forwards each action event to the AnswerPanel's submitButtonActionPerformed handler, keeping
 * only the panel passed to its constructor.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnswerApplyListener implements ActionListener {
  private AnswerPanel ap;
  
  AnswerApplyListener(AnswerPanel ap) {
    this.ap = ap; 
  }
    
  public final void actionPerformed(ActionEvent e) {
    this.ap.submitButtonActionPerformed(e);
  }
}
