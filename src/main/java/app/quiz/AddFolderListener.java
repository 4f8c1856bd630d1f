/*
 * Runs addFolder on the FolderPanel given at construction each time the action fires.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddFolderListener implements ActionListener {

  private FolderPanel organizer;

  AddFolderListener(FolderPanel organizer) {
    this.organizer = organizer;
  }

  public final void actionPerformed(ActionEvent event) {
    // Any Throwable, errors included, is caught and handed to E.ShowExceptionDialog with a context
    // message, so nothing escapes actionPerformed.
    try {
      this.organizer.addFolder();
    } catch (Throwable t) {
      E.ShowExceptionDialog(
        "Exception occurred in jButtonAddNewFolder.actionPerformed() of Organizer : ", t);
    }
  }
}
