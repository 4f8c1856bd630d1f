/*
 * Calls CalMainFrame's aloneFrameShown whenever its component becomes visible; hide, move and
 * resize events keep ComponentAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class FrameShownAdapter extends ComponentAdapter {
  private CalMainFrame cmf;

  FrameShownAdapter(CalMainFrame cmf) {
    this.cmf = cmf; 
  }

  public final void componentShown(ComponentEvent e) {
    this.cmf.aloneFrameShown(e);
  }
}
