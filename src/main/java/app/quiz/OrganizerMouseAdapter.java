/*
 * Routes mouse entry, exit and press on one component to the FolderPanel's showRenameMenu,
 * clearRenameHighlight and renameItem. Each call is wrapped so any Throwable, errors included, is
 * shown in an exception dialog instead of escaping the listener, and the message names the event
 * it came from.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OrganizerMouseAdapter extends MouseAdapter {
  private FolderPanel fol;

  OrganizerMouseAdapter(FolderPanel folp) {
    this.fol = folp; 
  }
  
  public final void mouseEntered(MouseEvent e) {
    try {
    	fol.showRenameMenu();
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jTextPane5.mouseEntered() of Organizer : ", ex);
    }
  }
  
  public final void mouseExited(MouseEvent e) {
    try {
    	fol.clearRenameHighlight();
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jTextPane5.mouseExited() of Organizer : ", ex);
    }
  }
  
  public final void mousePressed(MouseEvent e) {
    try {
    	fol.renameItem(e);
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jTextPane5.mousePressed() of Organizer : ", ex);
    }
  }
}
