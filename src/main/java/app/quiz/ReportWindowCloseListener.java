/*
 * Closing the report window ends the whole JVM with exit status 0.
 */
package app.quiz;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ReportWindowCloseListener extends WindowAdapter {

  public final void windowClosing(WindowEvent e) {
    System.exit( 0 );
  }
}
