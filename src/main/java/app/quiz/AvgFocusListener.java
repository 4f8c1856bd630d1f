/*
 * Forwards each focus-lost event unchanged to answerArea_focusLost on the stored CPNLLAvg; focus
 * gain keeps FocusAdapter's empty body.
 */
package app.quiz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AvgFocusListener extends FocusAdapter {

  private CPNLLAvg avgPanel;

  AvgFocusListener(CPNLLAvg avgPanel) {
    super();
    this.avgPanel = avgPanel;
  }

  public final void focusLost(FocusEvent e) {
    avgPanel.answerArea_focusLost(e);
  }
}
