/*
 * Shows modal error dialogs through JOptionPane with no parent component; the exception variant
 * prints the throwable's stack trace into a string and shows it below the message.
 */
package TELVETRO;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;

/** The error dialogs shown by the program and by learners' programs. */
public class E {

  public static void ShowErrorDialog( String message ) {
    JOptionPane.showMessageDialog( null, message, "Error", JOptionPane.ERROR_MESSAGE );
  }

  public static void ShowExceptionDialog( String message, Throwable e ) {
    StringWriter trace = new StringWriter();
    e.printStackTrace( new PrintWriter( trace ) );
    JOptionPane.showMessageDialog( null, message + "\n" + trace, "Exception", JOptionPane.ERROR_MESSAGE );
  }
}
