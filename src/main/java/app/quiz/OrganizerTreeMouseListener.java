/*
 * Routes mouse events from a tree to the FolderPanel given at construction: clicks go to
 * onTreeSelectionClick and presses to onMenuPressed. Entering the component sets the panel's
 * dragEnabled flag and leaving clears it, so the flag is true only while the pointer is over the
 * component. Each active handler catches any Throwable and shows it in an error dialog, so a
 * failure does not propagate into the AWT event thread. Release and motion events are ignored.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

final class OrganizerTreeMouseListener implements MouseListener, MouseMotionListener {
      
  //fields
  private FolderPanel tree;

  //constructors
  OrganizerTreeMouseListener( FolderPanel panel ) { tree = panel; }
    
  /////////////////////
  //MouseListener   //
  /////////////////////
  public final void mouseClicked(MouseEvent e) {
    try {
      tree.onTreeSelectionClick(e);
    } catch ( Throwable ee ) {
      E.ShowExceptionDialog("Exception occurred in Organizer_tree.mouseClicked() of Organizer : ", ee);
    }
  }
  /**
   * A press arrives before the click for the same button, so onMenuPressed runs before
   * onTreeSelectionClick.
   */
  public final void mousePressed(MouseEvent e) {
    try {
      tree.onMenuPressed(e);
    } catch ( Throwable ee ) {
      E.ShowExceptionDialog("Exception occurred in Organizer_tree.mousePressed() of Organizer : ", ee);
    }
  }  
  public final void mouseReleased(MouseEvent e) {}
  public final void mouseEntered(MouseEvent e) {
    try {
      tree.dragEnabled = true;
    } catch ( Throwable ee ) {
      E.ShowExceptionDialog("Exception occurred in Organizer_tree.mouseEntered() of Organizer : ", ee);
    }
  }
  
  public final void mouseExited(MouseEvent e) {
    try {
      tree.dragEnabled = false;
    } catch ( Throwable ee ) {
      E.ShowExceptionDialog("Exception occurred in Organizer_tree.mouseExited() of Organizer : ", ee);
    }
  }

  //////////////////////////
  //MouseMotionListener  //
  //////////////////////////
  public final void mouseMoved(MouseEvent e) {}
  public final void mouseDragged(MouseEvent e) {}

}
