package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SuggestionClickActionListener implements ActionListener {
  private Suggestion suggestion;
  SuggestionClickActionListener(Suggestion suggestion){
    this.suggestion = suggestion;
  }
  /**
   * Hands the action to the Suggestion's reset button handler unchanged.
   */
  public final void actionPerformed(ActionEvent e) {
    suggestion.resetButtonActionPerformed(e);
  }
}
