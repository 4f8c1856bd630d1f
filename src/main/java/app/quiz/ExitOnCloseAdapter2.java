/*
 * Ends the whole JVM with status 0 as soon as the window starts closing.
 */
package app.quiz;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter2 extends WindowAdapter {

  public final void windowClosing( WindowEvent e ) {
    System.exit(0);
  }
}
