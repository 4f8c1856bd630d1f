/*
 * Passes every key press to answerArea_keyPressed on the stored CPNLLAvg; key release and typed
 * events keep KeyAdapter's empty bodies.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class AvgKeyListener extends KeyAdapter {

  private CPNLLAvg avgPanel;

  AvgKeyListener(CPNLLAvg avgPanel) {
    super();
    this.avgPanel = avgPanel;
  }

  public final void keyPressed(KeyEvent e) {
    avgPanel.answerArea_keyPressed(e);
  }
}
