package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One of three action listeners on LinkedListTrainingSum; this one reaches onNextClicked.
 */
final class SumActionListener implements ActionListener {

  private LinkedListTrainingSum sum;

  SumActionListener(LinkedListTrainingSum sum) {
    this.sum = sum;
  }

  public final void actionPerformed(ActionEvent e) {
    LinkedListTrainingSum.onNextClicked(sum, e);
  }
}
