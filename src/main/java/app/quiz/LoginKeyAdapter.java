/*
 * Sends each key press to the static Login.exitButtonKeyPressed together with the Login panel
 * given at construction.
 */
package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class LoginKeyAdapter extends KeyAdapter {
  
  //fields
  private Login login =null;
  
  //ccnstructor
  LoginKeyAdapter( Login loginPanel ) { login = loginPanel; }
  
  public final void keyPressed(KeyEvent e) {
    Login.exitButtonKeyPressed(login, e);
  }
}
