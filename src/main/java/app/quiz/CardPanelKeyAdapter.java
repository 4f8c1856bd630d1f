/*
 * Sends each key press to answerAreaKeyPressed on the given CPN2ofB; key typed and key released
 * events are ignored.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CardPanelKeyAdapter extends KeyAdapter {
  
  //fields
  private CPN2ofB cardPanel = null;
  
  //constructor
  CardPanelKeyAdapter( CPN2ofB problemList ){ cardPanel = problemList; }

  //registered listeners
  public final void keyPressed(KeyEvent e) { cardPanel.answerAreaKeyPressed(e); }
}
