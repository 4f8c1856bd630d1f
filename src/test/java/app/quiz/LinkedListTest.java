/*
 * Drives the linked-list sum and average trainers and the CPNLLSum and CPNLLAvg answer panels
 * against the server that StandInServer starts. The two trainer tests start the loop animation and
 * click the next-step button until it disables. They then compare the final labels with the
 * trainer's own total or average. The two panel tests share submit, which sends a wrong answer and
 * then the right one, reading the recorded progress after each. All tests share one main frame
 * logged in as PLA01 and one Answerer. So the server is started before either of them is built.
 */
package app.quiz;

import static app.quiz.Gui.click;
import static app.quiz.Gui.progress;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Linked-list training, sum (31) and average (32): the trainers' animation and totals, the CPNLL panels' submit. */
class LinkedListTest {

    static CalMainFrame frame;
    /**
     * Its last() is read after each click that raises a message, to check the text the panel
     * showed.
     */
    static Gui.Answerer answerer;

    @BeforeAll
    static void login() throws Exception {
        // Started first because start sets the cal.server property that the Answerer and main
        // frame setup run after it.
        StandInServer.start();
        answerer = new Gui.Answerer(true);
        frame = Gui.mainFrame("PLA01");
    }

    @AfterAll
    static void close() throws Exception {
        answerer.quit();
    }

    @Test
    void sumTrainerStepsToItsTotal() throws Exception {
        LinkedListTrainingSum t = new LinkedListTrainingSum();
        click(t, "迴圈模擬");
        assertFalse(t.prevButton.isEnabled());
        while (t.nextButton.isEnabled()) {
            click(t, "下一步");
        }
        // After the last enabled step the counter stands at 45, and one click on 上一步 must bring it
        // back to exactly 44.
        assertEquals(45, t.step);
        assertEquals(t.getTotal(), t.resultLabel.getText());
        click(t, "上一步");
        assertEquals(44, t.step);
    }

    @Test
    void averageTrainerShowsTheTruncatedAverage() throws Exception {
        LinkedListTrainingAvg t = new LinkedListTrainingAvg();
        click(t, "迴圈模擬");
        while (t.nextButton.isEnabled()) {
            click(t, "下一步");
        }
        // The average label is compared with averageText, and the next line pins that text to
        // integer division.
        assertEquals(t.averageText(), t.avgValueLabel.getText());
        // The shown sum is divided by 10 with integer division, so a sum of 47 must read 4, not
        // 4.7.
        assertEquals(String.valueOf(Integer.parseInt(t.sumValueLabel.getText()) / 10), t.averageText());
        // Restarting the simulation and stepping three forward and one back must leave the ptrTag0
        // label hidden.
        click(t, "迴圈模擬");
        for (int i = 0; i < 3; i++) {
            click(t, "下一步");
        }
        click(t, "上一步");
        assertFalse(((JLabel) Gui.get(t, "ptrTag0")).isVisible());
    }

    @Test
    void sumPanelCountsAWrongValueAndFinishesOnTheRightOne() throws Exception {
        CPNLLSum p = new CPNLLSum(frame, "PLA01", open(310001), false);
        // The trainer inside the panel supplies the right answer, so the test does not hard-code
        // the total.
        submit(p, p.answerArea, p.trainingPanel.getTotal(), 310001);
    }

    @Test
    void averagePanelCountsAWrongValueAndFinishesOnTheRightOne() throws Exception {
        CPNLLAvg p = new CPNLLAvg(frame, "PLA01", open(320001), false);
        submit(p, p.answerArea, p.linkedListPanel.averageText(), 320001);
    }

    /**
     * A wrong answer of -1 must raise the warning, record CorrectOrNot N with one error, and be
     * cleared by 取消重寫. The right answer must then raise the congratulation, record Y with that
     * answer, and switch the tabbed pane to problemPanel.
     */
    private static void submit(java.awt.Container p, JTextArea answer, String right, int pid) throws Exception {
        answer.setText("-1");
        click(p, "確定送出");
        assertEquals("你確定嗎?這個答案好像不太對耶!", answerer.last());
        // Two progress columns are concatenated, so N1 means not yet correct with NowErrorTimes 1.
        assertEquals("N1", progress("PLA01", pid, "CorrectOrNot") + progress("PLA01", pid, "NowErrorTimes"));
        click(p, "取消重寫");
        assertEquals("", answer.getText());
        answer.setText(right);
        // Tab 1 is selected first so that the final assertSame can only pass if the correct submit
        // itself selects problemPanel.
        SwingUtilities.invokeAndWait(() -> frame.problemJtabbedPane.setSelectedIndex(1));
        click(p, "確定送出");
        assertEquals("恭喜你答對了!請繼續做下一題吧!", answerer.last());
        assertEquals("Y" + right, progress("PLA01", pid, "CorrectOrNot") + progress("PLA01", pid, "Answer"));
        assertSame(frame.problemPanel, frame.problemJtabbedPane.getSelectedComponent());
    }

    /**
     * Sets the frame's current PID and returns it, so the panel constructor and the progress
     * lookups name the same problem.
     */
    private static int open(int pid) {
        frame.m_currentPID = pid;
        return pid;
    }
}
