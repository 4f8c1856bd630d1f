/*
 * Routes mouse clicks to CalMainFrame's selectButtonClicked; presses, releases and motion keep
 * MouseAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FrameSelectAdapter extends MouseAdapter {
  private CalMainFrame cmf;

  FrameSelectAdapter(CalMainFrame cmf) {
    this.cmf = cmf; 
  }
    
  public final void mouseClicked(MouseEvent e) {
    this.cmf.selectButtonClicked(e);
  }
}
