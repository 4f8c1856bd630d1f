/*
 * Sends mouse enter and exit events to the AnswerPanel's reasonArea handlers; other mouse events
 * keep MouseAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AnswerHoverAdapter extends MouseAdapter {
  private AnswerPanel ap;

  AnswerHoverAdapter(AnswerPanel ap) {
    this.ap = ap; 
  }
    
  public final void mouseEntered(MouseEvent e) {
    this.ap.reasonAreaMouseEntered(e);
  }
  
  public final void mouseExited(MouseEvent e) {
    this.ap.reasonAreaMouseExited(e);
  }
}
