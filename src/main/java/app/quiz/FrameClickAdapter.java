/*
 * Routes mouse clicks to CalMainFrame's starterLabelClicked; presses, releases and motion keep
 * MouseAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FrameClickAdapter extends MouseAdapter {
  private CalMainFrame cmf;

  FrameClickAdapter(CalMainFrame cmf) {
    this.cmf = cmf; 
  }
    
  public final void mouseClicked(MouseEvent e) {
    this.cmf.starterLabelClicked(e);
  }
}
