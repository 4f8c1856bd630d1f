/*
 * Swing panel for one programming problem. It lays out an item editor over a compile-message list,
 * a reason box with four buttons, and a test-output area above a status bar. Answers are stored as
 * text: items are split on ＄, each item is split on ＃, and the editor gets the first part; items
 * whose first part starts with R or r keep their second part in displayLines as the text to
 * submit. The constructor either loads the problem's own code or restores the learner's saved
 * progress. The submit handler sends the assembled program to CompilerClient and writes the
 * verdict and the wrong-answer count to LatestAnsweringProgress and LearnerAnswerOfCPN1 through
 * recordAnswer. maxErrorCount stays 0 until loadErrorLimit runs, so that call must come before any
 * submission for the wrong-answer limit to apply.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

// 作答與結果互動面板。
// 顯示單一題目的考答介面，包括編排區、理由、狀態列與答案操作。
public final class AnswerPanel extends JPanel {

    // ==============================================================
    // 狀態欄位
    // ==============================================================
    CalMainFrame controller = null;

    /**
     * Scratch lists filled while the submit handler builds lineMap and emptied again before it
     * compiles; they hold no state between submissions.
     */
    ArrayList sourceLines = new ArrayList();
    ArrayList answerLines = new ArrayList();
    /**
     * Maps the 1-based line number of the submitted program, as a String key, to the 1-based line
     * of the concatenated editor text that matched it, or to -1 when no editor line matched; the
     * compile-error branch of the submit handler reads it.
     */
    Hashtable lineMap = new Hashtable();
    /**
     * First ＃-part of each ＄-separated item; this is what codeEditor shows.
     */
    String[] codeLines = null;
    /**
     * Parallel to codeLines. R and r items hold their second part, or the first part when the
     * second is missing or empty; other items stay null until the submit handler copies in the
     * editor text of checked items.
     */
    String[] displayLines = null;
    String learnerId = "unknown";
    private String nickname = "unknown";
    /**
     * Given to CompilerClient on each submission.
     */
    String serverAddress = DB.getServerUrl();
    int problemId = 0;
    /**
     * Wrong results so far on this problem. restoreAnswer loads it from NowErrorTimes; it goes
     * back to 0 after a correct answer or when the limit is reached.
     */
    int errorCount = 0;
    /**
     * Read only by the cancel and recall handlers, which do nothing unless it is 1; nothing in
     * this class assigns it.
     */
    int state = 1;
    /**
     * Limit on wrong results, read from Problem.ErrorTimes by loadErrorLimit; while it is still 0,
     * the first Wrong result already reaches the limit.
     */
    int maxErrorCount = 0;
    /**
     * Copied from controller.m_isNewProblem; when true, the constructor shows the problem's own
     * code and skips every progress lookup.
     */
    private boolean reviewMode = true;
    /**
     * AnswerCode from LatestAnsweringProgress, with the initial text kept only if no row is found.
     */
    private String answerCode = "unknow";
    String reason = "";
    /**
     * Set when the pointer enters the reason area; reasonAreaMouseExited subtracts it from
     * mouseExitTime to get the stay in milliseconds.
     */
    Date mouseEnterTime = new Date();
    Date mouseExitTime = new Date();

    // UI 元件欄位。
    private JButton recallButton;
    private JButton cancelButton;
    private JButton submitButton;
    private JButton saveButton;
    private JLabel remainingLabel;
    private JLabel reasonPromptLabel;
    /**
     * Shows compile messages after their line numbers have been rewritten to editor lines.
     */
    JList resultList;
    private JPanel mainPanel;
    private JPanel reasonPanel;
    private JPanel outputPanel;
    private JPanel statusPanel;
    private JPanel rightPanel;
    private JScrollPane reasonScroll;
    private JScrollPane outputScroll;
    private JScrollPane editorScroll;
    private JScrollPane listScroll;
    /**
     * Vertical split with the editor on top and resultList below; divider 493 mostly hides the
     * list, and 450 reveals it after a compile error.
     */
    JSplitPane splitPane;
    JTextArea reasonArea;
    JTextArea outputArea;
    ItemListPanel codeEditor;
    private WaterBallPanel statusBar;

    // ==============================================================
    // 建構式
    // ==============================================================
    public AnswerPanel() {
    }

    /**
     * Builds the whole component tree; the no-argument constructor leaves every component null.
     * After layout, it fills the status bar, then either loads the problem code (reviewMode) or
     * restores progress. Non-power users get a read-only view when the system is closed or the
     * problem is already solved. It throws when the progress row lacks AnswerCode or CorrectOrNot.
     */
    public AnswerPanel(CalMainFrame controller, String learnerId, int problemId) throws Exception {
        this.controller = controller;
        this.learnerId = learnerId;
        this.problemId = problemId;
        this.reviewMode = controller.m_isNewProblem;

        // Cleared here; only the two read-only branches below set it back to true.
        this.controller.m_answerSaved = false;

        mainPanel = new JPanel();
        splitPane = new JSplitPane();
        listScroll = new JScrollPane();
        resultList = new JList();
        editorScroll = new JScrollPane();
        codeEditor = new ItemListPanel();
        reasonPanel = new JPanel();
        reasonPromptLabel = new JLabel();
        cancelButton = new JButton();
        submitButton = new JButton();
        reasonScroll = new JScrollPane();
        reasonArea = new JTextArea();
        remainingLabel = new JLabel();
        saveButton = new JButton();
        recallButton = new JButton();
        rightPanel = new JPanel();
        outputPanel = new JPanel();
        outputScroll = new JScrollPane();
        outputArea = new JTextArea();
        statusPanel = new JPanel();
        statusBar = new WaterBallPanel();

        GridBagConstraints gbConstraints;

        setLayout(new GridBagLayout());
        setMinimumSize(new Dimension(951, 541));
        setPreferredSize(new Dimension(951, 541));
        // Null layout: every child of mainPanel and reasonPanel is placed by the setBounds calls
        // that follow, so resizing does not move them.
        mainPanel.setLayout(null);
        mainPanel.setBackground(Color.orange);
        mainPanel.setMinimumSize(new Dimension(651, 541));
        mainPanel.setPreferredSize(new Dimension(651, 541));
        splitPane.setBorder(BorderFactory.createEtchedBorder());
        // With the split 474 pixels high, a divider at 493 is below the visible area, which leaves
        // the message list collapsed until a compile error moves it up.
        splitPane.setDividerLocation(493);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitPane.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
        splitPane.setMinimumSize(new Dimension(0, 0));
        splitPane.setOneTouchExpandable(true);
        listScroll.setBackground(new Color(255, 255, 255));
        listScroll.setBorder(BorderFactory.createEtchedBorder());
        listScroll.setPreferredSize(new Dimension(0, 0));

        resultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listScroll.setViewportView(resultList);
        splitPane.setRightComponent(listScroll);

        editorScroll.setBackground(new Color(255, 255, 255));
        editorScroll.setBorder(BorderFactory.createEtchedBorder());
        editorScroll.setPreferredSize(new Dimension(0, 0));
        editorScroll.addMouseListener(new ExitHoverMouseAdapter(this));

        codeEditor.setBackground(new Color(255, 255, 255));
        codeEditor.addMouseListener(new HoverMouseAdapter(this));
        editorScroll.setViewportView(codeEditor);

        splitPane.setLeftComponent(editorScroll);
        mainPanel.add(splitPane);
        // Bounds are set after add because a null-layout parent uses only the explicit bounds.
        splitPane.setBounds(-1, 0, 650, 474);

        reasonPanel.setLayout(null);
        reasonPromptLabel.setFont(new Font("Dialog", 0, 14));
        reasonPromptLabel.setText("請把原因寫在這裡：");
        reasonPanel.add(reasonPromptLabel);
        reasonPromptLabel.setBounds(6, 7, 128, 55);

        cancelButton.setText("取消重寫");
        cancelButton.addActionListener(new AnswerResetListener(this));
        reasonPanel.add(cancelButton);
        cancelButton.setBounds(555, 7, 90, 27);

        submitButton.setText("確定送出");
        submitButton.addActionListener(new AnswerApplyListener(this));
        reasonPanel.add(submitButton);
        submitButton.setBounds(461, 7, 90, 27);

        reasonScroll.setBackground(new Color(255, 255, 255));
        reasonScroll.setPreferredSize(new Dimension(23, 23));
        reasonArea.setColumns(20);
        reasonArea.setRows(5);
        reasonArea.setMinimumSize(new Dimension(312, 27));
        reasonArea.setPreferredSize(new Dimension(312, 27));
        reasonArea.addMouseListener(new AnswerHoverAdapter(this));
        reasonScroll.setViewportView(reasonArea);

        reasonPanel.add(reasonScroll);
        reasonScroll.setBounds(131, 20, 278, 40);

        remainingLabel.setFont(new Font("Dialog", 0, 14));
        reasonPanel.add(remainingLabel);
        remainingLabel.setBounds(413, 19, 42, 27);

        saveButton.setText("記錄答案");
        saveButton.addActionListener(new AnswerActionListener(this));
        reasonPanel.add(saveButton);
        saveButton.setBounds(461, 38, 90, 27);

        recallButton.setText("取回答案");
        recallButton.addActionListener(new AnswerRefreshListener(this));
        reasonPanel.add(recallButton);
        recallButton.setBounds(554, 37, 92, 28);

        mainPanel.add(reasonPanel);
        // Starts at y 473, just under the split pane's 474-pixel height, so the reason strip sits
        // directly below the editor.
        reasonPanel.setBounds(-1, 473, 650, 67);

        gbConstraints = new GridBagConstraints();

        // Default GridBagConstraints use RELATIVE placement, so rightPanel, added later with fresh
        // defaults, lands to the right of mainPanel in the same row.
        add(mainPanel, gbConstraints);

        rightPanel.setLayout(new GridBagLayout());
        rightPanel.setBackground(Color.blue);
        rightPanel.setMinimumSize(new Dimension(300, 600));
        rightPanel.setPreferredSize(new Dimension(300, 600));
        outputPanel.setLayout(new GridLayout(1, 0));
        outputPanel.setBackground(Color.pink);
        outputPanel.setFont(new Font("Serif", 0, 16));
        outputScroll.setBackground(new Color(255, 255, 255));
        outputScroll.setFont(new Font("Serif", 0, 16));
        outputArea.setColumns(20);
        outputArea.setEditable(false);
        outputArea.setFont(new Font("Dialog", 0, 16));
        outputArea.setRows(5);
        outputArea.setTabSize(4);
        outputArea.setWrapStyleWord(true);
        outputArea.addMouseListener(new AnswerPointerAdapter(this));
        outputScroll.setViewportView(outputArea);

        outputPanel.add(outputScroll);
        gbConstraints = new GridBagConstraints();
        // ipadx and ipady add 300 and 500 pixels to the output panel's minimum size inside
        // rightPanel.
        gbConstraints.ipadx = 300;
        gbConstraints.ipady = 500;
        rightPanel.add(outputPanel, gbConstraints);

        statusPanel.setLayout(new BorderLayout());
        statusPanel.setBackground(Color.green);
        statusPanel.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
        statusBar.setMinimumSize(new Dimension(300, 60));
        statusPanel.add(statusBar, BorderLayout.CENTER);

        // Row 1 of rightPanel's grid puts the status bar directly under the output panel in row 0.
        gbConstraints = new GridBagConstraints();
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 1;
        gbConstraints.ipadx = 300;
        gbConstraints.ipady = 60;
        rightPanel.add(statusPanel, gbConstraints);

        gbConstraints = new GridBagConstraints();

        add(rightPanel, gbConstraints);

        // Nickname falls back to the learner id both when there is no row and when the column is
        // null.
        String sql = "SELECT Nickname FROM LearnerGeneral WHERE LearnerID='" + escapeSql(this.learnerId) + "'";
        QueryResult rs = DB.executeQuery(sql);

        if (rs.next()) {
            String value = rs.getString("Nickname");
            if (value != null) {
                nickname = new String(value);
            } else {
                nickname = new String(this.learnerId);
            }
        } else {
            nickname = new String(this.learnerId);
        }
        DB.closeResult(rs);

        // The status bar gets the learner and problem before any mode decision, so all three paths
        // below share it.
        statusBar.setSenderPid(this.learnerId, this.problemId);
        statusBar.setSender(this.learnerId, nickname);

        // At this point maxErrorCount is still 0 and errorCount 0, so remaining is 0 and the label
        // reads 剩0次; recordAnswer recomputes it after loadErrorLimit has run.
        int remaining = maxErrorCount - errorCount;
        if (maxErrorCount - errorCount <= 3) {
            String remainText = Integer.toString(remaining);
            remainingLabel.setText("剩" + remainText + "次");
        }

        // Review path: shows the problem's own code with an empty reason and returns before any
        // week or progress query.
        if (reviewMode) {
            reasonArea.setText("");

            loadProblem();

            splitPane.setDividerLocation(493);

            repaint();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            return;
        }

        // Stays true when CurrentWeek has no row, so a missing week record counts as open.
        boolean systemOpen = true;

        sql = "SELECT * FROM CurrentWeek";
        QueryResult weekRS = DB.executeQuery(sql);

        if (weekRS.next()) {
            systemOpen = weekRS.getBoolean("IsOpen");
        }

        boolean learnerPowerUser = false; // 用來區別是否是 PowerUser

        sql = "SELECT * FROM LearnerGeneral where LearnerID='" + escapeSql(this.learnerId) + "'";
        QueryResult tmpRS = DB.executeQuery(sql); // 先看看是不是在能力欄位中有打勾

        if (tmpRS.next()) {
            learnerPowerUser = tmpRS.getBoolean("PowerUser");
        }

        // When there is no progress row, none of the branches run and the editor stays empty.
        sql = "SELECT AnswerCode,Reason,CorrectOrNot FROM LatestAnsweringProgress WHERE LearnerID='" + escapeSql(this.learnerId) + "' AND PID=" + this.problemId + " ORDER BY PID";
        rs = DB.executeQuery(sql);

        if ((rs != null) && (rs.next())) {
            this.answerCode = rs.getString("AnswerCode");

            // All three open results are closed before throwing, because the shared close at the
            // end is skipped by the exception.
            if (this.answerCode == null) {
                DB.closeResult(weekRS);
                DB.closeResult(tmpRS);
                DB.closeResult(rs);
                throw new Exception("AnswerCode undefined in LatestAnsweringProgress[] when PID = " + this.problemId);
            }

            String correctOrNot = rs.getString("CorrectOrNot");
            if (correctOrNot == null) {
                DB.closeResult(weekRS);
                DB.closeResult(tmpRS);
                DB.closeResult(rs);
                throw new Exception("CorrectOrNot undefined in LatestAnsweringProgress[] when PID = " + this.problemId);
            }

            // A null Reason becomes empty so reasonArea.setText and later SQL concatenation get a
            // string.
            this.reason = rs.getString("Reason");
            if (this.reason == null) {
                this.reason = "";
            }

            // Power users skip both blocks and always restore their answer for editing, whether
            // the system is open or the problem is solved.
            if (!(learnerPowerUser)) {
                if (!(systemOpen)) {
                    JOptionPane.showMessageDialog(this, "系統已關閉了!!");
                    new StringBuilder().append("學生在系統關閉後來看題目，題號為：").append(this.problemId);
                    DB.reset();

                    // 瀏覽題目時，將答案中的 E＊ 標記改成 R＊。
                    this.answerCode = this.answerCode.replaceAll("E＊", "R＊");

                    // Marked as saved so the controller sees nothing pending for a view that
                    // cannot be submitted.
                    this.controller.m_answerSaved = true;

                    reasonArea.setEditable(false);
                    submitButton.setEnabled(false);
                    cancelButton.setEnabled(false);

                    remainingLabel.setText("系統已關閉");

                    reasonArea.setText(this.reason);

                    // Same parse as loadProblem: "R＊a＃x＄E＊b" gives codeLines ["R＊a","E＊b"] and
                    // displayLines ["x", null]. Each item must be non-empty, since charAt(0) is
                    // read.
                    StringBuffer tmpString = new StringBuffer(TextEscaper.unescapeNewlines(this.answerCode));
                    this.codeLines = tmpString.toString().split("＄");
                    this.displayLines = new String[this.codeLines.length];

                    for (int index = 0; index < this.codeLines.length; index++) {
                        String[] tmpLine = this.codeLines[index].split("＃");
                        this.codeLines[index] = tmpLine[0];

                        if ((tmpLine[0].charAt(0) == 'R') || (tmpLine[0].charAt(0) == 'r')) {
                            if ((tmpLine.length >= 2) && (tmpLine[1].length() > 0)) {
                                this.displayLines[index] = tmpLine[1];
                            } else {
                                this.displayLines[index] = tmpLine[0];
                            }
                        }
                    }

                    codeEditor.setItems(this.codeLines, false);
                    codeEditor.layoutItems();

                    // Moving the divider down one pixel and back leaves it where it was but makes
                    // the split pane lay out the editor again with its new items.
                    splitPane.setDividerLocation(splitPane.getDividerLocation() - 1);
                    splitPane.setDividerLocation(splitPane.getDividerLocation() + 1);

                    repaint();
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                } else if (correctOrNot.equals("C") || correctOrNot.equals("Y")) {
                    JOptionPane.showMessageDialog(this, "此題你已答對囉!!");
                    new StringBuilder().append("學生在答對後來看題目，題號為：").append(this.problemId);
                    DB.reset();

                    // 瀏覽題目時，將答案中的 E＊ 標記改成 R＊。
                    this.answerCode = this.answerCode.replaceAll("E＊", "R＊");

                    this.controller.m_answerSaved = true;

                    reasonArea.setEditable(false);
                    submitButton.setEnabled(false);
                    cancelButton.setEnabled(false);

                    remainingLabel.setText("已答對");

                    reasonArea.setText(this.reason);

                    StringBuffer tmpString = new StringBuffer(TextEscaper.unescapeNewlines(this.answerCode));
                    this.codeLines = tmpString.toString().split("＄");
                    this.displayLines = new String[this.codeLines.length];

                    for (int index = 0; index < this.codeLines.length; index++) {
                        String[] tmpLine = this.codeLines[index].split("＃");
                        this.codeLines[index] = tmpLine[0];

                        if ((tmpLine[0].charAt(0) == 'R') || (tmpLine[0].charAt(0) == 'r')) {
                            if ((tmpLine.length >= 2) && (tmpLine[1].length() > 0)) {
                                this.displayLines[index] = tmpLine[1];
                            } else {
                                this.displayLines[index] = tmpLine[0];
                            }
                        }
                    }

                    codeEditor.setItems(this.codeLines, false);
                    codeEditor.layoutItems();

                    splitPane.setDividerLocation(splitPane.getDividerLocation() - 1);
                    splitPane.setDividerLocation(splitPane.getDividerLocation() + 1);

                    repaint();
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                } else {
                    // Open system and an unsolved problem: the learner continues from the stored
                    // answer with editing enabled.
                    restoreAnswer();
                }
            } else {
                restoreAnswer();
            }
        }

        // Closed on every path that does not throw, including both read-only branches and
        // restoreAnswer.
        DB.closeResult(weekRS);
        DB.closeResult(tmpRS);
        DB.closeResult(rs);
    }

    // ==============================================================
    // 負責功能：答案核心邏輯
    // ==============================================================
    private void loadProblem() {
        // Stays empty when the Problem row is missing; splitting an empty string yields one empty
        // item, and charAt(0) then throws.
        String answer = "";
        String sql = "SELECT * FROM Problem WHERE PID=" + problemId;
        QueryResult rs = DB.executeQuery(sql);
        if (rs.next()) {
            answer = rs.getString("Code");
        }
        DB.closeResult(rs);

        // unescapeNewlines restores the newlines stored in escaped form before items are split on
        // ＄ and ＃.
        StringBuffer unescapedAnswer = new StringBuffer(TextEscaper.unescapeNewlines(answer));
        codeLines = unescapedAnswer.toString().split("＄");
        displayLines = new String[codeLines.length];
        for (int i = 0; i < codeLines.length; i++) {
            String[] line = codeLines[i].split("＃");
            codeLines[i] = line[0];
            if (line[0].charAt(0) == 'R' || line[0].charAt(0) == 'r') {
                if (line.length >= 2 && line[1].length() > 0) {
                    displayLines[i] = line[1];
                } else {
                    displayLines[i] = line[0];
                }
            }
        }
        // Replaces all editor items; the previous codeLines and displayLines are dropped with
        // them.
        codeEditor.setItems(codeLines, false);
        codeEditor.layoutItems();
    }

    /**
     * Loads errorCount, retries an empty answer, then fills the editor and reason area from
     * answerCode. The result holding NowErrorTimes stays open until the end.
     */
    private void restoreAnswer() {
        String sql = "SELECT NowErrorTimes FROM LatestAnsweringProgress WHERE LearnerID='" + escapeSql(this.learnerId) + "' and PID=" + this.problemId;
        QueryResult rs = DB.executeQuery(sql);

        if (rs.next()) {
            this.errorCount = rs.getInt("NowErrorTimes");
        }

        // An answer counts as empty here when, after removing spaces and @, it is blank or starts
        // with R＊＃; up to three fresh reads follow, each after DB.CloseDB, and the loop stops as
        // soon as a non-empty answer appears.
        if (isEmptyAnswer(this.answerCode)) {
            int loopCount = 0;
            int maxLoop = 3;

            while ((loopCount < maxLoop) &&
                    (isEmptyAnswer(this.answerCode))) {
                DB.CloseDB();

                sql = "SELECT AnswerCode FROM LatestAnsweringProgress WHERE LearnerID='" + escapeSql(this.learnerId) + "' AND PID=" + this.problemId + " ORDER BY PID";
                QueryResult retryRS = DB.executeQuery(sql);

                if ((retryRS != null) && (retryRS.next())) {
                    this.answerCode = retryRS.getString("AnswerCode");
                }
                if (retryRS != null) {
                    DB.closeResult(retryRS);
                }
                loopCount++;
            }
        }

        QueryResult codeRS = null;
        // This fallback needs answerCode to be exactly empty; "R＊＃x" passes the retry test above
        // but not this one, so such an answer is shown as is instead of the Code column.
        if ((this.answerCode.equals("")) &&
                ((codeRS = DB.executeQuery("SELECT Code FROM LatestAnsweringProgress WHERE LearnerID='" + escapeSql(this.learnerId) + "' AND PID=" + this.problemId + " ORDER BY PID")) != null) &&
                (codeRS.next())) {
            this.answerCode = codeRS.getString("Code");
        }
        if (codeRS != null) {
            DB.closeResult(codeRS);
        }

        // The reason comes from the constructor's progress read; restoreAnswer does not query it
        // again.
        reasonArea.setText(this.reason);

        StringBuffer unescapedAnswer = new StringBuffer(TextEscaper.unescapeNewlines(this.answerCode));
        this.codeLines = unescapedAnswer.toString().split("＄");
        this.displayLines = new String[this.codeLines.length];
        for (int i = 0; i < this.codeLines.length; i++) {
            String[] line = codeLines[i].split("＃");
            this.codeLines[i] = line[0];
            if (line[0].charAt(0) == 'R' || line[0].charAt(0) == 'r') {
                if (line.length >= 2 && line[1].length() > 0) {
                    this.displayLines[i] = line[1];
                } else {
                    this.displayLines[i] = line[0];
                }
            }
        }
        codeEditor.setItems(this.codeLines, false);
        codeEditor.layoutItems();

        repaint();

        DB.closeResult(rs);
    }

    /**
     * Writes one attempt with the given grade letter. It inserts a history row into
     * LearnerAnswerOfCPN1, then copies the same answer, reason, errorCount and grade into
     * LatestAnsweringProgress. It throws if LearnerProblemRecord has no row for this learner and
     * problem.
     */
    private void recordAnswer(String gradeStatus) throws Exception {
        int remaining = this.maxErrorCount - this.errorCount;
        // Example: limit 5 and 3 errors gives remaining 2, shown as 剩2次; with 4 or more remaining,
        // the label keeps its old text.
        if (this.maxErrorCount - this.errorCount <= 3) {
            String remainText = Integer.toString(remaining);
            this.remainingLabel.setText("剩" + remainText + "次");
        }

        String sql = "SELECT * FROM Problem WHERE PID=" + this.problemId;
        QueryResult rs = DB.executeQuery(sql);
        if (rs.next()) {
            rs.getString("ProblemContent");
        }
        DB.closeResult(rs);

        Date answerDateTime = null;
        Time answerTime = null;
        long spendTime = -1L;

        // TOP 1 with ORDER BY LocalNo DESC picks the newest record; its DateTime is where the
        // answering time is counted from.
        sql = "SELECT TOP 1 DateTime FROM LearnerProblemRecord WHERE learnerID='" + escapeSql(this.learnerId) + "' AND PID=" + this.problemId + " ORDER BY LocalNo DESC";
        rs = DB.executeQuery(sql);

        if (rs.next()) {
            // The date and time parts of the same column are joined with a space into the literal
            // that DATEDIFF(second, …, getdate()) compares with the database server's clock.
            answerDateTime = rs.getDate("DateTime");
            answerTime = rs.getTime("DateTime");
            // computeTotal is divided by 1000 in the insert, with integer division, so 12500 is
            // stored as 12.
            spendTime = this.codeEditor.computeTotal();

            // 記錄學生的作答
            sql = "INSERT INTO LearnerAnswerOfCPN1 (learnerID, PID, AnswerCode, AnswerReason ,CorrectOrNot, SpendTime, SpendTimeOnAnswering) VALUES ('" + escapeSql(this.learnerId) + "', " + this.problemId + ", '" + getAnswerText().replaceAll("'", "''") + "', '" + this.reasonArea.getText().replaceAll("'", "''") + "', '" + gradeStatus + "', " // whether correct or not(C--->correct/W--->Wrong/T--->Time sign)
                    + " DATEDIFF(second, '" + answerDateTime.toString() + " " + answerTime.toString() + "' ,getdate()) " + ", " + spendTime / 1000 + ")";

            // The history insert comes before the progress update; if the update fails, the
            // history row is already written.
            DB.executeUpdate(sql);

            sql = "SELECT * FROM CurrentWeek";
            QueryResult weekRS = DB.executeQuery(sql);

            if (weekRS.next()) {
                weekRS.getInt("WeekNo");
            }

            DB.closeResult(weekRS);

            // NowErrorTimes takes the caller's current errorCount, so callers must change the
            // count before this call for it to be stored.
            sql = "Update LatestAnsweringProgress set AnswerCode='" + getAnswerText().replaceAll("'", "''") + "' , " + "Reason='" + this.reasonArea.getText().replaceAll("'", "''") + "' , " + "NowErrorTimes=" + this.errorCount + " ," + "CorrectOrNot='" + gradeStatus + "'" + " where LearnerID='" + escapeSql(this.learnerId) + "' and PID=" + this.problemId;

            DB.executeUpdate(sql);

            DB.closeResult(rs);
        } else {
            DB.closeResult(rs);
            throw new Exception("(ProgramCoding_insertLearnerAnsweringRecord確定送出) 在 LearnerProblemRecord[] 找不到 PID=" + this.problemId + " 的紀錄");
        }
    }

    /**
     * Joins every editor item from the first checked item through the last checked item, each
     * followed by a newline, including unchecked items in between. With items 0–5 and only 2 and 4
     * checked, it returns items 2, 3 and 4. It needs at least one checked item, since both scans
     * stop only on a checked one.
     */
    final String getAnswerText() {
        StringBuffer text = new StringBuffer();

        int startPos = 0;
        int endPos = codeEditor.getTotalCount() - 1;

        while (!codeEditor.isItemChecked(startPos)) {
            startPos++;
        }
        while (!codeEditor.isItemChecked(endPos)) {
            endPos--;
        }

        for (int i = startPos; i <= endPos; i++) {
            text.append(codeEditor.getItemText(i)).append("\n");
        }
        return text.toString();
    }

    /**
     * Builds a complete program from the problem code, with the pattern's SolutionCode in the
     * middle. It returns "" when either text is null or empty, and throws when the Problem row is
     * missing. Items are read with unescapeText, not unescapeNewlines.
     */
    private static String loadCorrectSolution(int problemId) throws Exception {
        String codeSource = "";
        String sql = "SELECT Code FROM Problem WHERE PID=" + problemId;
        QueryResult rs = DB.executeQuery(sql);

        if (rs.next()) {
            codeSource = rs.getString("Code");
            DB.closeResult(rs);

            String solutionOnly = "";
            sql = "SELECT SolutionCode FROM CodePattern WHERE PID=" + problemId;
            rs = DB.executeQuery(sql);
            // If CodePattern has several rows for the problem, the last one read is used.
            while (rs.next()) {
                solutionOnly = rs.getString("SolutionCode");
            }
            DB.closeResult(rs);

            if ((codeSource != null) && (solutionOnly != null) && (codeSource.length() > 0) && (solutionOnly.length() > 0)) {
                StringBuffer codeBuffer = new StringBuffer(TextEscaper.unescapeText(codeSource));
                String[] lines = codeBuffer.toString().split("＄");
                String[] tokens = new String[lines.length];

                // Items not marked R or r, and R items with an empty or missing second part, become
                // NA.
                for (int i = 0; i < lines.length; i++) {
                    String[] segments = lines[i].split("＃");
                    if (!((segments[0].charAt(0) == 'R') || (segments[0].charAt(0) == 'r'))) {
                        tokens[i] = "NA";
                    } else if (segments.length > 1 && segments[1].length() > 0) {
                        tokens[i] = segments[1];
                    } else {
                        tokens[i] = "NA";
                    }

                }

                // startPos ends on the first NA token and endPos on the last one, so at least one
                // NA token is needed; everything from the first NA through the last NA is replaced
                // by the solution.
                int startPos = 0;
                int endPos = lines.length - 1;

                while (!tokens[startPos].equalsIgnoreCase("NA")) {
                    startPos++;
                }

                while (!tokens[endPos].equalsIgnoreCase("NA")) {
                    endPos--;
                }

                // Example: tokens [h, NA, NA, t] give startPos 1 and endPos 2, so the result is
                // "h\n", the solution and "\n", then "t\n".
                StringBuffer finalBuffer = new StringBuffer();
                for (int i = 0; i < startPos; i++) {
                    finalBuffer.append(tokens[i]).append("\n");
                }
                finalBuffer.append(solutionOnly).append("\n");
                for (int i = endPos + 1; i < lines.length; i++) {
                    finalBuffer.append(tokens[i]).append("\n");
                }
                return finalBuffer.toString();
            }

            return "";
        }

        throw new Exception("(CALApplet_get真正完整的正確程式碼) 在題目[] 找不到 PID=" + problemId + " 的紀錄");
    }

    /**
     * Removes every space and @ first. Example: "R ＊＃x" becomes "R＊＃x" and counts as empty. After
     * stripping, a string shorter than three characters makes substring throw, and a null argument
     * throws as well.
     */
    private static boolean isEmptyAnswer(String codeSource) {
        boolean isEmpty = false;

        String tmpCodeSource = codeSource.replaceAll(" ", "");
        tmpCodeSource = tmpCodeSource.replaceAll("@", "");

        if (tmpCodeSource.equals("")) {
            isEmpty = true;
        } else if (tmpCodeSource.substring(0, 3).equals("R＊＃")) {
            isEmpty = true;
        }

        return isEmpty;
    }

    /**
     * Doubles single quotes for SQL literals; null gives null, which string concatenation then
     * writes as the text null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

    /**
     * Must run before submissions for the wrong-answer limit to apply; maxErrorCount keeps its
     * value when the Problem row is missing. The status bar is initialized after the limit is
     * read.
     */
    final void loadErrorLimit() throws Exception {
        String sql = "select * from Problem where PID=" + problemId;
        QueryResult rs = DB.executeQuery(sql);

        if (rs.next()) {
            maxErrorCount = rs.getInt("ErrorTimes");
        }
        DB.closeResult(rs);
        statusBar.initialize();
    }

    final void refreshStatus() {
        statusBar.stopRefresh();
    }

    // ==============================================================
    // 事件處理
    // ==============================================================
    void messageScrollPaneMouseEntered(MouseEvent evt) {
        // Pointer movement over the message list only calls DB.reset; any Throwable is shown in a
        // dialog instead of reaching the event thread.
        try {
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jScrollPane訊息.mouseEntered() of CPN1ofA : ", e);
        }
    }

    void messageScrollPaneMouseExited(MouseEvent evt) {
        try {
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jScrollPane訊息.mouseExited() of CPN1ofA : ", e);
        }
    }

    /**
     * The editor enter and exit handlers do the same: DB.reset, with failures shown in a dialog.
     */
    void answerZoneMouseEntered(MouseEvent evt) {
        try {
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in answerZone答案.mouseEntered() of CPN1ofA : ", e);
        }
    }

    void answerZoneMouseExited(MouseEvent evt) {
        try {
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in answerZone答案.mouseExited() of CPN1ofA : ", e);
        }
    }

    // 取消重寫：重新載入題目原本的程式碼。
    void cancelButtonActionPerformed(ActionEvent evt) {
        try {
            // Reloads the problem's own code into codeLines and displayLines, discarding the
            // editor contents; the reason text, errorCount and any saved TempCode are left alone.
            if (state == 1) {
                DB.reset();
                Toolkit.getDefaultToolkit().beep();

                loadProblem();

                // loadProblem has already set the items; this repeats setItems with the same
                // arrays only when the editor is non-empty.
                if (codeEditor.getTotalCount() > 0) {
                    codeEditor.setItems(codeLines, false);
                    codeEditor.layoutItems();
                }
            }
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton取消重寫.actionPerformed() of CPN1ofA : ", e);
        }
    }

    // 確定送出：編譯並測試作答，依結果記錄與提示。
    void submitButtonActionPerformed(ActionEvent evt) {
        try {
            // Runs on the event thread, so the wait cursor and every dialog below block the UI
            // until the compile and test calls return.
            DB.reset();
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            reason = reasonArea.getText();
            // Only an exactly empty reason is refused; whitespace-only text is submitted.
            if (reason.equals("")) {
                JOptionPane.showMessageDialog(this, "原因沒填不給你送出!");
            } else {
                // Clears messages from the previous submission and collapses the list again.
                resultList.setListData(new Vector());
                splitPane.setDividerLocation(493);

                int sourceLineCount = 0;
                int answerLineCount = 0;
                sourceLines.clear();
                answerLines.clear();
                lineMap.clear();

                // 建立送出程式碼的行號與編排區行號的對應表
                int blockStart = 0;
                // Every item must be checked or start with R or r; otherwise displayLines[i] is
                // null and the StringReader below throws. Checked items take the current editor
                // text as the text to submit.
                for (int i = 0; i < displayLines.length; i++) {
                    if (codeEditor.isItemChecked(i)) {
                        displayLines[i] = codeEditor.getItemText(i);
                    }
                    LineNumberReader sourceReader = new LineNumberReader(new StringReader(codeEditor.getItemText(i)));
                    String sourceLine;
                    while ((sourceLine = sourceReader.readLine()) != null) {
                        sourceLineCount++;
                        sourceLines.add(sourceLine);
                    }
                    LineNumberReader answerReader = new LineNumberReader(new StringReader(displayLines[i]));
                    int lastMatch = blockStart - 1;
                    String answerLine;
                    while ((answerLine = answerReader.readLine()) != null) {
                        answerLineCount++;
                        answerLines.add(answerLine);
                        int j;
                        for (j = lastMatch + 1; j < sourceLines.size() && j >= 0; j++) {
                            String candidate = (String) sourceLines.get(j);
                            if (answerLine.trim().equals(candidate.trim())) {
                                lineMap.put(String.valueOf(answerLineCount), new Integer(j + 1));
                                lastMatch = j;
                                break;
                            }
                        }
                        // The loop ran off the end without a match, so the line maps to -1; later
                        // items still search from their own first editor line.
                        if (j >= sourceLines.size()) {
                            lineMap.put(String.valueOf(answerLineCount), new Integer(-1));
                        }
                    }
                    blockStart = sourceLineCount;
                }
                // The line lists are emptied here; only lineMap is needed after this point.
                answerLines.trimToSize();
                sourceLines.trimToSize();
                answerLines.clear();
                sourceLines.clear();

                StringBuffer code = new StringBuffer();
                // The submitted program holds, for each item, its display text: the stored second
                // part of R items, or the editor text of checked items.
                for (int i = 0; i < displayLines.length; i++) {
                    code.append(displayLines[i] + "\n");
                }

                Vector messages = new Vector();
                Vector warnings = new Vector();
                new Vector();
                new Vector();
                CompilerClient judge = new CompilerClient(serverAddress);
                // The result code picks the branch: 0 compiled, 4 compile timeout, 3 parameter
                // error, and any other value is a compile error whose messages fill the messages
                // vector.
                int compileResult = judge.compileCode(learnerId, problemId, code.toString(), "C", false, learnerId, -999, messages, warnings);
                if (compileResult == 0) {
                    // Throws when the Problem row is missing, which aborts the submission before
                    // test data are fetched.
                    loadCorrectSolution(problemId);
                    String pidText = Integer.toString(problemId);
                    String result = judge.fetchTestData(learnerId, pidText, "C", false, learnerId, -999);
                    // A reply that has "Exception occurred" within its first five characters is a
                    // server failure; it is thrown so the catch shows the reply text.
                    if (-1 < result.indexOf("Exception occurred") && result.indexOf("Exception occurred") < 5) {
                        throw new Exception("Error occurred on Linux server! \nMessage returned by Linux server is as follows.\n//===\n"
                                + result);
                    }
                    // Right stores Y, then zeroes the count in memory and in the database, because
                    // recordAnswer wrote the count as it stood before the reset.
                    if (result.equalsIgnoreCase("Right")) {
                        recordAnswer("Y");
                        errorCount = 0;
                        DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + errorCount + " where LearnerID='" + escapeSql(learnerId)
                                + "' and PID=" + problemId);
                        codeEditor.updateItems();
                        codeEditor.refreshItems();
                        JOptionPane.showMessageDialog(this, "恭喜你答對了!!");
                        controller.submitAnswer(true, false);
                    } else if (result.equalsIgnoreCase("Statement")) {
                        recordAnswer("S");
                        codeEditor.updateItems();
                        codeEditor.refreshItems();
                        JOptionPane.showMessageDialog(this, "Statement object cannot be created。", "錯誤",
                                JOptionPane.ERROR_MESSAGE);
                    } else if (result.equalsIgnoreCase("TimeOut")) {
                        recordAnswer("T");
                        codeEditor.updateItems();
                        codeEditor.refreshItems();
                        JOptionPane.showMessageDialog(this,
                                "你寫的程式在限定時間內沒有任何回應，可能有包含無窮迴圈或其它的Bug。",
                                "錯誤", JOptionPane.ERROR_MESSAGE);
                    } else if (!result.equalsIgnoreCase("Error") && !result.equalsIgnoreCase("fail")) {
                        if (result.equalsIgnoreCase("Wrong")) {
                            errorCount++;
                            // The limit is reached at equality, as in the test-data branch. With a
                            // limit of 3, the third Wrong result ends the problem.
                            if (errorCount >= maxErrorCount) {
                                recordAnswer("F");
                                codeEditor.updateItems();
                                codeEditor.refreshItems();
                                errorCount = 0;
                                // The attempt is stored as F with the count at the limit, then
                                // the stored count is set back to 0.
                                DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + errorCount + " where LearnerID='"
                                        + escapeSql(learnerId) + "' and PID=" + problemId);
                                JOptionPane.showMessageDialog(this, "你已超過可答錯的次數", "錯誤",
                                        JOptionPane.ERROR_MESSAGE);
                                controller.submitAnswer(false, true);
                            } else {
                                // The count is written before recordAnswer("W"), which then writes
                                // the same value again along with the W grade.
                                DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + errorCount + " where LearnerID='"
                                        + escapeSql(learnerId) + "' and PID=" + problemId);
                                recordAnswer("W");
                                codeEditor.updateItems();
                                codeEditor.refreshItems();
                                JOptionPane.showMessageDialog(this,
                                        "你的答案錯誤，且無法通過測試，不給看測試數據!",
                                        "錯誤", JOptionPane.ERROR_MESSAGE);
                            }
                        } else {
                            // 回傳格式：測試輸入＠正確輸出＠學生輸出
                            errorCount++;
                            // Any other reply is test data: input, expected output and actual
                            // output separated by ＠. Missing parts become empty, so a reply
                            // without ＠ shows only the input.
                            String[] parts = result.trim().split("＠");
                            String testInput = parts[0];
                            String expectedOutput = parts.length > 1 ? parts[1] : "";
                            String actualOutput = parts.length > 2 ? parts[2] : "";
                            StringBuffer inputBuffer = new StringBuffer(TextEscaper.unescapeText(testInput));
                            outputArea.setText("當" + inputBuffer.toString()
                                    + "\n\n時，正確的輸出內容應該是：\n\n"
                                    + expectedOutput
                                    + "\n\n而你的程式輸出的內容為：\n\n"
                                    + actualOutput);
                            // Shares the limit rule with the Wrong branch, but it records N below
                            // the limit, and the test data stay visible either way.
                            if (errorCount >= maxErrorCount) {
                                recordAnswer("F");
                                codeEditor.updateItems();
                                codeEditor.refreshItems();
                                errorCount = 0;
                                DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + errorCount + " where LearnerID='"
                                        + escapeSql(learnerId) + "' and PID=" + problemId);
                                JOptionPane.showMessageDialog(this, "你已超過可答錯的次數", "錯誤",
                                        JOptionPane.ERROR_MESSAGE);
                                controller.submitAnswer(false, true);
                            } else {
                                DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + errorCount + " where LearnerID='"
                                        + escapeSql(learnerId) + "' and PID=" + problemId);
                                recordAnswer("N");
                                codeEditor.updateItems();
                                codeEditor.refreshItems();
                                JOptionPane.showMessageDialog(this, "你的答案錯誤！請看測試數據的結果。");
                            }
                        }
                    } else {
                        // Error and fail replies are recorded as A without counting as a wrong
                        // answer.
                        recordAnswer("A");
                        codeEditor.updateItems();
                        codeEditor.refreshItems();
                        JOptionPane.showMessageDialog(this,
                                "你寫的程式在檢查的過程中發生異常終止，請再試一次或是通知助教。",
                                "錯誤", JOptionPane.ERROR_MESSAGE);
                    }
                } else if (compileResult == 4) {
                    // Neither a compile timeout nor a parameter error is recorded or counted, so
                    // the learner can simply resubmit.
                    JOptionPane.showMessageDialog(this,
                            "你寫的程式無法在限定時間內compile完成，請再按一次[確定送出]。",
                            "錯誤", JOptionPane.ERROR_MESSAGE);
                } else if (compileResult == 3) {
                    JOptionPane.showMessageDialog(this, "Parameter Error!請通知助教!謝謝!", "錯誤",
                            JOptionPane.ERROR_MESSAGE);
                } else {
                    // Every other compile result counts as a compile error and is stored as E
                    // before the messages are rewritten; errorCount does not change.
                    recordAnswer("E");
                    // 將編譯訊息中的行號換成編排區的行號
                    if (messages.size() > 0) {
                        for (int i = 0; i < messages.size(); i++) {
                            String message = (String) messages.get(i);
                            // Each message must contain the full-width colon; the text before it
                            // is the submitted line number, and detail keeps the colon itself.
                            String lineText = message.substring(0, message.indexOf("：")).trim();
                            String detail = message.substring(message.indexOf("：")).trim();
                            Integer editorLine = (Integer) lineMap.get(lineText.toString());
                            if (editorLine != null) {
                                String padding = "";
                                // Pads the editor line to a fixed width: 7 becomes "   7" and 123
                                // becomes " 123". A -1 mapping also gets three spaces, giving "
                                // -1".
                                if (editorLine.intValue() >= 100) {
                                    padding = " ";
                                } else if (editorLine.intValue() >= 10) {
                                    padding = "  ";
                                } else if (editorLine.intValue() < 10) {
                                    padding = "   ";
                                }
                                messages.set(i, padding + editorLine.toString() + detail);
                            } else {
                                messages.set(i, "    " + detail);
                            }
                        }
                        resultList.setListData(messages);
                        // Moving the divider up from 493 to 450 makes the rewritten messages
                        // visible.
                        splitPane.setDividerLocation(450);
                    }
                    JOptionPane.showMessageDialog(this, "您的程式有compile error!!", "錯誤", JOptionPane.ERROR_MESSAGE);
                }
            }
            // The cursor is reset on the normal path and again in the catch, so an exception does
            // not leave the wait cursor on.
            repaint();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } catch (Throwable e) {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            E.ShowExceptionDialog("Exception occurred in jButton確定送出.actionPerformed() of CPN1ofA : ", e);
        }
    }

    void reasonAreaMouseEntered(MouseEvent evt) {
        try {
            // Only the entry time is kept; the exit handler turns it into a stay length.
            mouseEnterTime = new Date();
            new StringBuilder().append(problemId).append("游標移進作答的<原因>區塊");
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jTextArea原因.mouseEntered() of CPN1ofA : ", e);
        }
    }

    void reasonAreaMouseExited(MouseEvent evt) {
        try {
            mouseExitTime = new Date();
            // Milliseconds between the latest enter and this exit, for example 1500 for one and a
            // half seconds.
            long stayTime = mouseExitTime.getTime() - mouseEnterTime.getTime();
            new StringBuilder().append("游標離開作答的<原因>區塊，共停留了").append(stayTime).append("毫秒");
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jTextArea原因.mouseExited() of CPN1ofA : ", e);
        }
    }

    // 記錄答案：依目前編排區內容組出答案字串。
    void saveButtonActionPerformed(ActionEvent evt) {
        // Builds a draft in the same ＄/＃ item format and stores it, with newlines escaped, in
        // TempCode. Checked items are written as E items whose answer part is the editor text;
        // unchecked items become R items whose answer part is the next expected piece taken from
        // the stored Code.
        try {
            String collected = "";
            String sql = "SELECT * FROM LatestAnsweringProgress WHERE LearnerID='" + escapeSql(learnerId) + "' AND PID="
                    + problemId + "";
            QueryResult rs = DB.executeQuery(sql);
            if (rs.next()) {
                String code = rs.getString("Code");
                StringBuffer codeBuffer = new StringBuffer(code);
                int pos = 0;
                // Collects the text between each ＃ and the next ＄ of the stored Code, each piece
                // followed by ＃. Example: R＊a＃x＄R＊b＃y＄ gives x＃y＃. A ＃ with no later ＄ ends
                // the scan. A ＃ at index 0 is not picked up.
                while ((pos = codeBuffer.indexOf("＃", pos)) > 0) {
                    int end;
                    if ((end = codeBuffer.indexOf("＄", pos)) > 0) {
                        String prefix = collected + codeBuffer.substring(pos + 1, end).toString();
                        collected = prefix + "＃";
                        pos = end;
                    } else {
                        break;
                    }
                }
            }
            DB.closeResult(rs);

            // collected is unescaped with unescapeText before the ＃ positions are searched, so
            // those positions refer to the unescaped text.
            StringBuffer expected = new StringBuffer(TextEscaper.unescapeText(collected));
            String itemSeparator = "＄";
            String answerSeparator = "＃";
            String markSeparator = "＊";
            StringBuffer saved = new StringBuffer();
            int start = 0;
            int hashPos = 0;
            for (int i = 0; i < codeEditor.getTotalCount(); i++) {
                saved.append(codeEditor.isItemChecked(i) ? "E" : "R");
                saved.append(markSeparator);
                // An empty editor text is written as three newlines so the item keeps a non-empty
                // first part.
                saved.append(codeEditor.getItemText(i).length() > 0 ? codeEditor.getItemText(i) : "\n\n\n");
                saved.append(answerSeparator);
                if (codeEditor.isItemChecked(i)) {
                    saved.append(codeEditor.getItemText(i).length() > 0 ? codeEditor.getItemText(i) : "\n\n\n");
                    // Checked items still move past one ＃ so that later unchecked items stay
                    // aligned with their pieces. Example: expected "x＃y＃", item 0 unchecked "a"
                    // and item 1 checked "b" give "R＊a＃x＄E＊b＃b＄".
                    if ((hashPos = expected.indexOf("＃", hashPos)) > 0) {
                        start = hashPos + 1;
                        hashPos++;
                    }
                } else if ((hashPos = expected.indexOf("＃", hashPos)) > 0) {
                    saved.append(expected.substring(start, hashPos).toString());
                    start = hashPos + 1;
                    hashPos++;
                }
                saved.append(itemSeparator);
            }
            // Draft only: it changes neither AnswerCode, the grade nor errorCount, and the recall
            // handler reads it back.
            DB.executeUpdate("Update LatestAnsweringProgress set TempCode = '" + TextEscaper.escapeNewlines(saved.toString())
                    + "' where LearnerID = '" + escapeSql(learnerId) + "' and PID = " + problemId);
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton記錄答案.actionPerformed() of CPN1ofA : ", e);
        }
    }

    // 取回答案：載入暫存的答案，沒有時改用題目原本的程式碼。
    void recallButtonActionPerformed(ActionEvent evt) {
        try {
            // Prefers the saved TempCode and falls back to the problem's own code when TempCode is
            // null. It parses with the same ＄/＃ rule as loadProblem, so E items from a saved draft
            // get a null display entry until they are checked at submit.
            if (state == 1) {
                new StringBuilder().append("按下取回答案的按鈕，此時答案區的狀態為：\n").append(getAnswerText());
                DB.reset();
                Toolkit.getDefaultToolkit().beep();
                String answer = "";
                String tempCode = "";
                QueryResult rs = DB.executeQuery("SELECT * FROM LatestAnsweringProgress WHERE LearnerID='" + escapeSql(learnerId)
                        + "' and PID=" + problemId);
                if (rs.next()) {
                    rs.getString("Reason");
                    tempCode = rs.getString("TempCode");
                }
                DB.closeResult(rs);
                // An empty but non-null TempCode is still used, and then the single empty item
                // makes charAt(0) throw.
                if (tempCode != null) {
                    answer = tempCode;
                } else {
                    QueryResult problemRS = DB.executeQuery("SELECT * FROM Problem WHERE PID=" + problemId);
                    if (problemRS.next()) {
                        answer = problemRS.getString("Code");
                    }
                    DB.closeResult(problemRS);
                }

                StringBuffer unescapedAnswer = new StringBuffer(TextEscaper.unescapeNewlines(answer));
                codeLines = unescapedAnswer.toString().split("＄");
                displayLines = new String[codeLines.length];
                for (int i = 0; i < codeLines.length; i++) {
                    String[] line = codeLines[i].split("＃");
                    codeLines[i] = line[0];
                    if (line[0].charAt(0) == 'R' || line[0].charAt(0) == 'r') {
                        if (line.length >= 2 && line[1].length() > 0) {
                            displayLines[i] = line[1];
                        } else {
                            displayLines[i] = line[0];
                        }
                    }
                }

                // codeLines and displayLines are replaced even when the editor has no items, but
                // the editor is refilled only when it has some.
                if (codeEditor.getTotalCount() > 0) {
                    codeEditor.setItems(codeLines, false);
                    codeEditor.layoutItems();
                }
            }
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton取回答案.actionPerformed() of CPN1ofA : ", e);
        }
    }

    void outputAreaMouseEntered(MouseEvent evt) {
        try {
            // Entering or leaving the test-output area only calls DB.reset; failures are shown in
            // a dialog.
            new StringBuilder().append("滑鼠移進程式執行錯誤顯示區，目前內容：\n").append(outputArea.getText());
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jTextArea程式錯誤.mouseEntered() of CPN1ofA : ", e);
        }
    }

    void outputAreaMouseExited(MouseEvent evt) {
        try {
            new StringBuilder().append("滑鼠移出程式執行錯誤顯示區，目前內容：\n").append(outputArea.getText());
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jTextArea程式錯誤.mouseExited() of CPN1ofA : ", e);
        }
    }
}
