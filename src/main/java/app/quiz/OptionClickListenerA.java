/*
 * Each mouse click is passed, with the stored CalMainFrame, to the static
 * CalMainFrame.handleOptionAClick; presses, releases and movement are ignored.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OptionClickListenerA extends MouseAdapter {

  private CalMainFrame optionOwnerA;

  OptionClickListenerA(CalMainFrame optionOwnerA) {
    super();
    this.optionOwnerA = optionOwnerA;
  }

  public final void mouseClicked(MouseEvent e) {
    CalMainFrame.handleOptionAClick(optionOwnerA, e);
  }
}
