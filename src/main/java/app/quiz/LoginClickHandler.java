/*
 * Sends each mouse click to the static Login.exitButtonMouseClicked, passing along the Login panel
 * given at construction.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LoginClickHandler extends MouseAdapter {
  
  //fields
  private Login login =null;
  
  //ccnstructor
  LoginClickHandler( Login loginPanel ) { login = loginPanel; }
  
  public final void mouseClicked(MouseEvent e) {
    Login.exitButtonMouseClicked(login, e);
  }
}
