package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A separate listener, so the reset control reaches onReset rather than onAction.
 */
final class SumResetListener implements ActionListener {

  private LinkedListTrainingSum sum;

  SumResetListener(LinkedListTrainingSum sum) {
    this.sum = sum;
  }

  public final void actionPerformed(ActionEvent e) {
    LinkedListTrainingSum.onReset(sum, e);
  }
}
