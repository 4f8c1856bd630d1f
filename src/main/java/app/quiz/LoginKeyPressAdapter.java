/*
 * Sends each key press to the static Login.resetButtonKeyPressed, passing along the Login panel
 * given at construction.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class LoginKeyPressAdapter extends KeyAdapter {
  
  //fields
  private Login login =null;
  
  //ccnstructor
  LoginKeyPressAdapter( Login loginPanel ) { login = loginPanel; }
  
  public final void keyPressed(KeyEvent e) {
    Login.resetButtonKeyPressed(login, e);
  }
}
