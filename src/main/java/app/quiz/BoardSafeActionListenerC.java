package app.quiz;

import TELVETRO.E;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes group B's pending list and shows any failure in a dialog labelled "Exception4".
 */
final class BoardSafeActionListenerC implements ActionListener {
   private Board target;
   
   BoardSafeActionListenerC(final Board board) {
      this.target = board;
   }
   
   @Override
   public final void actionPerformed(final ActionEvent ae) {
      try {
         target.updateGroupBPending(ae);
      } catch (Throwable t) {
         E.ShowExceptionDialog("Exception4 in Board() of Board :", t);
      }
   }
}
