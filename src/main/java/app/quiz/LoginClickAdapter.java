/*
 * Sends each mouse click to the static Login.jreNoticeLabelMouseClicked, passing along the Login
 * panel given at construction.
 */
package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LoginClickAdapter extends MouseAdapter {
  
  //fields
  private Login login =null;
  
  //ccnstructor
  LoginClickAdapter( Login loginPanel ) { login = loginPanel; }
  
  public final void mouseClicked(MouseEvent e) {
    Login.jreNoticeLabelMouseClicked(login, e);
  }
}
