/*
 * Passes mouse enter and exit events to the errorArea handlers of the given ProblemAnswerPanel2;
 * clicks, presses and releases fall to MouseAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BsTreeHoverAdapter extends MouseAdapter {
  
  //fields
  private ProblemAnswerPanel2 toolPanel = null;
  
  //constructor
  BsTreeHoverAdapter( ProblemAnswerPanel2 problemList ){ toolPanel = problemList; }

  //registered listeners
  public final void mouseEntered(MouseEvent e) { toolPanel.errorArea_mouseEntered(e); }
  public final void mouseExited(MouseEvent e) { toolPanel.errorArea_mouseExited(e); }
}
