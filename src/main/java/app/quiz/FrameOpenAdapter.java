/*
 * Routes mouse clicks to CalMainFrame's openButtonClicked; presses, releases and motion keep
 * MouseAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FrameOpenAdapter extends MouseAdapter {
  private CalMainFrame cmf;

  FrameOpenAdapter(CalMainFrame cmf) {
    this.cmf = cmf; 
  }
    
  public final void mouseClicked(MouseEvent e) {
    this.cmf.openButtonClicked(e);
  }
}
