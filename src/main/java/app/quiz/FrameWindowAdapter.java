/*
 * Passes the window-closing event to CalMainFrame's onWindowClosing, so what closing does is
 * decided in the frame.
 */
package app.quiz;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FrameWindowAdapter extends WindowAdapter {
  private CalMainFrame cmf;
  
  FrameWindowAdapter(CalMainFrame cmf) {
    this.cmf = cmf;
  }

  public final void windowClosing(WindowEvent e) {
    this.cmf.onWindowClosing(e);
  }
}
