/*
 * Sends mouse enter and exit events to the AnswerPanel's outputArea handlers; other mouse events
 * keep MouseAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AnswerPointerAdapter extends MouseAdapter {
  private AnswerPanel ap;

  AnswerPointerAdapter(AnswerPanel ap) {
    this.ap = ap; 
  }
    
  public final void mouseEntered(MouseEvent e) {
    this.ap.outputAreaMouseEntered(e);
  }
  
  public final void mouseExited(MouseEvent e) {
    this.ap.outputAreaMouseExited(e);
  }
}
