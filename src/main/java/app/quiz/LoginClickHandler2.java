/*
 * Sends each mouse click to the static Login.resetButtonMouseClicked, passing along the Login
 * panel given at construction.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LoginClickHandler2 extends MouseAdapter {
  
  //fields
  private Login login =null;
  
  //ccnstructor
  LoginClickHandler2( Login loginPanel ) { login = loginPanel; }
  
  public final void mouseClicked(MouseEvent e) {
    Login.resetButtonMouseClicked(login, e);
  }
}
