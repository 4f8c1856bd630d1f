package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter and exit events to the settings-hover handlers of the given Suggestion.
 */
final class SuggestionPanelHoverListener extends MouseAdapter {
  private Suggestion suggestion;
  SuggestionPanelHoverListener(Suggestion suggestion) {
    this.suggestion = suggestion;
  }
  public final void mouseEntered(MouseEvent anevent) {
    suggestion.jLabelSettingsHover_mouseEntered(anevent);
  }

  public final void mouseExited(MouseEvent anevent) {
    suggestion.jLabelSettingsHover_mouseExited(anevent);
  }
}
