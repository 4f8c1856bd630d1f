/*
 * Each mouse click is passed, with the stored CalMainFrame, to the static
 * CalMainFrame.handleOptionCClick; presses, releases and movement are ignored.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OptionClickListenerC extends MouseAdapter {

  private CalMainFrame optionOwnerC;

  OptionClickListenerC(CalMainFrame optionOwnerC) {
    super();
    this.optionOwnerC = optionOwnerC;
  }

  public final void mouseClicked(MouseEvent e) {
    CalMainFrame.handleOptionCClick(optionOwnerC, e);
  }
}
