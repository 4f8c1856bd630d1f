package app.quiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** CPN4 test data (A: TestDataPanel2, B: TestDataPanel) against the stand-in: add, select, update, run, delete. */
class Cpn4Test {

    /** Messages of the dialogs shown, in order; each is answered with its first button (確定 / OK). */
    static final List<String> said = new CopyOnWriteArrayList<>();
    static final AWTEventListener answerer = e -> {
        if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog) {
            JOptionPane pane = find((JDialog) e.getSource(), JOptionPane.class);
            Object m = pane.getMessage();
            said.add(m instanceof JLabel ? ((JLabel) m).getText() : String.valueOf(m));
            SwingUtilities.invokeLater(find(pane, JButton.class)::doClick);
        }
    };

    @BeforeAll
    static void listen() throws Exception {
        StandInServer.start();
        DB.setLearnerId("PLA01");
        DB.setPassword("");
        Toolkit.getDefaultToolkit().addAWTEventListener(answerer, AWTEvent.WINDOW_EVENT_MASK);
    }

    @AfterAll
    static void unlisten() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(answerer);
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
        assertEquals("請先建立測試數據!!", last());
        in.setText("7");
        click(p, "新增測試數據");
        assertEquals("請輸入使用這組 InputData 的理由!!", last());
        why.setText("一般值");
        click(p, "新增測試數據");
        in.setText("150");
        why.setText("超過 100");
        click(p, "新增測試數據");
        assertEquals("新增資料庫完畢!!", last());
        assertEquals(2, list.getModel().getSize());
        click(p, "執行此組數據");
        assertEquals("請先選擇一個要套用的測試數據!!", last());

        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
        assertEquals("7一般值", in.getText() + why.getText());
        in.setText("8");
        click(p, "更新測試數據");
        assertEquals("更新資料庫完畢!!", last());
        String where = " WHERE LearnerID = '" + id + "' AND PID = 500001";
        assertEquals("8", row("SELECT TestDataContent FROM LearnerAnswerOfCPN4" + where + " AND TestDataSetID = 1"));
        assertEquals("8", row("SELECT TestDataContent FROM AnsweringProgress" + where));

        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
        click(p, "執行此組數據");
        assertEquals("當\n8\n時，你的程式輸出的內容為\n\n16", last().trim());

        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        click(p, "刪除測試數據");
        assertEquals(1, list.getModel().getSize());
        assertEquals("TestData 1", list.getModel().getElementAt(0));
    }

    static String row(String sql) {
        QueryResult rs = DB.executeQuery(sql);
        assertTrue(rs.next(), sql);
        return rs.getString(rs.columnNames[0]);
    }

    static String last() {
        return said.get(said.size() - 1);
    }

    static void click(Container panel, String text) throws Exception {
        for (AbstractButton b : all(panel, AbstractButton.class, new CopyOnWriteArrayList<>())) {
            if (text.equals(b.getText())) {
                SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static <T> T find(Container c, Class<T> type) {
        List<T> found = all(c, type, new CopyOnWriteArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T> List<T> all(Container c, Class<T> type, List<T> found) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                found.add(type.cast(k));
            }
            if (k instanceof Container) {
                all((Container) k, type, found);
            }
        }
        return found;
    }
}
