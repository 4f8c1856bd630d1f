/*
 * Sends each mouse click to the static Login.submitButtonMouseClicked, passing along the Login
 * panel given at construction.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LoginClickHandler3 extends MouseAdapter {
  
  //fields
  private Login login =null;
  
  //ccnstructor
  LoginClickHandler3( Login loginPanel ) { login = loginPanel; }
  
  public final void mouseClicked(MouseEvent e) {
    Login.submitButtonMouseClicked(login, e);
  }
}
