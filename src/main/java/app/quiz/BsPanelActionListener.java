/*
 * Forwards every action event to the submitButton_actionPerformed handler of the
 * ProblemAnswerPanel2 given at construction, keeping no other state.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BsPanelActionListener implements ActionListener {
  
  //fields
  private ProblemAnswerPanel2 toolPanel = null;
  
  //constructor
  BsPanelActionListener( ProblemAnswerPanel2 problemList ){ toolPanel = problemList; }

  //registered listeners
  public final void actionPerformed(ActionEvent e) { toolPanel.submitButton_actionPerformed(e); }
}
