/*
 * Ends the process with exit status 0 when its window is being closed.
 */
package app.quiz;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitWindowListener extends WindowAdapter {
  public final void windowClosing(WindowEvent evt) {
    System.exit(0);
  }
}
