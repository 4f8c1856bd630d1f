package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter and exit events to the reply-pane hover handlers of the given Suggestion.
 */
final class SuggestionListHoverListener extends MouseAdapter {
  private Suggestion suggestion;
  SuggestionListHoverListener(Suggestion suggestion) {
    this.suggestion = suggestion;
  }
  public final void mouseEntered(MouseEvent anevent) {
    suggestion.responsePaneMouseEntered(anevent);
  }

  public final void mouseExited(MouseEvent anevent) {
    suggestion.responsePaneMouseExited(anevent);
  }
}
