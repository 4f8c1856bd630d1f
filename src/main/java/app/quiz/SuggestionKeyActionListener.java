package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SuggestionKeyActionListener implements ActionListener {
  private Suggestion suggestion;
  SuggestionKeyActionListener(Suggestion suggestion){
    this.suggestion = suggestion;
  }
  /**
   * Hands the action to the Suggestion's submit button handler unchanged.
   */
  public final void actionPerformed(ActionEvent e) {
    suggestion.submitButtonActionPerformed(e);
  }
}
