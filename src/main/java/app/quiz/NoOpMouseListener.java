/*
 * Mouse listener that keeps a ProblemAnswerPanel reference, but whose enter and exit handlers do
 * nothing, so hovering over its component triggers no action.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NoOpMouseListener extends MouseAdapter {
  private ProblemAnswerPanel model;
  NoOpMouseListener(ProblemAnswerPanel model) {
    this.model = model;
  }
  public final void mouseEntered(MouseEvent anevent) {
    // Hovering has no visual effect here.
  }

  public final void mouseExited(MouseEvent anevent) {
  }
}
