/*
 * Passes mouse enter, exit and release events to the matching answerArea handlers of the given
 * CPN2ofB; clicks, presses and motion fall to MouseAdapter's empty defaults, so only releases act
 * on button use.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CardPanelHoverAdapter extends MouseAdapter {
  
  //fields
  private CPN2ofB cardPanel = null;
  
  //constructor
  CardPanelHoverAdapter( CPN2ofB problemList ){ cardPanel = problemList; }

  //registered listeners
  public final void mouseEntered(MouseEvent e) { cardPanel.answerAreaMouseEntered(e); }
  public final void mouseExited(MouseEvent e) { cardPanel.answerAreaMouseExited(e); }
  public final void mouseReleased(MouseEvent e) { cardPanel.answerAreaMouseReleased(e); }
}
