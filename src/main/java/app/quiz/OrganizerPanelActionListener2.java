/*
 * Forwards every action event to organizerButton_actionPerformed2 on the TestDataPanel given at
 * construction, keeping no other state.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OrganizerPanelActionListener2 implements ActionListener {
  
  //fields
  private TestDataPanel panel = null;
  
  //constructor
  OrganizerPanelActionListener2( TestDataPanel organizerPanel ){ panel = organizerPanel; }

  //registered listeners
  public final void actionPerformed(ActionEvent e) { panel.organizerButton_actionPerformed2(e); }
}
