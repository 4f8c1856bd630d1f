/*
 * Forwards each list selection change to organizerList_valueChanged on the given TestDataPanel,
 * including intermediate events while the selection is still adjusting.
 */
package app.quiz;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class OrganizerPanelSelectionListener implements ListSelectionListener {
  
  //fields
  private TestDataPanel panel = null;
  
  //constructor
  OrganizerPanelSelectionListener( TestDataPanel organizerPanel ){ panel = organizerPanel; }

  //registered listeners
  public final void valueChanged(ListSelectionEvent e) { panel.organizerList_valueChanged(e); }
}
