/*
 * Builds and runs one Swing quiz panel where a learner reads a fixed block of code, types its
 * expected output and a reason, and submits them. The four-argument constructor lays out the
 * components first, then runs SQL queries for the learner's nickname and power-user flag, the
 * current week, the latest saved progress for this problem and the problem's correct output. It
 * then fills and locks the text areas according to those values. On submit, the typed output is
 * compared with the stored correct output. The result is written to the answer and progress
 * tables, and the owning frame is told when the problem ends. startStatus and stopStatus only
 * drive the progress indicator, and a separate main method shows the panel on its own.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Time;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CPN2ofA extends JPanel {

    /**
     * May be null, as main passes it; every use below checks for null before calling it.
     */
    CalMainFrame mainFrame = null;
    String learnerId = "";
    /**
     * correctFlag takes the CorrectOrNot column and is compared with "Y" in the constructor; with
     * no progress row it stays "" and the panel remains editable.
     */
    private String nickname = "", correctFlag = "";
    /**
     * weekOpen starts true, so if CurrentWeek returns no row the constructor takes the open-week
     * branch.
     */
    private boolean powerUser = false, weekOpen = true;
    /**
     * maxErrorTimes and errorCount are loaded from ErrorTimes and NowErrorTimes; each wrong submit
     * raises errorCount, and it drops back to 0 once it reaches maxErrorTimes.
     */
    int weekNo = 0, problemId = 0, maxErrorTimes = 0, errorCount = 0;
    private int progressCounter = 0;
    String problemContent = "", answer = "", reason = "", correctOutput = "";
    private String code = "";
    /**
     * Set on each submit from the newest LearnerProblemRecord row; the two are joined into the
     * start timestamp used to compute SpendTime.
     */
    Date answerDate;
    Time answerTime;
    private JButton cancelButton;
    private JButton submitButton;
    private JLabel questionLabel;
    private JLabel outputLabel;
    private JLabel whyLabel;
    JLabel retryHintLabel;
    private JPanel mainPanel;
    private JPanel buttonPanel;
    private JPanel statusPanel;
    private JPanel codeBox;
    private JPanel rightPanel;
    private JPanel leftTopPanel;
    private JPanel leftPanel;
    private JScrollPane codeScroll;
    private JScrollPane reasonScroll;
    private JScrollPane answerScroll;
    JTextArea reasonArea;
    JTextArea answerArea;
    private JTextArea codeArea;
    private WaterBallPanel progressIndicator;

    /**
     * Runs no setup: initComponents is only called from the four-argument constructor, so every
     * component field stays null here and any method that touches one throws NullPointerException.
     */
    public CPN2ofA() {
    }

    /**
     * Sizes add up exactly: 950x540 overall is a 300-wide left column plus a 650-wide right
     * column, the left split 440 over 100 and the right 480 over 60.
     */
    private void initComponents() {

        mainPanel = new JPanel();
        leftPanel = new JPanel();
        leftTopPanel = new JPanel();
        questionLabel = new JLabel();
        outputLabel = new JLabel();
        whyLabel = new JLabel();
        answerScroll = new JScrollPane();
        answerArea = new JTextArea();
        reasonScroll = new JScrollPane();
        reasonArea = new JTextArea();
        statusPanel = new JPanel();
        progressIndicator = new WaterBallPanel();
        rightPanel = new JPanel();
        codeBox = new JPanel();
        codeScroll = new JScrollPane();
        codeArea = new JTextArea();
        buttonPanel = new JPanel();
        submitButton = new JButton();
        retryHintLabel = new JLabel();
        cancelButton = new JButton();

        // With a null layout nothing is placed automatically, so every child added to this panel
        // and the null-layout subpanels needs its own setBounds call.
        setLayout(null);

        setMinimumSize(new Dimension(950, 540));
        setPreferredSize(new Dimension(950, 540));
        mainPanel.setLayout(new GridBagLayout());

        mainPanel.setMinimumSize(new Dimension(950, 540));
        mainPanel.setPreferredSize(new Dimension(950, 540));
        leftPanel.setLayout(null);

        leftPanel.setBackground(new Color(208, 255, 201));
        leftPanel.setMinimumSize(new Dimension(300, 540));
        leftPanel.setPreferredSize(new Dimension(300, 540));
        leftTopPanel.setLayout(null);

        leftTopPanel.setMinimumSize(new Dimension(300, 440));
        leftTopPanel.setPreferredSize(new Dimension(300, 440));
        questionLabel.setFont(new Font("Dialog", 0, 13));
        questionLabel.setText("\u8acb\u6839\u64da\u984c\u610f\uff0c\u56de\u7b54\u4e0b\u9762\u7684\u554f\u984c\uff1a");
        leftTopPanel.add(questionLabel);
        questionLabel.setBounds(32, 17, 212, 29);

        outputLabel.setFont(new Font("Dialog", 0, 13));
        outputLabel.setText("Output\uff1a");
        leftTopPanel.add(outputLabel);
        outputLabel.setBounds(33, 50, 101, 21);

        whyLabel.setFont(new Font("Dialog", 0, 13));
        whyLabel.setText("\u70ba\u4ec0\u9ebc\uff1f");
        leftTopPanel.add(whyLabel);
        whyLabel.setBounds(34, 190, 110, 31);

        answerScroll.setPreferredSize(new Dimension(50, 50));
        answerArea.setColumns(20);
        answerArea.setFont(new Font("Dialog", 0, 13));
        answerArea.setRows(5);
        answerArea.addMouseListener(new CpnTwoHoverListener(this));
        answerScroll.setViewportView(answerArea);

        leftTopPanel.add(answerScroll);
        answerScroll.setBounds(34, 77, 235, 103);

        reasonArea.setColumns(20);
        reasonArea.setFont(new Font("Dialog", 0, 13));
        reasonArea.setRows(5);
        reasonArea.addMouseListener(new CpnTwoMouseListener(this));
        reasonScroll.setViewportView(reasonArea);

        leftTopPanel.add(reasonScroll);
        reasonScroll.setBounds(35, 224, 235, 184);

        leftPanel.add(leftTopPanel);
        leftTopPanel.setBounds(0, 0, 300, 440);

        statusPanel.setLayout(null);

        statusPanel.setBackground(new Color(42, 255, 152));
        statusPanel.setMinimumSize(new Dimension(300, 100));
        statusPanel.setPreferredSize(new Dimension(300, 100));
        progressIndicator.setMinimumSize(new Dimension(300, 100));
        statusPanel.add(progressIndicator);
        progressIndicator.setBounds(0, 0, 300, 100);

        leftPanel.add(statusPanel);
        statusPanel.setBounds(0, 440, 300, 100);

        GridBagConstraints gridBagConstraints61;
        gridBagConstraints61 = new GridBagConstraints();

        // gridx 1 places this answer column to the right of rightPanel, which takes gridx 0 below,
        // so the code appears on the left of the screen despite the field names.
        gridBagConstraints61.gridx = 1;
        gridBagConstraints61.gridy = 0;
        mainPanel.add(leftPanel, gridBagConstraints61);

        rightPanel.setLayout(new GridBagLayout());

        rightPanel.setBackground(Color.lightGray);
        rightPanel.setMinimumSize(new Dimension(650, 540));
        rightPanel.setPreferredSize(new Dimension(650, 540));
        // Axis 0 is BoxLayout.X_AXIS, so the scroll pane fills the box horizontally.
        codeBox.setLayout(new BoxLayout(codeBox, 0));

        codeBox.setMinimumSize(new Dimension(650, 480));
        codeBox.setPreferredSize(new Dimension(650, 480));
        // The code area is neither editable nor focusable, so only the answer and reason areas
        // take keyboard input.
        codeBox.setRequestFocusEnabled(false);
        codeArea.setBackground(new Color(212, 208, 200));
        codeArea.setColumns(20);
        codeArea.setEditable(false);
        codeArea.setFont(new Font("Dialog", 0, 13));
        codeArea.setRows(5);
        codeArea.setFocusable(false);
        codeArea.addMouseListener(new CpnTwoPressListener(this));
        codeScroll.setViewportView(codeArea);

        codeBox.add(codeScroll);

        rightPanel.add(codeBox, new GridBagConstraints());

        buttonPanel.setLayout(null);

        buttonPanel.setBackground(Color.gray);
        buttonPanel.setMinimumSize(new Dimension(650, 60));
        buttonPanel.setPreferredSize(new Dimension(650, 60));
        submitButton.setFont(new Font("Dialog", 0, 12));
        submitButton.setText("\u78ba\u5b9a\u9001\u51fa");
        submitButton.addActionListener(new CpnTwoActionListener(this));
        buttonPanel.add(submitButton);
        submitButton.setBounds(270, 10, 100, 35);

        retryHintLabel.setFont(new Font("Dialog", 0, 12));
        // The initial text carries a fixed count, but the label is hidden at the end of the
        // constructor and gets fresh text before it is shown again.
        retryHintLabel.setText("\u25cf\u4f60\u9084\u53ef\u4ee5\u8a66\u7b543\u6b21!");
        buttonPanel.add(retryHintLabel);
        retryHintLabel.setBounds(28, 15, 136, 27);

        cancelButton.setText("\u53d6\u6d88\u91cd\u5beb");
        cancelButton.addActionListener(new CpnTwoSubmitListener(this));
        buttonPanel.add(cancelButton);
        cancelButton.setBounds(400, 10, 100, 35);

        GridBagConstraints gridBagConstraints62;
        gridBagConstraints62 = new GridBagConstraints();

        gridBagConstraints62.gridx = 0;
        gridBagConstraints62.gridy = 1;
        rightPanel.add(buttonPanel, gridBagConstraints62);

        GridBagConstraints gridBagConstraints41;
        gridBagConstraints41 = new GridBagConstraints();

        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 0;
        mainPanel.add(rightPanel, gridBagConstraints41);

        add(mainPanel);
        mainPanel.setBounds(0, 0, 950, 540);

    }

    /**
     * initComponents must run first, because the branches at the end write into the text areas and
     * buttons it creates.
     */
    public CPN2ofA(CalMainFrame mainFrame, String learnerId, int problemId, boolean readOnly) {

        initComponents();
        this.mainFrame = mainFrame;
        this.learnerId = learnerId;

        String sql;
        QueryResult rs;

        // Single quotes in the id are doubled so the value stays inside the SQL string literal;
        // every literal built in this class follows the same pattern.
        sql = "SELECT Nickname, PowerUser FROM LearnerGeneral WHERE (LearnerID = '" + this.learnerId.replaceAll("'", "''") + "')";
        rs = DB.executeQuery(sql);

        if (rs.next()) {
            this.nickname = rs.getString("Nickname");
            this.powerUser = rs.getBoolean("PowerUser");
        }
        DB.closeResult(rs);

        // These resets give every loaded field a default, so when a later query returns no row the
        // field stays at "" or 0 instead of keeping an earlier value.
        this.learnerId = learnerId;
        this.problemId = problemId;
        this.weekNo = 0;
        this.maxErrorTimes = 0;
        this.errorCount = 0;
        this.progressCounter = 0;
        this.problemContent = "";
        this.code = "";
        this.correctOutput = "";
        this.answer = "";
        this.reason = "";

        sql = "SELECT WeekNo, IsOpen FROM CurrentWeek";
        rs = DB.executeQuery(sql);
        if (rs.next()) {
            this.weekNo = rs.getInt("WeekNo");
            this.weekOpen = rs.getBoolean("IsOpen");
        }
        DB.closeResult(rs);

        // PID is compared as a quoted string here, while the submit statements write it unquoted
        // as a number.
        sql = "SELECT ProblemContent, Code, CorrectOrNot, Answer, Reason, ErrorTimes, NowErrorTimes FROM LatestAnsweringProgress"
                + " WHERE PID='" + problemId + "' AND LearnerID='" + learnerId.replaceAll("'", "''") + "' ";

        rs = DB.executeQuery(sql);

        if (rs.next()) {
            this.problemContent = rs.getString("ProblemContent");
            this.code = rs.getString("Code");
            this.correctFlag = rs.getString("CorrectOrNot");
            this.answer = rs.getString("Answer");
            this.reason = rs.getString("Reason");
            this.maxErrorTimes = rs.getInt("ErrorTimes");
            this.errorCount = rs.getInt("NowErrorTimes");
        }
        DB.closeResult(rs);
        // The code text goes through TextEscaper.unescapeNewlines only after its query, so it is
        // converted before it reaches codeArea.
        this.code = TextEscaper.unescapeNewlines(this.code);

        sql = "SELECT CorrectOutput FROM Problem WHERE PID='" + problemId + "'";
        rs = DB.executeQuery(sql);
        if (rs.next()) {
            this.correctOutput = rs.getString("CorrectOutput");
        }
        DB.closeResult(rs);
        // Closed week with an ordinary learner: saved text is shown read-only and both buttons are
        // disabled. Closed week with a power user: the same text is shown but stays editable. Open
        // week with readOnly: only the code is filled and the answer areas stay empty. Open week
        // otherwise: the panel is locked only if the problem was already answered with "Y".
        if (!this.weekOpen) { // week close
            if (!this.powerUser) {
                codeArea.setText(code);
                answerArea.setText(answer);
                reasonArea.setText(reason);

                answerArea.setEditable(false);
                reasonArea.setEditable(false);

                cancelButton.setEnabled(false);
                submitButton.setEnabled(false);
            }
            if (this.powerUser) {
                codeArea.setText(code);
                answerArea.setText(answer);
                reasonArea.setText(reason);
            }
        } else {/* week open */ 

            if (readOnly) {
                codeArea.setText(code);
            } else {

                if (this.correctFlag.equals("Y")) {     // already answered correctly
                    codeArea.setText(code);
                    answerArea.setText(answer);
                    reasonArea.setText(reason);

                    answerArea.setEditable(false);
                    reasonArea.setEditable(false);

                    cancelButton.setEnabled(false);
                    submitButton.setEnabled(false);

                } else {          // not answered correctly yet

                    codeArea.setText(code);
                    answerArea.setText(answer);
                    reasonArea.setText(reason);
                }
            }
        }
        // Hidden in every branch; it reappears only after a wrong submit leaves three or fewer
        // tries.
        retryHintLabel.setVisible(false);

        // The indicator gets the learner, problem and nickname here, but starts only when
        // startStatus calls initialize.
        progressIndicator.setSenderPid(this.learnerId, this.problemId);
        progressIndicator.setSender(this.learnerId, nickname);

    }

    /**
     * Standalone launch with a null frame and readOnly true, so the answer areas start empty and
     * submits skip the mainFrame calls.
     */
    public static void main(String args[]) {
        // Without a login DB has no learner id or password to post.
        DB.setLearnerId("learner01");
        DB.setPassword("");

        JFrame frame = new JFrame();

        frame.setSize(1000, 600);

        frame.setContentPane(new CPN2ofA(null, "learner01", 300005, true));

        frame.setTitle("JFrame");

        frame.addWindowListener(new SubWindowCloseListener());

        frame.setVisible(true);
    }

    /**
     * Declared to throw because the indicator's initialize may throw, and the caller must handle
     * it; stopStatus is the matching stop call.
     */
    final void startStatus() throws Exception {
        this.progressIndicator.initialize();
    }

    final void stopStatus() {
        this.progressIndicator.stopRefresh();
    }

    /**
     * All six mouse handlers below call DB.reset() and pass any Throwable to
     * E.ShowExceptionDialog; they differ only in the context message.
     */
    void answerAreaMouseEntered(MouseEvent event) {
        try {
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jTextArea\u7b54\u6848.mouseEntered() of CPN2ofA : ", e);
        }
    }

    void answerAreaMouseExited(MouseEvent event) {
        try {
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jTextArea\u7b54\u6848.mouseExited() of CPN2ofA : ", e);
        }
    }

    void reasonAreaMouseEntered(MouseEvent event) {
        try {
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jTextArea\u539f\u56e0.mouseEntered() of CPN2ofA : ", e);
        }
    }

    void reasonAreaMouseExited(MouseEvent event) {
        try {
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jTextArea\u539f\u56e0.mouseExited() of CPN2ofA : ", e);
        }
    }

    void codeAreaMouseEntered(MouseEvent event) {
        try {
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jTextPane\u984c\u76ee.mouseEntered() of CPN2ofA : ", e);
        }
    }

    void codeAreaMouseExited(MouseEvent event) {
        try {
            DB.reset();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jTextPane\u984c\u76ee.mouseExited() of CPN2ofA : ", e);
        }
    }

    /**
     * Order matters: read the areas, fetch the start time, reject empty fields, then take either
     * the correct path or the wrong path; each path writes its rows before notifying the frame.
     */
    void submitButtonActionPerformed(ActionEvent event) {
        try {
            // Overwrites the values loaded in the constructor, so the progress updates below store
            // what is on screen now.
            answer = answerArea.getText();
            reason = reasonArea.getText();
            // Fixed problem-type text written into every AnsweringProgress row from this panel.
            String problemType = "\u7a0b\u5f0f\u7684\u4e86\u89e3";

            String sql;
            QueryResult rs;

            // start time of this problem, used to compute the time spent
            sql = "SELECT DateTime FROM LearnerProblemRecord WHERE learnerID='" + learnerId.replaceAll("'", "''") + "' AND PID="
                    + problemId + " ORDER BY LocalNo DESC";
            // Ordering by LocalNo DESC makes the first row the newest record, and only that row is
            // read.
            rs = DB.executeQuery(sql);
            if (rs.next()) {
                answerDate = rs.getDate("DateTime");
                answerTime = rs.getTime("DateTime");
            }
            DB.closeResult(rs);

            // Only exactly empty text is rejected; a lone space or newline counts as an answer and
            // goes on to grading.
            if (answer.equals("")) {
                JOptionPane.showMessageDialog(this,
                        "\u4f60\u662f\u4e0d\u662f\u7b54\u6848\u9084\u6c92\u5beb\u5b8c\u5462?\u8acb\u518d\u6aa2\u67e5\u4e00\u4e0b\u54e6!");
                return;
            }
            if (reason.equals("")) {
                JOptionPane.showMessageDialog(this,
                        "\u4f60\u662f\u4e0d\u662f\u539f\u56e0\u9084\u6c92\u5beb\u5b8c\u5462?\u8acb\u518d\u6aa2\u67e5\u4e00\u4e0b\u54e6!");
                return;
            }

            // Exact, case- and whitespace-sensitive match: with correctOutput "15", the answer "15
            // " or "15\n" takes the wrong path.
            if (answer.equals(correctOutput)) {
                // SpendTime is DATEDIFF in seconds from the start timestamp to getdate(): a start
                // of 10:00:00 submitted at 10:02:30 stores 150. Unlike the wrong-path insert, this
                // one leaves out ProblemContent and DateTime.
                sql = "insert into LearnerAnswerOfCPN2(LearnerID, PID, Answer, AnswerReason, CorrectOrNot, SpendTime) values('"
                        + learnerId.replaceAll("'", "''") + "', " + problemId + ", '" + answer.replaceAll("'", "''")
                        + "', '" + reason.replaceAll("'", "''") + "' " + ", 'Y' , "
                        + " DATEDIFF(second, '" + answerDate.toString() + " " + answerTime.toString()
                        + "' ,getdate()) " + ")";
                DB.executeUpdate(sql);

                // errorCount is not changed on this path, so NowErrorTimes keeps the number of
                // earlier misses.
                sql = "UPDATE LatestAnsweringProgress SET Answer = '"
                        + answer.replaceAll("'", "''") + "', " + "Reason = '"
                        + reason.replaceAll("'", "''") + "', " + "DateTime = getDate(), "
                        + "NowErrorTimes = " + errorCount + ", " + "CorrectOrNot = 'Y' "
                        + "WHERE LearnerID = '" + learnerId.replaceAll("'", "''") + "' AND PID = " + problemId;
                DB.executeUpdate(sql);

                JOptionPane.showMessageDialog(this,
                        "\u606d\u559c\u4f60\u7b54\u5c0d\u4e86!\u8acb\u7e7c\u7e8c\u505a\u4e0b\u4e00\u984c\u5427!");
                // The correct path passes (true, false); the exhausted-tries path below passes
                // (true, true).
                if (mainFrame != null) mainFrame.submitAnswer(true, false);
                return;
            }

            // Incremented before the inserts, so a second miss after one earlier miss writes
            // NowErrorTimes 2 into AnsweringProgress.
            errorCount++;

            sql = "insert into LearnerAnswerOfCPN2(LearnerID, PID, ProblemContent, DateTime, Answer, AnswerReason, CorrectOrNot, SpendTime) values('"
                    + learnerId.replaceAll("'", "''") + "', " + problemId + ", '" + problemContent.replaceAll("'", "''")
                    + "', getDate(), '" + answer.replaceAll("'", "''") + "', '"
                    + reason.replaceAll("'", "''") + "', 'N', " + " DATEDIFF(second, '"
                    + answerDate.toString() + " " + answerTime.toString() + "' ,getdate()) " + ")";
            DB.executeUpdate(sql);

            // isTarget is always 0 and ComponentID always 30 for rows from this panel; WeekNo is
            // the week read in the constructor.
            sql = "insert into AnsweringProgress(LearnerID, PID, ProblemType, isTarget, ComponentID, ProblemContent, Answer, Reason, WeekNo, DateTime, NowErrorTimes, CorrectOrNot) values('"
                    + learnerId.replaceAll("'", "''") + "', " + problemId + " , '" + problemType + "', " + 0
                    + ", 30, '" + problemContent.replaceAll("'", "''") + "', '"
                    + answer.replaceAll("'", "''") + "', '" + reason.replaceAll("'", "''") + "', "
                    + weekNo + ", getDate(), " + errorCount + " , 'N')";
            DB.executeUpdate(sql);

            // Remaining tries equal maxErrorTimes minus errorCount: with 5 allowed and 2 used the
            // label shows 3, and with 5 used it shows 0 just before the reset below.
            if (maxErrorTimes - errorCount <= 3) {
                retryHintLabel.setText("\u25cf\u4f60\u9084\u53ef\u4ee5\u8a66\u7b54 " + (maxErrorTimes - errorCount) + " \u6b21!");
                retryHintLabel.setVisible(true);
            }
            // too many wrong answers: reset the counter and leave this problem
            if (errorCount >= maxErrorTimes) {
                // Reset before the UPDATE below, so LatestAnsweringProgress stores NowErrorTimes 0
                // after the tries run out, while the AnsweringProgress row above kept the full
                // count.
                errorCount = 0;
                JOptionPane.showMessageDialog(this,
                        "\u771f\u907a\u61be,\u8a66\u9019\u9ebc\u591a\u6b21\u90fd\u6c92\u6709\u6210\u529f!\u5148\u505a\u5176\u4ed6\u7c21\u55ae\u7684\u984c\u76ee\u5427!");
                if (mainFrame != null) mainFrame.submitAnswer(true, true);
            }

            sql = "UPDATE LatestAnsweringProgress SET Answer = '"
                    + answer.replaceAll("'", "''") + "', " + "Reason = '"
                    + reason.replaceAll("'", "''") + "', " + "DateTime = getDate(), "
                    + "NowErrorTimes = " + errorCount + ", " + "CorrectOrNot = 'N' "
                    + "WHERE LearnerID = '" + learnerId.replaceAll("'", "''") + "' AND PID = " + problemId;
            DB.executeUpdate(sql);

            // False only right after the reset, so this message follows every wrong submit except
            // the one that used up the last try.
            if (errorCount > 0) {
                JOptionPane.showMessageDialog(this,
                        "\u4f60\u78ba\u5b9a\u55ce?\u9019\u500b\u7b54\u6848\u597d\u50cf\u4e0d\u592a\u5c0d\u8036!");
            }
        } catch (Throwable e) {
            // Any failure on the way, including a failed query or update, ends here and skips the
            // remaining statements of the submit.
            E.ShowExceptionDialog("Exception occurred in jButton\u9001\u51fa.actionPerformed() of CPN2ofA : ", e);
        }
    }

    /**
     * Clears only the two text areas; no table is written and errorCount is unchanged until the
     * next submit reads the empty areas.
     */
    void cancelButtonActionPerformed(ActionEvent event) {
        answerArea.setText("");
        reasonArea.setText("");
    }

}
