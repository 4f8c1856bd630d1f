package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter and exit events to the Suggestion's jLabelReportsHover handlers, one to one.
 */
final class SuggestionTextHoverListener extends MouseAdapter {
  private Suggestion suggestion;
  SuggestionTextHoverListener(Suggestion suggestion) {
    this.suggestion = suggestion;
  }
  public final void mouseEntered(MouseEvent anevent) {
    suggestion.jLabelReportsHover_mouseEntered(anevent);
  }

  public final void mouseExited(MouseEvent anevent) {
    suggestion.jLabelReportsHover_mouseExited(anevent);
  }
}
