/*
 * On mouse release, calls onResultChosen on the stored CompilerErrorPanel; any Throwable is caught
 * and passed to E.ShowExceptionDialog with a context message.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ListMouseReleaseHandler extends MouseAdapter {

  private CompilerErrorPanel listOwner;

  ListMouseReleaseHandler(CompilerErrorPanel owner) {
    this.listOwner = owner;
  }

  public final void mouseReleased(MouseEvent e) {
    try {
      this.listOwner.onResultChosen();
    } catch (Throwable t) {
      E.ShowExceptionDialog("Exception occurred in " +
                            "jList2.mouseReleased() of CompileError : ", t);
    }
  }
}
