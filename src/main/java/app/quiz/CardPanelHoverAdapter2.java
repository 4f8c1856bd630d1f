/*
 * Passes mouse enter and exit events to the codeArea handlers of the given CPN2ofB; every other
 * mouse event is ignored by MouseAdapter's empty defaults.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CardPanelHoverAdapter2 extends MouseAdapter {
  
  //fields
  private CPN2ofB cardPanel = null;
  
  //constructor
  CardPanelHoverAdapter2( CPN2ofB problemList ){ cardPanel = problemList; }

  //registered listeners
  public final void mouseEntered(MouseEvent e) { cardPanel.codeAreaMouseEntered(e); }
  public final void mouseExited(MouseEvent e) { cardPanel.codeAreaMouseExited(e); }
}
