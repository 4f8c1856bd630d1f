package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A separate listener, so the simulate control reaches onSimulateClicked rather than onNextClicked.
 */
final class SumResetListener implements ActionListener {

  private LinkedListTrainingSum sum;

  SumResetListener(LinkedListTrainingSum sum) {
    this.sum = sum;
  }

  public final void actionPerformed(ActionEvent e) {
    LinkedListTrainingSum.onSimulateClicked(sum, e);
  }
}
