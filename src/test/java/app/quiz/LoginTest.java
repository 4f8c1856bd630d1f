/*
 * Exercises the Login window by calling its listeners directly and capturing the one message
 * dialog each attempt raises. enter sets both fields on the EDT and passes an Enter press to the
 * password field's first key listener. message runs that call through invokeLater and waits up to
 * 10000 ms for a fresh Answerer to record a message. The tests cover empty fields, wrong-case
 * account prefixes and the reset button.
 */
package app.quiz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Login window: messages before anything is sent, and reset, through its listeners. */
class LoginTest {

    /** Runs r on the EDT and returns the text of the message it shows (closing it). */
    static String message(Runnable r) throws Exception {
        Gui.Answerer answerer = new Gui.Answerer(false);
        // invokeLater returns at once, so this thread goes on to poll for the recorded message
        // while the listener runs on the EDT.
        SwingUtilities.invokeLater(r);
        Gui.until(() -> !answerer.said.isEmpty(), 10000);
        answerer.quit();
        // Yields null when no message was recorded, and an assertEquals on it then fails.
        return answerer.said.isEmpty() ? null : answerer.said.get(0);
    }

    static String enter(Login login, String id, String password) throws Exception {
        SwingUtilities.invokeAndWait(() -> { login.userIdField.setText(id); login.passwordField.setText(password); });
        KeyEvent enter = new KeyEvent(login.passwordField, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
        // Only the first key listener is called, so this relies on the Login handler being at
        // index 0.
        return message(() -> login.passwordField.getKeyListeners()[0].keyPressed(enter));
    }

    @Test
    void emptyFieldsAndLowerCasePrefixesAreRefusedWithTheirMessage() throws Exception {
        Login login = new Login();
        assertEquals("請輸入帳號與密碼！", enter(login, "", ""));
        assertEquals("請輸入密碼！", enter(login, "PLA01", ""));
        assertEquals("請輸入帳號！", enter(login, "", "secret"));
        // The lower-case p in pLA01 and the lower-case c in BcC101 each trigger the message naming
        // the required upper-case prefix.
        assertEquals("帳號必須以大寫'PL'作為開頭！", enter(login, "pLA01", "secret"));
        assertEquals("帳號必須以大寫'BCC'作為開頭！", enter(login, "BcC101", "secret"));
        login.dispose();
    }

    @Test
    void resetButtonClearsBothFields() throws Exception {
        Login login = new Login();
        login.userIdField.setText("PLA01");
        login.passwordField.setText("secret");
        // A MOUSE_CLICKED event is dispatched rather than calling doClick, so the reset is reached
        // through a mouse listener on the button.
        SwingUtilities.invokeAndWait(() -> login.resetButton.dispatchEvent(
                new MouseEvent(login.resetButton, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        assertEquals("", login.userIdField.getText());
        assertEquals(0, login.passwordField.getPassword().length);
        login.dispose();
    }
}
