/*
 * Checks the message strip, the bulletin board window and the suggestion window against the seeded
 * server. WaterBallPanel sends a message from PLA01 to PLB01, and the receiver must show it once.
 * Board must list the one open notice and place each seeded learner in the right class column.
 * Suggestion must list the confirmed entry and store a new one. Dialogs raised during these
 * actions are dismissed by answerDialogs. It starts a daemon thread that presses the first button
 * of each of the next n dialogs, so it is called before the action that shows them.
 */
package app.quiz;

import static app.quiz.Gui.get;
import static app.quiz.Gui.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.locks.LockSupport;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Message strip, bulletin board window and suggestion window against the stand-in (seed.sql). */
class MessagesBoardSuggestionTest {

    @BeforeAll
    static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    void messageGoesToOnlineLearnerOnce() throws Exception {
        DB.setLearnerId("PLA01");
        DB.setPassword("");
        // Both learners are marked online so that PLB01 can be chosen in the sender's online-user
        // box.
        DB.executeUpdate("UPDATE LearnerGeneral SET IsOnLine = 1 WHERE LearnerID IN ('PLA01', 'PLB01')");
        WaterBallPanel from = new WaterBallPanel(), to = new WaterBallPanel();
        from.setSenderPid("PLA01", 110001);
        from.setSender("PLA01", "甲");
        to.setSender("PLB01", "乙");
        from.initialize();
        from.stopRefresh();
        // The listener is invoked directly with a null event before the selection below, which
        // must then take 乙(PLB01).
        new InputPanelIgnoredActionListener(from).actionPerformed(null);
        from.onlineUserBox.setSelectedItem("乙(PLB01)");
        assertEquals("乙(PLB01)", from.onlineUserBox.getSelectedItem());

        // A 51-character message is refused and left in the field, while the accepted message
        // below clears it.
        from.messageField.setText("x".repeat(51));
        send(from);
        assertEquals(51, from.messageField.getText().length());
        from.messageField.setText("晚上一起吃飯？");
        send(from);
        assertEquals("", from.messageField.getText());

        // Refreshing twice must not change the item count, so a message already shown is not added
        // again; the newest sits at index 0.
        to.refreshMessages(null);
        JComboBox received = (JComboBox) to.getComponent(0);
        int shown = received.getItemCount();
        to.refreshMessages(null);
        assertEquals(shown, received.getItemCount());
        assertEquals("甲(PLA01)： 晚上一起吃飯？", received.getItemAt(0));
    }

    @Test
    void boardShowsOpenNoticesAndBothClasses() throws Exception {
        Board.main(new String[0]);
        // An empty invokeAndWait lets events queued by Board.main run before the window is looked
        // up.
        SwingUtilities.invokeAndWait(() -> { });
        Board board = (Board) window(Board.class);
        // Polls at most 50 times at 100 ms, about 5 s, while the class B pending area still begins
        // with 更新中, then flushes the EDT again before reading.
        for (int i = 0; i < 50 && board.groupBPendingArea.getText().startsWith("更新中"); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> { });
        // The notice area holds exactly one line, PLA01 appears only under class A completed, and
        // PLB01 only under class B pending.
        assertEquals("01.期末考在下週一\n", ((JTextArea) get(board, "noticeArea")).getText());
        assertTrue(board.groupACompletedArea.getText().contains("測試甲(PLA01)"));
        assertFalse(board.groupAPendingArea.getText().contains("PLA01"));
        assertTrue(board.groupBPendingArea.getText().contains("測試乙(PLB01)"));
        assertFalse(board.groupBCompletedArea.getText().contains("PLB01"));
    }

    @Test
    void suggestionListsConfirmedAndSubmitsNew() throws Exception {
        Suggestion.main(new String[0]);
        Suggestion s = (Suggestion) window(Suggestion.class);
        assertEquals(1, s.suggestionList.getModel().getSize());
        assertEquals("已請管理員調整。", s.responsePane.getText());

        s.titleField.setText("機房");
        // With a title but no content, the click listener clears the title field.
        new SuggestionClickActionListener(s).actionPerformed(null);
        assertEquals("", s.titleField.getText());

        s.titleField.setText("週末開放機房");
        s.contentArea.setText("週六也想上機");
        // Two dialogs are expected from the submission, so the answering thread starts before the
        // listener raises them.
        answerDialogs(2);
        new SuggestionKeyActionListener(s).actionPerformed(null);
        QueryResult rs = DB.executeQuery("SELECT IsConfirmed FROM LearnerSuggestRecord WHERE SuggestTitle = N'週末開放機房'");
        assertTrue(rs.next());
        // The new suggestion is stored with IsConfirmed 0 and the content area is cleared.
        assertEquals(0, rs.getInt("IsConfirmed"));
        assertEquals("", s.contentArea.getText());
    }

    private static void send(WaterBallPanel panel) {
        // Each send raises one dialog, whether the message is refused or accepted.
        answerDialogs(1);
        new BlankFillSubmitListener(panel).actionPerformed(null);
    }

    /** Presses the first button of each of the next n dialogs. */
    private static void answerDialogs(int n) {
        // Scans all windows every 50 ms. When a showing JDialog has a button, that button is
        // clicked on the EDT and the dialog is counted only after it stops showing, so no dialog
        // is counted twice. The daemon flag keeps an unfinished thread from blocking JVM exit when
        // fewer than n dialogs appear.
        Thread t = new Thread(() -> {
            for (int done = 0; done < n; ) {
                for (Window w : Window.getWindows()) {
                    AbstractButton button = w instanceof JDialog && w.isShowing() ? firstButton(w) : null;
                    if (button != null) {
                        SwingUtilities.invokeLater(button::doClick);
                        while (w.isShowing()) {
                            LockSupport.parkNanos(50_000_000);
                        }
                        done++;
                    }
                }
                LockSupport.parkNanos(50_000_000);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * Searches depth first in component order and returns the first AbstractButton found, or null
     * when the container holds none.
     */
    private static AbstractButton firstButton(Container c) {
        for (Component child : c.getComponents()) {
            AbstractButton b = child instanceof AbstractButton ? (AbstractButton) child
                    : child instanceof Container ? firstButton((Container) child) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
