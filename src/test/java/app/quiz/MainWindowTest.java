/*
 * Logs learner PLB01 in once through Gui.logIn, the way Login starts the main window, and checks
 * the resulting CalMainFrame. The checks cover the week's problem labels, clicking a label to show
 * its statement, copying through the statement area's key listener, and the font-size buttons.
 * Every message shown during start-up is kept in messages so that failing assertions can print
 * them.
 */
package app.quiz;

import static app.quiz.Gui.all;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Main window of a seed B-learner (PLB01, seed.sql week 1) started the way Login starts it. */
class MainWindowTest {

    static CalMainFrame frame;
    static List<String> messages;

    @BeforeAll
    static void logIn() throws Exception {
        StandInServer.start();
        // Answer every message the start-up shows until its last one ("CAL系統初始化完成").
        Gui.Answerer answerer = new Gui.Answerer(false);
        messages = answerer.said;
        // The Answerer answers the start-up messages and is quit once the window is built, so no
        // later dialog in this class is answered automatically.
        frame = Gui.logIn(answerer, "PLB01", "pw");
        answerer.quit();
    }

    @AfterAll
    static void close() {
        // frame may be null if logging in failed; the first test then reports that with the
        // collected messages.
        if (frame != null) frame.dispose();
    }

    static JLabel label(String title) {
        // Returns the first JLabel in problemPanel whose text equals the title, or null when none
        // does.
        return all(frame.problemPanel, JLabel.class).stream().filter(l -> l.getText().equals(title)).findFirst().orElse(null);
    }

    @Test
    void theWeeksAssignedProblemsReachTheLabels() {
        assertNotNull(frame, "main window not built; messages: " + messages);
        // Each title must have a label that is enabled, meaning the week's assignment for this
        // learner reached the panel.
        for (String title : new String[] {"填空一", "輸出一", "函式一", "測試一", "除錯一", "問答一", "串列加總", "串列平均"}) {
            assertNotNull(label(title), title + " missing; messages: " + messages);
            assertTrue(label(title).isEnabled(), title);
        }
    }

    @Test
    void clickedLabelShowsItsStatementWhichCopiesOnlyInApp() throws Exception {
        JLabel l = label("輸出一");
        SwingUtilities.invokeAndWait(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        assertEquals("這個程式會印出什麼？", frame.problemAnswerArea.getText());
        // Selecting characters 0 to 4 takes the first four characters, 這個程式, which the Ctrl+C
        // handler must put into TextAreaKeys.clipboard.
        frame.problemAnswerArea.select(0, 4);
        KeyEvent copy = new KeyEvent(frame.problemAnswerArea, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_C, 'c');
        SwingUtilities.invokeAndWait(() -> frame.problemAnswerArea.getKeyListeners()[0].keyPressed(copy));
        assertEquals("這個程式", TextAreaKeys.clipboard);
        // The event must be consumed by the listener, so no further handler acts on the key press.
        assertTrue(copy.isConsumed());
    }

    @Test
    void fontButtonsChangeTheStatementSize() throws Exception {
        // Each button changes the size by one point, and the test ends at the starting size so
        // later tests see it unchanged.
        int size = frame.problemAnswerArea.getFont().getSize();
        SwingUtilities.invokeAndWait(frame.sizeLargerButton::doClick);
        assertEquals(size + 1, frame.problemAnswerArea.getFont().getSize());
        SwingUtilities.invokeAndWait(frame.sizeSmallerButton::doClick);
        assertEquals(size, frame.problemAnswerArea.getFont().getSize());
    }
}
