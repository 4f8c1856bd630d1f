/*
 * Checked exception with an optional message, adding nothing beyond Exception.
 */
package app.quiz;

final class ClientException extends Exception {
  
  //constructors
  ClientException() { super(); }
  ClientException( String message ) { super( message ); }
}
