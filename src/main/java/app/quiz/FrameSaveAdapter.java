/*
 * Routes mouse clicks to CalMainFrame's saveButtonClicked; presses, releases and motion keep
 * MouseAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FrameSaveAdapter extends MouseAdapter {
  private CalMainFrame cmf;

  FrameSaveAdapter(CalMainFrame cmf) {
    this.cmf = cmf; 
  }
    
  public final void mouseClicked(MouseEvent e) {
    this.cmf.saveButtonClicked(e);
  }
}
