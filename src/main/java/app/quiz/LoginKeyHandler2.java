/*
 * Sends each key press to the static Login.passwordFieldKeyPressed together with the Login panel
 * given at construction.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class LoginKeyHandler2 extends KeyAdapter {
  
  //fields
  private Login login =null;
  
  //ccnstructor
  LoginKeyHandler2( Login loginPanel ) { login = loginPanel; }
  
  public final void keyPressed(KeyEvent e) {
    Login.passwordFieldKeyPressed(login, e);
  }
}
