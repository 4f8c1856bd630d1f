/*
 * Uses the AnswerZone's focused flag to mark a press made while editable, hands it to
 * TextAreaKeys.handleMouseClick on release, then clears it.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

final class EditDateMouseListener extends MouseAdapter {

  private AnswerZone editor;

  EditDateMouseListener(AnswerZone editor, ItemListPanel panel) {
    super();
    this.editor = editor;
  }

  public final void mousePressed(MouseEvent e) {
    if (editor.editable)
      editor.focused = true;
  }

  public final void mouseExited(MouseEvent e) {
    this.editor.focused = false;
  }

  /**
   * Entering and leaving both clear focused, so only a press made after the pointer is inside
   * counts at release.
   */
  public final void mouseEntered(MouseEvent e) {
    this.editor.focused = false;
  }

  public final void mouseReleased(MouseEvent e) {
    boolean oldStatus = this.editor.textArea.isEditable();
    TextAreaKeys.handleMouseClick(this.editor.textArea, e, this.editor.focused);
    // focusStart is set only when this click turned the area from read-only to editable, so clicks
    // on an already editable area keep the earlier time.
    if (!oldStatus && this.editor.textArea.isEditable())
      this.editor.focusStart = new Date();
    this.editor.focused = false;
  }
}
