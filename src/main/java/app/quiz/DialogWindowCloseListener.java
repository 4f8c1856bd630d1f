/*
 * Closing the window exits the whole JVM with status 0.
 */
package app.quiz;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogWindowCloseListener extends WindowAdapter {

  public final void windowClosing(WindowEvent e) {
    System.exit(0);
  }
}
