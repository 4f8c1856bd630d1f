package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter and exit events to the content-pane hover handlers of the given Suggestion.
 */
final class SuggestionPanelHoverListener extends MouseAdapter {
  private Suggestion suggestion;
  SuggestionPanelHoverListener(Suggestion suggestion) {
    this.suggestion = suggestion;
  }
  public final void mouseEntered(MouseEvent anevent) {
    suggestion.contentPaneMouseEntered(anevent);
  }

  public final void mouseExited(MouseEvent anevent) {
    suggestion.contentPaneMouseExited(anevent);
  }
}
