/*
 * Forwards every action event to submitButtonActionPerformed on the CPN2ofB instance given at
 * construction, keeping no other state.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CardPanelActionListener implements ActionListener {
  
  //fields
  private CPN2ofB cardPanel = null;
  
  //constructor
  CardPanelActionListener( CPN2ofB problemList ){ cardPanel = problemList; }

  //registered listeners
  public final void actionPerformed(ActionEvent e) { cardPanel.submitButtonActionPerformed(e); }
}
