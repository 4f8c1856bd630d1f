package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CardPanelHoverAdapter extends MouseAdapter {
  
  //fields
  private CPN2ofB cardPanel = null;
  
  //constructor
  CardPanelHoverAdapter( CPN2ofB problemList ){ cardPanel = problemList; }

  //registered listeners
  public final void mouseEntered(MouseEvent e) { cardPanel.learnerCardPanel_focusGained(e); }
  public final void mouseExited(MouseEvent e) { cardPanel.learnerCardPanel_focusLost(e); }
}
