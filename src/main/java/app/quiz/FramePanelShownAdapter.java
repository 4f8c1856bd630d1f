/*
 * Calls CalMainFrame's alonePanelShown whenever its component becomes visible; hide, move and
 * resize events keep ComponentAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class FramePanelShownAdapter extends ComponentAdapter {
  private CalMainFrame cmf;

  FramePanelShownAdapter(CalMainFrame cmf) {
    this.cmf = cmf; 
  }
  
  public final void componentShown(ComponentEvent e) {
    this.cmf.alonePanelShown(e);
  }
}
