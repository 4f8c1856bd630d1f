/*
 * Each mouse click is passed, with the stored CalMainFrame, to the static
 * CalMainFrame.handleOptionBClick; presses, releases and movement are ignored.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OptionClickListenerB extends MouseAdapter {

  private CalMainFrame optionOwnerB;

  OptionClickListenerB(CalMainFrame optionOwnerB) {
    super();
    this.optionOwnerB = optionOwnerB;
  }

  public final void mouseClicked(MouseEvent e) {
    CalMainFrame.handleOptionBClick(optionOwnerB, e);
  }
}
