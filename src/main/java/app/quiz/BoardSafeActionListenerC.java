package app.quiz;

import TELVETRO.E;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Undoes the last board step and shows any failure in a dialog labelled "Exception4".
 */
final class BoardSafeActionListenerC implements ActionListener {
   private Board target;
   
   BoardSafeActionListenerC(final Board board) {
      this.target = board;
   }
   
   @Override
   public final void actionPerformed(final ActionEvent ae) {
      try {
         Board.undoLastStep(target, ae);
      } catch (Throwable t) {
         E.ShowExceptionDialog("Exception4 in Board() of Board :", t);
      }
   }
}
