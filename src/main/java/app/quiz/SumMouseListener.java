/*
 * Entry calls restoreCodeSelection and exit calls restoreCodeSelectionAndRepaint, both static,
 * with the stored LinkedListTrainingSum and the event; other mouse events are ignored.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SumMouseListener extends MouseAdapter {

  private LinkedListTrainingSum sum;

  SumMouseListener(LinkedListTrainingSum sum) {
    super();
    this.sum = sum;
  }

  public final void mouseEntered(MouseEvent e) {
    LinkedListTrainingSum.restoreCodeSelection(sum, e);
  }

  public final void mouseExited(MouseEvent e) {
    LinkedListTrainingSum.restoreCodeSelectionAndRepaint(sum, e);
  }
}
