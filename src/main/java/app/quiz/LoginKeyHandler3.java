/*
 * Sends each key press to the static Login.userIdFieldKeyPressed together with the Login panel
 * given at construction.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class LoginKeyHandler3 extends KeyAdapter {
  
  //fields
  private Login login =null;
  
  //ccnstructor
  LoginKeyHandler3( Login loginPanel ) { login = loginPanel; }
  
  public final void keyPressed(KeyEvent e) {
    Login.userIdFieldKeyPressed(login, e);
  }
}
