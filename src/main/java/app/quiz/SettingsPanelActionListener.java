/*
 * Forwards every action event to updateTestDataActionPerformed on the TestDataPanel2 given at
 * construction, keeping no other state.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsPanelActionListener implements ActionListener {
  
  //fields
  private TestDataPanel2 panel = null;
  
  //constructor
  SettingsPanelActionListener( TestDataPanel2 settingsPanel ){ panel = settingsPanel; }

  //registered listeners
  public final void actionPerformed(ActionEvent e) { panel.updateTestDataActionPerformed(e); }
}
