/*
 * Forwards every action event to the retrieveButton_actionPerformed handler of the
 * ProblemAnswerPanel2 given at construction, keeping no other state.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BsPanelActionListener4 implements ActionListener {
  
  //fields
  private ProblemAnswerPanel2 toolPanel = null;
  
  //constructor
  BsPanelActionListener4( ProblemAnswerPanel2 problemList ){ toolPanel = problemList; }

  //registered listeners
  public final void actionPerformed(ActionEvent e) { toolPanel.retrieveButton_actionPerformed(e); }
}
