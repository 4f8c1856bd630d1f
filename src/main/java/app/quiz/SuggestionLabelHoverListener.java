package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter and exit events to the title-field hover handlers of the given Suggestion.
 */
final class SuggestionLabelHoverListener extends MouseAdapter {
  private Suggestion suggestion;
  SuggestionLabelHoverListener(Suggestion suggestion) {
    this.suggestion = suggestion;
  }
  public final void mouseEntered(MouseEvent anevent) {
    suggestion.titleFieldMouseEntered(anevent);
  }

  public final void mouseExited(MouseEvent anevent) {
    suggestion.titleFieldMouseExited(anevent);
  }
}
