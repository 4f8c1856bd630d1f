/*
 * Drives four fill-in code panels end to end through one shared logged-in main window. open() logs
 * in only when the learner id changes and then brings up a problem's answer panel, fill() types
 * into its blank, and click() presses its buttons. After each submission a test reads the
 * learner's LatestAnsweringProgress row to see how the answer was graded. The frame and the
 * answerer thread are shared by all tests and torn down once at the end.
 */
package app.quiz;

import static app.quiz.Gui.click;
import static app.quiz.Gui.find;
import static app.quiz.Gui.logIn;
import static app.quiz.Gui.progress;
import static app.quiz.Gui.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.time.Duration;
import java.util.function.Supplier;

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

    /**
     * RIGHT prints Hello followed by a newline passed through %c, WRONG prints Bye, and BROKEN
     * drops the closing semicolon so it cannot compile.
     */
    static final String RIGHT = "    printf(\"Hello%c\", '\\n');", WRONG = "    printf(\"Bye\\n\");", BROKEN = "    printf(\"Hello\\n\")";
    static Gui.Answerer answerer;
    static CalMainFrame frame;

    @BeforeAll
    static void server() throws Exception {
        StandInServer.start();
        // With false the answerer disposes each message dialog instead of pressing a button, still
        // recording its text in said.
        answerer = new Gui.Answerer(false);
    }

    @AfterAll
    static void stop() throws Exception {
        answerer.quit();
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    void cpn1AWrongBlankCompileErrorThenRight() throws Exception {
        AnswerPanel p = (AnswerPanel) open("PLA01", 110001, () -> frame.m_cpn1APanel);
        p.reasonArea.setText("因為要印出 Hello");
        fill(p.codeEditor, WRONG);
        click(p, "確定送出");
        // After the wrong blank, the output area must show both the expected Hello and the
        // learner's Bye.
        assertTrue(p.outputArea.getText().contains("Hello") && p.outputArea.getText().contains("Bye"), p.outputArea.getText());
        assertEquals("N", progress("PLA01", 110001, "CorrectOrNot"));
        fill(p.codeEditor, BROKEN);
        click(p, "確定送出");
        // A compile failure is graded E, apart from the N of a wrong run.
        assertEquals("E", progress("PLA01", 110001, "CorrectOrNot"));
        // The first compile message must begin with the padded line number 3 and a full-width
        // colon.
        assertTrue(p.resultList.getModel().getSize() > 0 && p.resultList.getModel().getElementAt(0).toString().startsWith("   3："),
                String.valueOf(p.resultList.getModel().getElementAt(0)));
        fill(p.codeEditor, RIGHT);
        click(p, "確定送出");
        assertEquals("Y", progress("PLA01", 110001, "CorrectOrNot"));
        assertTrue(answerer.said.contains("恭喜你答對了!!"), answerer.said.toString());
    }

    @Test
    void cpn5ASaveRetrieveAndRight() throws Exception {
        ProblemAnswerPanel2 p = (ProblemAnswerPanel2) open("PLA01", 600001, () -> frame.m_cpn5APanel);
        assertEquals("甲", ((WaterBallPanel) Gui.get(p, "hintPanel")).learnerNickname);
        fill(p.codeEditor, RIGHT);
        click(p, "記錄答案");
        // 取消重寫 must empty the blank, and 取回答案 must then bring back the text saved by 記錄答案.
        click(p, "取消重寫");
        assertEquals("", p.codeEditor.getItemText(2));
        click(p, "取回答案");
        assertEquals(RIGHT, p.codeEditor.getItemText(2));
        p.dsArea.setText("無");
        p.reasonArea.setText("印出 Hello");
        click(p, "確定送出");
        assertEquals("Y", progress("PLA01", 600001, "CorrectOrNot"));
    }

    @Test
    void cpn1BCompileErrorThenRight() throws Exception {
        ProblemPanel3 p = (ProblemPanel3) open("PLB01", 110001, () -> frame.m_cpn1BPanel);
        fill(p.codeEditor, BROKEN);
        click(p, "確定送出");
        assertTrue(p.errorList.getModel().getSize() > 0);
        fill(p.codeEditor, RIGHT);
        click(p, "確定送出");
        assertEquals("Y", progress("PLB01", 110001, "CorrectOrNot"));
    }

    @Test
    void cpn5BCountsAttemptsAndRight() throws Exception {
        ProblemAnswerPanel p = (ProblemAnswerPanel) open("PLB01", 600001, () -> frame.m_cpn5BPanel);
        String before = p.remainingLabel.getText();
        fill(p.editor, WRONG);
        click(p, "確定送出");
        // Any change to the remaining-attempts label is enough; a wrong submission must update it.
        assertTrue(!before.equals(p.remainingLabel.getText()), before);
        click(p, "加大[12]");
        // Pressing 加大[12] must relabel the shrink button to 減小[13].
        assertEquals("減小[13]", p.shrinkButton.getText());
        fill(p.editor, RIGHT);
        click(p, "確定送出");
        assertEquals("已答對", p.remainingLabel.getText());
        assertTrue(answerer.said.contains("恭喜你答對了!!"), answerer.said.toString());
        assertEquals("Y", progress("PLB01", 600001, "CorrectOrNot"));
    }

    @Test
    void cpn1BProblemCodeEndingInABlockWithNoCompiledPart() throws Exception {
        // Called first so the frame is logged in as PLB01 before the rows below are read and
        // changed.
        open("PLB01", 600001, () -> frame.m_cpn5BPanel);
        String problem = Gui.row("SELECT Code FROM Problem WHERE PID = 110001");
        String assigned = progress("PLB01", 110001, "Code");
        try {
            // Resets this learner's progress on 110001 so the panel opens unanswered.
            DB.executeUpdate("UPDATE LatestAnsweringProgress SET CorrectOrNot = 'N', NowErrorTimes = 0 WHERE LearnerID = 'PLB01' AND PID = 110001");
            ProblemPanel3 p = (ProblemPanel3) open("PLB01", 110001, () -> frame.m_cpn1BPanel);
            // The same suffix is appended to the problem's Code and to the learner's copy after
            // the panel has opened. The finally block restores both from the values read above, so
            // later tests see the seed data again.
            DB.executeUpdate("UPDATE Problem SET Code = '" + problem + "R＊// end＃' WHERE PID = 110001");
            DB.executeUpdate("UPDATE LatestAnsweringProgress SET Code = '" + assigned + "R＊// end＃' WHERE LearnerID = 'PLB01' AND PID = 110001");
            fill(p.codeEditor, RIGHT);
            // Runs the save in another thread and fails after 30 seconds, so a save that does not
            // return fails this test instead of blocking the whole run.
            assertTimeoutPreemptively(Duration.ofSeconds(30), () -> click(p, "記錄答案"));
            assertTrue(progress("PLB01", 110001, "TempCode").contains("Hello"));
            click(p, "確定送出");
            // No dialog shown during the test may report an exception.
            assertFalse(answerer.said.toString().contains("Exception occurred"), answerer.said.toString());
        } finally {
            DB.executeUpdate("UPDATE Problem SET Code = '" + problem + "' WHERE PID = 110001");
            DB.executeUpdate("UPDATE LatestAnsweringProgress SET Code = '" + assigned + "', CorrectOrNot = 'N', NowErrorTimes = 0"
                    + " WHERE LearnerID = 'PLB01' AND PID = 110001");
        }
    }

    @Test
    void storedTextStartingWithALineBreak() {
        // A backslash followed by n in stored text becomes a real line break, even at the very
        // start.
        assertEquals("\nint x;\n", TextEscaper.unescapeNewlines("\\nint x;\\n"));
        // Escaping turns the backslash-n pair into five @ signs, so that pair followed by x
        // becomes @@@@@x.
        assertEquals("@@@@@x", TextEscaper.escapeNewlines("\\nx"));
    }

    /** Logs in as id (once per learner) and opens the answer page of pid; returns the panel. */
    static Component open(String id, int pid, Supplier<Component> panel) throws Exception {
        // A new login happens only on the first call or when id differs from the logged-in user;
        // the old frame is disposed first.
        if (frame == null || !id.equals(frame.m_lerner.userName)) {
            if (frame != null) {
                SwingUtilities.invokeAndWait(frame::dispose);
            }
            frame = logIn(answerer, id, "secret");
        }
        SwingUtilities.invokeAndWait(() -> {
            try {
                frame.problemJtabbedPane.setSelectedComponent(frame.problemPanel);
                // Each index whose entry in m_problems.scores equals pid is selected, and then the
                // answer tab is shown.
                for (int i = 0; i < frame.m_problems.scores.length; i++) {
                    if (frame.m_problems.scores[i] == pid) {
                        frame.selectProblem(i);
                    }
                }
                frame.problemJtabbedPane.setSelectedComponent(frame.answerPanel);
            } catch (Throwable e) {
                // Wrapped so the lambda can throw; invokeAndWait passes it on wrapped in an
                // InvocationTargetException.
                throw new RuntimeException(e);
            }
        });
        // Waits up to ten seconds for the panel to be set and placed in answerPanel. The empty
        // invokeAndWait then lets events queued during that setup run before the panel is
        // returned.
        until(() -> panel.get() != null && panel.get().getParent() == frame.answerPanel, 10000);
        SwingUtilities.invokeAndWait(() -> { });
        return panel.get();
    }

    static void fill(ItemListPanel editor, String text) throws Exception {
        // Index 2 in depth-first order is the third AnswerZone, the blank these tests fill.
        SwingUtilities.invokeAndWait(() -> find(editor, AnswerZone.class, 2).textArea.setText(text));
    }
}
