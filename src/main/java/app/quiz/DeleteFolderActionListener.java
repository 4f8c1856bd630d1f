/*
 * Runs FolderPanel.deleteFolder for the button action this listener is attached to.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteFolderActionListener implements ActionListener {
  private FolderPanel organizer;
  DeleteFolderActionListener(FolderPanel organizer){
    this.organizer = organizer;
  }
  public final void actionPerformed(ActionEvent e) {
    try {
      organizer.deleteFolder();
    } catch (Throwable ex) {
      // Any throwable from the delete, checked or not, is shown in an error dialog instead of
      // propagating to the event dispatch thread.
      E.ShowExceptionDialog("Exception occurred in jButtonDeleteFolder.actionPerformed() of Organizer : ", ex);
    }
  }
}
