package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A separate listener, so this control reaches onPrevClicked rather than onNextClicked or onSimulateClicked.
 */
final class SumCalcListener implements ActionListener {

  private LinkedListTrainingSum sum;

  SumCalcListener(LinkedListTrainingSum sum) {
    this.sum = sum;
  }

  public final void actionPerformed(ActionEvent e) {
    LinkedListTrainingSum.onPrevClicked(sum, e);
  }
}
