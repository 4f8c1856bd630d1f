package app.quiz;

import static app.quiz.Cpn4Test.click;
import static app.quiz.Cpn4Test.last;
import static app.quiz.Cpn4Test.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Linked-list training, sum (31) and average (32): the trainers' animation and totals, the CPNLL panels' submit. */
class LinkedListTest {

    static CalMainFrame frame;

    @BeforeAll
    static void login() throws Exception {
        Cpn4Test.listen();
        Field id = Login.class.getDeclaredField("userId");
        id.setAccessible(true);
        id.set(null, "PLA01");
        SwingUtilities.invokeAndWait(() -> frame = new CalMainFrame());
    }

    @AfterAll
    static void close() {
        Cpn4Test.unlisten();
    }

    @Test
    void sumTrainerStepsToItsTotal() throws Exception {
        LinkedListTrainingSum t = new LinkedListTrainingSum();
        click(t, "迴圈模擬");
        assertFalse(t.prevButton.isEnabled());
        while (t.nextButton.isEnabled()) {
            click(t, "下一步");
        }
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
        assertEquals(t.averageText(), t.avgValueLabel.getText());
        assertEquals(String.valueOf(Integer.parseInt(t.sumValueLabel.getText()) / 10), t.averageText());
    }

    @Test
    void sumPanelCountsAWrongValueAndFinishesOnTheRightOne() throws Exception {
        CPNLLSum p = new CPNLLSum(frame, "PLA01", open(310001), false);
        submit(p, p.answerArea, p.trainingPanel.getTotal(), 310001);
    }

    @Test
    void averagePanelCountsAWrongValueAndFinishesOnTheRightOne() throws Exception {
        CPNLLAvg p = new CPNLLAvg(frame, "PLA01", open(320001), false);
        submit(p, p.answerArea, p.linkedListPanel.averageText(), 320001);
    }

    private static void submit(java.awt.Container p, JTextArea answer, String right, int pid) throws Exception {
        answer.setText("-1");
        click(p, "確定送出");
        assertEquals("你確定嗎?這個答案好像不太對耶!", last());
        assertEquals("N1", progress(pid, "CorrectOrNot") + progress(pid, "NowErrorTimes"));
        click(p, "取消重寫");
        assertEquals("", answer.getText());
        answer.setText(right);
        SwingUtilities.invokeAndWait(() -> frame.problemJtabbedPane.setSelectedIndex(1));
        click(p, "確定送出");
        assertEquals("恭喜你答對了!請繼續做下一題吧!", last());
        assertEquals("Y" + right, progress(pid, "CorrectOrNot") + progress(pid, "Answer"));
        assertSame(frame.problemPanel, frame.problemJtabbedPane.getSelectedComponent());
    }

    private static int open(int pid) {
        frame.m_currentPID = pid;
        return pid;
    }

    private static String progress(int pid, String column) {
        return row("SELECT " + column + " FROM LatestAnsweringProgress WHERE LearnerID = 'PLA01' AND PID = " + pid);
    }
}
