/*
 * Walks both CPN4 test-data panels through one shared sequence in learnerWorks. The sequence
 * covers refusals for running or adding too early, two added sets, an update checked in both
 * database tables, a run of each set with the program output it shows, and a deletion. Each panel
 * is built with no parent frame, for its own learner on problem 500001.
 */
package app.quiz;

import static app.quiz.Gui.click;
import static app.quiz.Gui.row;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;

import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** CPN4 test data (A: TestDataPanel2, B: TestDataPanel) against the stand-in: add, select, update, run, delete. */
class Cpn4Test {

    /** Answers the dialogs shown, each with its first button (確定 / OK); its said holds their messages in order. */
    static Gui.Answerer answerer;

    @BeforeAll
    static void listen() throws Exception {
        StandInServer.start();
        // The id and an empty password are set in DB before any panel exists.
        DB.setLearnerId("PLA01");
        DB.setPassword("");
        answerer = new Gui.Answerer(true);
    }

    @AfterAll
    static void unlisten() throws Exception {
        answerer.quit();
    }

    @Test
    void panelAKeepsRunsAndDeletesTestData() throws Exception {
        TestDataPanel2 p = new TestDataPanel2(null, "PLA01", 500001, "甲");
        learnerWorks(p, p.testDataListView, p.inputArea, p.reasonArea, "PLA01");
    }

    @Test
    void panelBListsItsSetsAndDoesTheSame() throws Exception {
        TestDataPanel p = new TestDataPanel(null, "PLB01", 500001, "乙");
        learnerWorks(p, p.testDataList, p.inputDataArea, p.reasonArea, "PLB01");
    }

    private static void learnerWorks(Container p, JList list, JTextArea in, JTextArea why, String id) throws Exception {
        click(p, "執行此組數據");
        assertEquals("請先建立測試數據!!", answerer.last());
        in.setText("7");
        click(p, "新增測試數據");
        assertEquals("請輸入使用這組 InputData 的理由!!", answerer.last());
        why.setText("一般值");
        click(p, "新增測試數據");
        in.setText("150");
        why.setText("超過 100");
        click(p, "新增測試數據");
        assertEquals("新增資料庫完畢!!", answerer.last());
        // The first add, made without a reason, was refused, so only two sets exist.
        assertEquals(2, list.getModel().getSize());
        click(p, "執行此組數據");
        assertEquals("請先選擇一個要套用的測試數據!!", answerer.last());

        // Selecting a set loads its input and reason back into the two areas.
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
        assertEquals("7一般值", in.getText() + why.getText());
        in.setText("8");
        click(p, "更新測試數據");
        assertEquals("更新資料庫完畢!!", answerer.last());
        String where = " WHERE LearnerID = '" + id + "' AND PID = 500001";
        // The update reaches both the set's own row, TestDataSetID 1, and the progress row.
        assertEquals("8", row("SELECT TestDataContent FROM LearnerAnswerOfCPN4" + where + " AND TestDataSetID = 1"));
        assertEquals("8", row("SELECT TestDataContent FROM AnsweringProgress" + where));

        // Reselected before running; the run must use the updated input 8.
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
        click(p, "執行此組數據");
        // The run message quotes the input and then the program's output: 16 for 8, and 200 for
        // 150.
        assertEquals("當\n8\n時，你的程式輸出的內容為\n\n16", answerer.last().trim());
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        click(p, "執行此組數據");
        assertEquals("當\n150\n時，你的程式輸出的內容為\n\n200", answerer.last().trim());

        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        click(p, "刪除測試數據");
        assertEquals(1, list.getModel().getSize());
        // After the second set is deleted the list holds one entry, labelled TestData 1.
        assertEquals("TestData 1", list.getModel().getElementAt(0));
    }
}
