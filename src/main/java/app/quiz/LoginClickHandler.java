package app.quiz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LoginClickHandler extends MouseAdapter {
  
  //fields
  private Login login =null;
  
  //ccnstructor
  LoginClickHandler( Login loginPanel ) { login = loginPanel; }
  
  public final void mouseClicked(MouseEvent e) {
    login.s_button_mouseClicked(e);
  }
}
