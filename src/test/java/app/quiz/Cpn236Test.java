/*
 * Drives the CPN2, CPN3 and CPN6 answer panels directly, each built on one shared main window. It
 * checks both the dialog messages the answerer records and the rows written to
 * LatestAnsweringProgress and to each component's answer table. open() must run before each panel
 * is built: it records the problem for PLA01, resets its progress and clears the recorded
 * messages, so every check of messages starts fresh. finished() checks the common end of a
 * completed question.
 */
package app.quiz;

import static app.quiz.Gui.click;
import static app.quiz.Gui.find;
import static app.quiz.Gui.progress;
import static app.quiz.Gui.row;
import static app.quiz.Gui.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** CPN2-A/B, CPN3, CPN6-A/B submits against the stand-in (seed.sql), logged in as PLA01; CPN2-B also alone, from its main(). */
class Cpn236Test {

    /**
     * Shared by every test; open() sets its current PID and finished() reads its selected tab.
     */
    static CalMainFrame frame;
    /** Answers the dialogs shown, each with its first button; its said holds their messages in order. */
    static Gui.Answerer answerer;

    @BeforeAll
    static void login() throws Exception {
        StandInServer.start();
        // With true each dialog's first button is pressed, so confirmation prompts are accepted.
        answerer = new Gui.Answerer(true);
        frame = Gui.mainFrame("PLA01");
    }

    @AfterAll
    static void close() throws Exception {
        answerer.quit();
        frame.dispose();
    }

    @Test
    void cpn2aComparesOutputAndFinishesWhenRight() throws Exception {
        CPN2ofA p = new CPN2ofA(frame, "PLA01", open(300001), false);
        click(p, "確定送出");
        // open() cleared said, so index 0 is the first dialog this panel showed; an empty
        // submission is refused.
        assertTrue(answerer.said.get(0).startsWith("你是不是答案還沒寫完"));
        p.answerArea.setText("4");
        p.reasonArea.setText("printf");
        click(p, "確定送出");
        assertTrue(answerer.last().startsWith("你確定嗎?"));
        // Concatenated, N1 means not yet correct with one error counted.
        assertEquals("N1", progress("PLA01", 300001, "CorrectOrNot") + progress("PLA01", 300001, "NowErrorTimes"));
        p.answerArea.setText("3");
        click(p, "確定送出");
        assertEquals("Y", progress("PLA01", 300001, "CorrectOrNot"));
        finished("恭喜你答對了!請繼續做下一題吧!");
        click(p, "取消重寫");
        assertEquals("", p.answerArea.getText() + p.reasonArea.getText());
    }

