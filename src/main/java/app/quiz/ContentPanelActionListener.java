package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the action to the panel's jSuggestionKey handler unchanged.
 */
final class ContentPanelActionListener implements ActionListener {
  private CPN3ofA panel;
  ContentPanelActionListener(CPN3ofA panel){
    this.panel = panel;
  }
  public final void actionPerformed(ActionEvent e) {
    panel.jSuggestionKey_actionPerformed(e);
  }
}
