/*
 * Forwards each action event to the AnswerPanel's recallButtonActionPerformed handler, keeping
 * only the panel given at construction.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnswerRefreshListener implements ActionListener {
  private AnswerPanel ap;
  
  AnswerRefreshListener(AnswerPanel ap) {
    this.ap = ap; 
  }
    
  public final void actionPerformed(ActionEvent e) {
    this.ap.recallButtonActionPerformed(e);
  }
}