    @Test
    void cpn2bAnswerAreaEditsOnClickAndComparesOrRuns() throws Exception {
        CPN2ofB p = new CPN2ofB(frame, open(300001), false);
        assertFalse(p.answerArea.isEditable());
        // A primary-button release at (5, 5) with one click is what switches the area to editable.
        p.answerArea.dispatchEvent(new MouseEvent(p.answerArea, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        assertTrue(p.answerArea.isEditable());
        p.answerArea.setText("4");
        click(p, "確定送出");
        assertEquals("你確定嗎? 這個答案好像不太對耶!", answerer.last());
        // The wrong answer is still stored as the learner's Answer.
        assertEquals("4", progress("PLA01", 300001, "Answer"));
        p.answerArea.setText("3");
        click(p, "確定送出");
        finished("恭喜你答對了!請繼續做下一題吧!");
        assertEquals("Y", progress("PLA01", 300001, "CorrectOrNot"));
        p.answerArea.setText("4");
        click(p, "確定送出");
        // Once the answer is correct, further answers are refused and the stored Answer stays 3.
        assertEquals("對不起，已答對的題目不接受再答。", answerer.last());
        assertEquals("3", progress("PLA01", 300001, "Answer"));

        p = new CPN2ofB(frame, open(300002), false);
        String sum = "#include <stdio.h>\nint main(void) { int a, b; scanf(\"%d %d\", &a, &b); printf(\"%d\\n\", a + b); return 0; }";
        // Subtracting instead of adding makes the run's output differ from the expected 3, which
        // the message quotes.
        p.answerArea.setText(sum.replace("a + b", "a - b"));
        click(p, "確定送出");
        assertTrue(answerer.last().contains("正確的輸出應該是>>3"));
        p.answerArea.setText(sum);
        click(p, "確定送出");
        finished("恭喜你答對了!!");
        // One wrong and one right submission leave NowErrorTimes at 2.
        assertEquals("2", progress("PLA01", 300002, "NowErrorTimes"));
    }

    @Test
    void cpn3BuildsPrototypesAndSubmitsOnce() throws Exception {
        CPN3ofA p = new CPN3ofA(frame, "PLA01", open(400001), false);
        assertTrue(p.functionNameField.isEditable() && p.returnTypeField.isEditable());
        click(p, "新增參數");
        click(p, "新增參數");
        // Index 2 is the third row of the parameter table; the joined result below shows the
        // parameters left after deleting it.
        p.paramTable.setRowSelectionInterval(2, 2);
        click(p, "刪除參數");
        p.functionNameField.setText("sum");
        p.returnTypeField.setText("int");
        click(p, "完成函式");
        p.returnTypeField.setText("void");
        p.functionNameField.setText("g");
        click(p, "新增參數");
        click(p, "完成函式");
        // Index 1 is the second finished function, g, so deleting it leaves only sum.
        p.functionList.setSelectedIndex(1);
        click(p, "刪除函式");
        assertEquals("int sum(int& param1);$", p.joinFunctions());
        click(p, "確定送出");
        assertTrue(answerer.last().startsWith("你是不是沒有寫右邊的說明"));
        p.descriptionArea.setText("加總");
        click(p, "確定送出");
        // C is stored as CorrectOrNot for the completed CPN3 answer, and the joined prototypes are
        // saved as FunctionContent.
        assertEquals("C" + "int sum(int& param1);$", progress("PLA01", 400001, "CorrectOrNot") + progress("PLA01", 400001, "FunctionContent"));
        // The newest CPN3 answer row must record a SpendTime under 600.
        assertTrue(Integer.parseInt(row("SELECT TOP 1 SpendTime FROM LearnerAnswerOfCPN3 WHERE PID = 400001 ORDER BY LocalNo DESC")) < 600);
        finished("這一題已經完成了,請繼續做下一題!");
        click(p, "取消重寫");
        assertEquals("", p.joinFunctions() + p.descriptionArea.getText());
    }

    @Test
    void cpn6aSavesAnswerAndReasonUnderItsPid() throws Exception {
        // Set before the panel is built so the code pane shows it.
        DB.executeUpdate("UPDATE LatestAnsweringProgress SET Code = 'puts(\"6\");' WHERE PID = 700001");
        CPN6ofA p = new CPN6ofA(frame, "PLA01", open(700001));
        assertEquals("puts(\"6\");", (find(p, JTextPane.class)).getText());
        p.answerArea.setText("甲");
        click(p, "確定送出");
        assertTrue(answerer.last().startsWith("你是不是原因還沒寫完"));
        p.reasonArea.setText("乙");
        click(p, "確定送出");
        // The newest CPN6 row holds the answer, the reason and C, concatenated.
        assertEquals("甲乙C", row("SELECT CONCAT(Answer, AnswerReason, CorrectOrNot) FROM LearnerAnswerOfCPN6 WHERE PID = 700001 ORDER BY LocalNo DESC"));
        assertEquals("C乙", progress("PLA01", 700001, "CorrectOrNot") + progress("PLA01", 700001, "Reason"));
        finished("這一題已經完成了,請繼續做下一題!");
        click(p, "取消重寫");
        assertEquals("", p.answerArea.getText() + p.reasonArea.getText());
    }

    @Test
    void cpn6bSavesAnswerOnce() throws Exception {
        CPN6ofB p = new CPN6ofB(frame, "PLA01", open(700001), false);
        click(p, "確定送出");
        assertTrue(answerer.last().startsWith("你是不是答案還沒寫完"));
        p.answerArea.setText("丙");
        click(p, "確定送出");
        assertEquals("丙C", row("SELECT CONCAT(Answer, CorrectOrNot) FROM LearnerAnswerOfCPN6 WHERE PID = 700001 ORDER BY LocalNo DESC"));
        assertEquals("C丙", progress("PLA01", 700001, "CorrectOrNot") + progress("PLA01", 700001, "Answer"));
        finished("這一題已經完成了,請繼續做下一題!");
    }

    @Test
    void cpn2bMainAnswersInItsOwnWindow() throws Exception {
        // main switches the learner and phase, so both are saved here and restored after its
        // window is closed.
        SettingsState learner = DB.getLearner();
        ParseOptions phase = DB.getPhase();
        CPN2ofB.main(null);
        CPN2ofB alone = (CPN2ofB) window(CPN2ofB.class);
        answerer.said.clear();
        // The first press, with the answer still empty, gives the first of the two expected
        // messages.
        click(alone, "確定送出");
        alone.answerArea.setText("5");
        click(alone, "確定送出");
        SwingUtilities.getWindowAncestor(alone).dispose();
        DB.setLearnerId("PLA01");
        DB.setLearner(learner);
        DB.setPhase(phase);
        assertEquals("[答案有寫嗎？請再檢查一下！, 恭喜你答對了!請繼續做下一題吧!]", answerer.said.toString());
        // main works on its own learner and problem; its answer 5 was stored and marked Y.
        assertEquals("5Y", progress("Spock", 300005, "Answer") + progress("Spock", 300005, "CorrectOrNot"));
    }

    /** As the main window does on opening a problem: record it, make it current; progress starts unanswered. */
    private static int open(int pid) {
        // ComponentID is pid / 10000 in integer division, so 300001 gives 30.
        DB.executeUpdate("INSERT-INTO-LearnerProblemRecord-01/*/*/*/LearnerID/*/*/*/PLA01/*/*/*/PID/*/*/*/" + pid
                + "/*/*/*/ComponentID/*/*/*/" + pid / 10000 + "/*/*/*/ProblemString/*/*/*/x/*/*/*/WeekNo/*/*/*/1");
        // The update has no LearnerID condition, so it resets every learner's row for pid.
        DB.executeUpdate("UPDATE LatestAnsweringProgress SET CorrectOrNot = 'N', NowErrorTimes = 0 WHERE PID = " + pid);
        frame.m_currentPID = pid;
        // Clearing said lets tests read this problem's dialogs from index 0.
        answerer.said.clear();
        return pid;
    }

    /** The last dialog said so, none reported an exception, and the main window is back on its problem page. */
    private static void finished(String message) {
        assertEquals(message, answerer.last());
        assertFalse(answerer.said.toString().contains("Exception"), answerer.said.toString());
        // A finished answer returns the main window to its problem tab.
        assertTrue(frame.problemJtabbedPane.getSelectedComponent() == frame.problemPanel);
    }
}
