package app.quiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Fill-in code editors (CPN1 A/B, CPN5 A/B) against the stand-in: the learner logs in, opens the
 * answer page of PID 110001 (CPN1) or 600001 (CPN5), fills the blank (item 2) and presses the
 * panel's own buttons. Message dialogs are read and closed by a watcher thread.
 */
class CodeEditorTest {

    static final String RIGHT = "    printf(\"Hello%c\", '\\n');", WRONG = "    printf(\"Bye\\n\");", BROKEN = "    printf(\"Hello\\n\")";
    static final List<String> messages = new CopyOnWriteArrayList<>();
    static volatile boolean watching = true;
    static CalMainFrame frame;

    @BeforeAll
    static void server() throws Exception {
        StandInServer.start();
        Thread watcher = new Thread(() -> {
            while (watching) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane pane = find(w, JOptionPane.class);
                        if (pane != null) {
                            messages.add(String.valueOf(pane.getMessage()));
                            SwingUtilities.invokeLater(w::dispose);
                        }
                    }
                }
                sleep(50);
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    @AfterAll
    static void stop() throws Exception {
        watching = false;
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    void cpn1AWrongBlankCompileErrorThenRight() throws Exception {
        AnswerPanel p = (AnswerPanel) open("PLA01", 110001, () -> frame.m_cpn1APanel);
        p.reasonArea.setText("因為要印出 Hello");
        fill(p.codeEditor, WRONG);
        click(p, "確定送出");
        assertTrue(p.outputArea.getText().contains("Hello") && p.outputArea.getText().contains("Bye"), p.outputArea.getText());
        assertEquals("N", grade("PLA01", 110001));
        fill(p.codeEditor, BROKEN);
        click(p, "確定送出");
        assertEquals("E", grade("PLA01", 110001));
        assertTrue(p.resultList.getModel().getSize() > 0 && p.resultList.getModel().getElementAt(0).toString().startsWith("   3："),
                String.valueOf(p.resultList.getModel().getElementAt(0)));
        fill(p.codeEditor, RIGHT);
        click(p, "確定送出");
        assertEquals("Y", grade("PLA01", 110001));
        assertTrue(messages.contains("恭喜你答對了!!"), messages.toString());
    }

    @Test
    void cpn5ASaveRetrieveAndRight() throws Exception {
        ProblemAnswerPanel2 p = (ProblemAnswerPanel2) open("PLA01", 600001, () -> frame.m_cpn5APanel);
        fill(p.codeEditor, RIGHT);
        click(p, "記錄答案");
        click(p, "取消重寫");
        assertEquals("", p.codeEditor.getItemText(2));
        click(p, "取回答案");
        assertEquals(RIGHT, p.codeEditor.getItemText(2));
        p.dsArea.setText("無");
        p.reasonArea.setText("印出 Hello");
        click(p, "確定送出");
        assertEquals("Y", grade("PLA01", 600001));
    }

    @Test
    void cpn1BCompileErrorThenRight() throws Exception {
        ProblemPanel3 p = (ProblemPanel3) open("PLB01", 110001, () -> frame.m_cpn1BPanel);
        fill(p.codeEditor, BROKEN);
        click(p, "確定送出");
        assertTrue(p.errorList.getModel().getSize() > 0);
        fill(p.codeEditor, RIGHT);
        click(p, "確定送出");
        assertEquals("Y", grade("PLB01", 110001));
    }

    @Test
    void cpn5BCountsAttemptsAndRight() throws Exception {
        ProblemAnswerPanel p = (ProblemAnswerPanel) open("PLB01", 600001, () -> frame.m_cpn5BPanel);
        String before = p.remainingLabel.getText();
        fill(p.editor, WRONG);
        click(p, "確定送出");
        assertTrue(!before.equals(p.remainingLabel.getText()), before);
        click(p, "加大[12]");
        assertEquals("減小[13]", p.shrinkButton.getText());
        fill(p.editor, RIGHT);
        click(p, "確定送出");
        assertEquals("已答對", p.remainingLabel.getText());
        assertTrue(messages.contains("恭喜你答對了!!"), messages.toString());
        assertEquals("Y", grade("PLB01", 600001));
    }

    /** Logs in as id (once per learner) and opens the answer page of pid; returns the panel. */
    static Component open(String id, int pid, Supplier<Component> panel) throws Exception {
        if (frame == null || !id.equals(frame.m_lerner.userName)) {
            if (frame != null) {
                SwingUtilities.invokeAndWait(frame::dispose);
            }
            frame = null;
            List<Window> before = List.of(Window.getWindows());
            Login login = new Login();
            login.userIdField.setText(id);
            login.passwordField.setText("secret");
            SwingUtilities.invokeAndWait(login::submitLogin);
            for (int i = 0; i < 300 && frame == null; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof CalMainFrame && w.isShowing() && !before.contains(w)) {
                        frame = (CalMainFrame) w;
                    }
                }
                sleep(100);
            }
            login.dispose();
        }
        SwingUtilities.invokeAndWait(() -> {
            try {
                frame.problemJtabbedPane.setSelectedComponent(frame.problemPanel);
                for (int i = 0; i < frame.m_problems.scores.length; i++) {
                    if (frame.m_problems.scores[i] == pid) {
                        frame.selectProblem(i);
                    }
                }
                frame.problemJtabbedPane.setSelectedComponent(frame.answerPanel);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        });
        for (int i = 0; i < 100 && (panel.get() == null || panel.get().getParent() != frame.answerPanel); i++) {
            sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> { });
        return panel.get();
    }

    static void fill(ItemListPanel editor, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((AnswerZone) find(editor, AnswerZone.class, 2)).textArea.setText(text));
    }

    static void click(Container panel, String label) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Component c : all(panel)) {
                if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText())) {
                    ((AbstractButton) c).doClick();
                    return;
                }
            }
            throw new AssertionError("no button " + label);
        });
    }

    static String grade(String id, int pid) throws Exception {
        QueryResult rs = DB.executeQuery("SELECT CorrectOrNot FROM LatestAnsweringProgress WHERE LearnerID='" + id + "' AND PID=" + pid);
        rs.next();
        return rs.getString("CorrectOrNot");
    }

    static <T> T find(Component root, Class<T> type) {
        return find(root, type, 0);
    }

    static <T> T find(Component root, Class<T> type, int n) {
        for (Component c : all(root)) {
            if (type.isInstance(c) && n-- == 0) {
                return type.cast(c);
            }
        }
        return null;
    }

    static List<Component> all(Component root) {
        List<Component> out = new java.util.ArrayList<>();
        out.add(root);
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) {
                out.addAll(all(c));
            }
        }
        return out;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
