package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards enter and exit events to the paramButtonPanel handlers of the given panel.
 */
final class ContentPanelHoverListener extends MouseAdapter {
  private CPN3ofA panel;
  ContentPanelHoverListener(CPN3ofA panel) {
    this.panel = panel;
  }
  public final void mouseEntered(MouseEvent anevent) {
    panel.paramButtonPanelMouseEntered(anevent);
  }

  public final void mouseExited(MouseEvent anevent) {
    panel.paramButtonPanelMouseExited(anevent);
  }
}
