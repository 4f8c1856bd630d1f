package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the action to the panel's addParamButton handler unchanged.
 */
final class ContentPanelActionListener implements ActionListener {
  private CPN3ofA panel;
  ContentPanelActionListener(CPN3ofA panel){
    this.panel = panel;
  }
  public final void actionPerformed(ActionEvent e) {
    panel.addParamButtonActionPerformed(e);
  }
}
