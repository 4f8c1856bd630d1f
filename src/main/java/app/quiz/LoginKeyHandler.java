/*
 * Sends each key press to the static Login.submitButtonKeyPressed together with the Login panel
 * given at construction.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class LoginKeyHandler extends KeyAdapter {
  
  //fields
  private Login login =null;
  
  //ccnstructor
  LoginKeyHandler( Login loginPanel ) { login = loginPanel; }
  
  public final void keyPressed(KeyEvent e) {
    Login.submitButtonKeyPressed(login, e);
  }
}
