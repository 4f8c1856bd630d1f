/*
 * Each mouse click is passed, with the stored CalMainFrame, to the static
 * CalMainFrame.handleOptionDClick; presses, releases and movement are ignored.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OptionClickListenerD extends MouseAdapter {

  private CalMainFrame optionOwnerD;

  OptionClickListenerD(CalMainFrame optionOwnerD) {
    super();
    this.optionOwnerD = optionOwnerD;
  }

  public final void mouseClicked(MouseEvent e) {
    CalMainFrame.handleOptionDClick(optionOwnerD, e);
  }
}
