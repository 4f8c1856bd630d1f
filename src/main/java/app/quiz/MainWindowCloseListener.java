/*
 * Closing the main window terminates the JVM with exit status 0.
 */
package app.quiz;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MainWindowCloseListener extends WindowAdapter {

  public final void windowClosing(WindowEvent e) {
    System.exit(0);
  }
}
