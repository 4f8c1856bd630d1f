package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter and exit events to the Suggestion's content-area hover handlers, one to one.
 */
final class SuggestionTextHoverListener extends MouseAdapter {
  private Suggestion suggestion;
  SuggestionTextHoverListener(Suggestion suggestion) {
    this.suggestion = suggestion;
  }
  public final void mouseEntered(MouseEvent anevent) {
    suggestion.contentAreaMouseEntered(anevent);
  }

  public final void mouseExited(MouseEvent anevent) {
    suggestion.contentAreaMouseExited(anevent);
  }
}
