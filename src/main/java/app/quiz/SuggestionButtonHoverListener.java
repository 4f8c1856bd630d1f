/*
 * Relays mouse enter and exit events on its component, unchanged, to the suggestion-list hover
 * handlers of the Suggestion passed at construction.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SuggestionButtonHoverListener extends MouseAdapter {
  private Suggestion suggestion;
  SuggestionButtonHoverListener(Suggestion suggestion) {
    this.suggestion = suggestion;
  }
  public final void mouseEntered(MouseEvent anevent) {
    suggestion.suggestionListMouseEntered(anevent);
  }

  public final void mouseExited(MouseEvent anevent) {
    suggestion.suggestionListMouseExited(anevent);
  }
}
