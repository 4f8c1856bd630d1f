/*
 * A ChangeListener holding a CalMainFrame reference; its stateChanged body contains no statements.
 */
package app.quiz;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class FrameChangeListener implements ChangeListener {
  private CalMainFrame cmf;

  FrameChangeListener(CalMainFrame cmf) {
    this.cmf = cmf; 
  }

  public final void stateChanged(ChangeEvent e) {
  }
}
