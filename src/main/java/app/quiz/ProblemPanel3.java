/*
 * Shows a programming problem as a list of code segments, lets a learner edit and submit it, sends
 * the assembled program to a remote compile-and-judge service, and records each verdict in
 * database tables. Stored code strings are split on ＄ into segments and each segment on ＃ into
 * editor text (kept in codeSegments) and program text (kept in displayLines). The loading
 * constructor builds the layout, then fills the editor from the problem, the latest answer or a
 * read-only copy. The static button handlers read and rewrite those shared arrays and the error
 * counters; submitting also maps program lines back to editor lines so compiler messages can be
 * renumbered.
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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * Final panel that holds both the editing UI and the database and judge calls; the static handlers
 * take the panel as a parameter and work on its package-private fields directly.
 */
public final class ProblemPanel3 extends JPanel {
    /**
     * Owning frame: its m_isNewProblem flag picks view-only mode, m_answerSaved is cleared on load
     * and set for read-only answers, and submitAnswer is called after a final verdict.
     */
    CalMainFrame session = null;
    /**
     * Scratch list of every editor line, filled during submit to match program lines against;
     * cleared before the handler ends.
     */
    ArrayList answerLines = new ArrayList();
    /**
     * Scratch list of every program line built during submit; cleared right after line mapping.
     */
    ArrayList codeLines = new ArrayList();
    /**
     * Keys are 1-based line numbers of the submitted program as strings; values are the 1-based
     * editor line holding the same trimmed text, or -1 when none matched. Read when renumbering
     * compiler messages.
     */
    Hashtable lineMap = new Hashtable();
    /**
     * Editor text per segment: the part of each ＄-separated segment before its first ＃.
     */
    String[] codeSegments = null;
    /**
     * Text each segment contributes to the submitted program; set at load only for segments
     * ProblemAssigner.isRFirst accepts, and filled from the editor for the rest at submit time.
     */
    String[] displayLines = null;
    String learnerId = "unknown";
    /**
     * Host handed to CompilerClient for compiling and judging.
     */
    String serverHost = DB.getServerUrl();
    int problemId = 0;
    /**
     * Wrong attempts on this problem; loaded from NowErrorTimes, increased on wrong verdicts and
     * reset to 0 on a right answer or when the limit is reached.
     */
    int errorCount = 0;
    /**
     * The cancel and retrieve handlers act only when this is 1; no shown code changes it.
     */
    int mode = 1;
    /**
     * Allowed wrong attempts, set only by loadErrorLimit from Problem.ErrorTimes; stays 0 until
     * that runs.
     */
    int maxErrorTimes = 0;
    /**
     * Copied from session.m_isNewProblem; when true the constructor shows the bare problem and
     * skips all answer-progress queries.
     */
    private boolean viewOnly = true;
    /**
     * AnswerCode from LatestAnsweringProgress; the initial value only matters if loadSavedAnswer
     * runs before it is replaced.
     */
    private String answerCode = "unknow";
    private JButton retrieveButton;
    private JButton cancelButton;
    private JButton submitButton;
    private JButton saveButton;
    private JLabel remainingLabel;
    JList errorList;
    private JPanel codePanel;
    private JPanel buttonPanel;
    private JPanel answerPanel;
    private JPanel hintPanel;
    private JPanel rightPanel;
    private JScrollPane answerScroll;
    private JScrollPane codeScroll;
    private JScrollPane errorScroll;
    JSplitPane splitPane;
    JTextArea outputArea;
    ItemListPanel codeEditor;
    private WaterBallPanel statusPanel;

    /**
     * Builds no child components, so codeEditor, splitPane and the buttons stay null; the loaders
     * and handlers below need the other constructor.
     */
    public ProblemPanel3() {
        super();
        Date date = new Date();
        Date date2 = new Date();
    }

    /**
     * Loads the learner's view of one problem; throws when the progress row lacks AnswerCode or
     * CorrectOrNot.
     */
    public ProblemPanel3(CalMainFrame p, String id, int problemNo) throws Exception {
        super();
        Date date = new Date();
        Date date2 = new Date();
        this.session = p;
        learnerId = id;
        problemId = problemNo;
        // Must be read after session is set and before the branch below decides between problem
        // view and answer view.
        this.viewOnly = session.m_isNewProblem;
        // Cleared here and set to true only in the closed and already-correct branches below.
        session.m_answerSaved = false;
        // Components must exist before statusPanel and remainingLabel are used on the next lines.
        initializeComponent();
        QueryResult nicknameResult = DB.executeQuery("SELECT-Nickname-FROM-LearnerGeneral-WHERE-04/*/*/*/LearnerID/*/*/*/" + learnerId);
        statusPanel.setSenderPid(learnerId, problemId);
        // Falls back to the learner id as the shown name when LearnerGeneral has no row for this
        // learner.
        statusPanel.setSender(learnerId, nicknameResult.next() ? nicknameResult.getString("Nickname") : learnerId);
        DB.closeResult(nicknameResult);
        // Here both counters still hold their initial 0, so the test passes and the label reads
        // 剩0次; recordAnswer later refreshes it with real numbers.
        if (maxErrorTimes - errorCount <= 3) {
            String tmpString = Integer.toString(maxErrorTimes - errorCount);
            remainingLabel.setText("剩" + tmpString + "次");
        }

        // View-only mode loads the original problem code and returns before any progress, week or
        // power-user lookup.
        if (viewOnly) {

            loadProblem();
            // Resets the divider to the same 493 used at construction, hiding the error list area
            // below the editor.
            splitPane.setDividerLocation(493);
            repaint();
            Cursor curOld = new Cursor(Cursor.DEFAULT_CURSOR);
            setCursor(curOld);
            return;
        }

        // Defaults to open when CurrentWeek has no row.
        boolean weekFlag = true;

        QueryResult weekRs = DB.executeQuery("SELECT * FROM CurrentWeek");

        if (weekRs.next()) {
            weekFlag = weekRs.getBoolean("IsOpen");
        }

        // Defaults to false when the learner has no LearnerGeneral row.
        boolean poweruser = false;

        QueryResult learnerRs = DB.executeQuery("SELECT * FROM LearnerGeneral where LearnerID='" + learnerId + "'");

        if (learnerRs.next()) {
            poweruser = learnerRs.getBoolean("PowerUser");
        }

        // the state is judged by the latest answering progress
        String strCmd = "SELECT AnswerCode,CorrectOrNot FROM LatestAnsweringProgress WHERE LearnerID='"
                + learnerId + "' AND PID=" + problemId + " ORDER BY PID";
        QueryResult rs = DB.executeQuery(strCmd);

        // With no progress row none of the branches run, so the editor is left with no items.
        if (rs != null && rs.next()) {
            answerCode = rs.getString("AnswerCode");

            if (answerCode == null) {
                throw new Exception("AnswerCode undefined in LatestAnsweringProgress[] when PID = " + problemId);
            }

            String correct = rs.getString("CorrectOrNot");

            if (correct == null) {
                throw new Exception("CorrectOrNot undefined in LatestAnsweringProgress[] when PID = " + problemId);
            }

            // Power users always get their saved answer for editing, even when the system is
            // closed or the problem is already answered correctly.
            if (poweruser) {
                loadSavedAnswer();
            } else if (!weekFlag) {
                JOptionPane.showMessageDialog(this, "系統已關閉了!!");
                String groupMsg = "學生在系統關閉後來看題目，題號為：" + problemId;
                DB.reset();
                // Rewrites every E＊ marker in the stored answer to R＊ before splitting, so every
                // segment reaches the editor with the R marker.
                answerCode = answerCode.replaceAll("E＊", "R＊");
                // Marks the answer as saved, since this view offers no way to submit.
                session.m_answerSaved = true;
                submitButton.setEnabled(false);
                cancelButton.setEnabled(false);
                remainingLabel.setText("已關閉");
                
                StringBuffer strIn = new StringBuffer(TextEscaper.unescapeNewlines(answerCode));
                // Example: "R＊int a;＃int a;＄E＊x" gives segments "R＊int a;＃int a;" and "E＊x"; the
                // first keeps "R＊int a;" as editor text and, when isRFirst accepts it, "int a;" as
                // program text.
                codeSegments = strIn.toString().split("＄");
                displayLines = new String[codeSegments.length];   

                for (int i = 0; i < codeSegments.length; i++) {
                    // String.split drops trailing empty strings, so a segment ending in ＃ yields
                    // one element and falls to the else branch below.
                    String[] actualCode = codeSegments[i].split("＃");
                    codeSegments[i] = actualCode[0];

                    if (ProblemAssigner.isRFirst(actualCode[0])) {
                        // Without text after ＃ the editor text itself becomes the program text.
                        if (actualCode.length >= 2 && actualCode[1].length() > 0) {
                            displayLines[i] = actualCode[1];
                        } else {
                            displayLines[i] = actualCode[0];
                        }
                    }
                }
                
                codeEditor.setItems(codeSegments, false);
                codeEditor.layoutItems();
                // Net divider position is unchanged; the two calls make the split pane lay its
                // children out again after the editor content changed.
                splitPane.setDividerLocation(splitPane.getDividerLocation() - 1);
                splitPane.setDividerLocation(splitPane.getDividerLocation() + 1);
                repaint();
                Cursor curOld = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(curOld);
            } else if (correct.equals("C") || correct.equals("Y")) {
                // Same read-only display as the closed branch, but without the divider nudge.
                JOptionPane.showMessageDialog(this, "此題你已答對囉!!");
                String groupMsg = "學生在答對後來看題目，題號為：" + problemId;
                DB.reset();
                answerCode = answerCode.replaceAll("E＊", "R＊");
                session.m_answerSaved = true;
                submitButton.setEnabled(false);
                cancelButton.setEnabled(false);
                remainingLabel.setText("已答對");
                StringBuffer strIn = new StringBuffer(TextEscaper.unescapeNewlines(answerCode));
                codeSegments = strIn.toString().split("＄");
                displayLines = new String[codeSegments.length];

                for (int i = 0; i < codeSegments.length; i++) {
                    String[] actualCode = codeSegments[i].split("＃");
                    codeSegments[i] = actualCode[0];

                    if (ProblemAssigner.isRFirst(actualCode[0])) {
                        if (actualCode.length >= 2 && actualCode[1].length() > 0) {
                            displayLines[i] = actualCode[1];
                        } else {
                            displayLines[i] = actualCode[0];
                        }
                    }
                }

                codeEditor.setItems(codeSegments, false);
                codeEditor.layoutItems();
                repaint();
                Cursor curOld = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(curOld);
            } else {
                loadSavedAnswer();
            }
        }
        // These close calls run only when no exception was thrown above.
        DB.closeResult(weekRs);
        DB.closeResult(learnerRs);
        DB.closeResult(rs);
    }

    /**
     * Replaces the editor contents with the problem's original code; with no Problem row the empty
     * string splits into one empty segment.
     */
    private void loadProblem() {

        QueryResult rs;
        String problem = "";

        rs = DB.executeQuery("SELECT * FROM Problem WHERE PID=" + problemId);

        if (rs.next()) {
            problem = rs.getString("Code");
        }

        DB.closeResult(rs);

        StringBuffer strIn = new StringBuffer(TextEscaper.unescapeNewlines(problem));

        codeSegments = strIn.toString().split("＄");
        displayLines = new String[codeSegments.length];

        for (int i = 0; i < codeSegments.length; i++) {
            String[] actualCode = codeSegments[i].split("＃");
            codeSegments[i] = actualCode[0];

            if (ProblemAssigner.isRFirst(actualCode[0])) {
                if (actualCode.length >= 2 && actualCode[1].length() > 0) {
                    displayLines[i] = actualCode[1];
                } else {
                    displayLines[i] = actualCode[0];
                }
            }
        }

        codeEditor.setItems(codeSegments, false);
        codeEditor.layoutItems();
    }

    /**
     * Loads the latest answer into the editor, together with the stored wrong-attempt count.
     */
    private void loadSavedAnswer() {

        QueryResult rs;

//取得錯誤次數
        QueryResult errorRs = DB.executeQuery("SELECT NowErrorTimes FROM LatestAnsweringProgress WHERE LearnerID='"
                + learnerId + "' and PID=" + problemId);

        if (errorRs.next()) {
            // errorCount stays at its previous value when the progress row is missing.
            errorCount = errorRs.getInt("NowErrorTimes");
        }

        // An answer that isAnswerEmpty rejects is re-read up to 3 times, closing the database
        // connection before each query, and stops early once a non-empty answer arrives.
        if (isAnswerEmpty(answerCode)) {
            for (int i = 0; i < 3 && isAnswerEmpty(answerCode); i++) {
                DB.CloseDB();

                String strCmd = "SELECT AnswerCode FROM LatestAnsweringProgress WHERE LearnerID='"
                        + learnerId + "' AND PID=" + problemId + " ORDER BY PID";
                rs = DB.executeQuery(strCmd);

                if (rs != null && rs.next()) {
                    answerCode = rs.getString("AnswerCode");
                }

                DB.closeResult(rs);
            }
        }

        // If the answer is still exactly empty, the Code column of the same progress row is used
        // instead.
        if (answerCode.equals("")) {
            String strCmd = "SELECT Code FROM LatestAnsweringProgress WHERE LearnerID='"
                    + learnerId + "' AND PID=" + problemId + " ORDER BY PID";
            rs = DB.executeQuery(strCmd);

            if (rs != null && rs.next()) {
                answerCode = rs.getString("Code");
            }

            DB.closeResult(rs);
        }

        StringBuffer strIn = new StringBuffer(TextEscaper.unescapeNewlines(answerCode));

        // Same ＄ and ＃ split as the constructor; displayLines entries for segments isRFirst
        // rejects stay null until submit fills them.
        codeSegments = strIn.toString().split("＄");
        displayLines = new String[codeSegments.length];

        for (int i = 0; i < codeSegments.length; i++) {
            String[] actualCode = codeSegments[i].split("＃");
            codeSegments[i] = actualCode[0];

            if (ProblemAssigner.isRFirst(actualCode[0])) {
                if (actualCode.length >= 2 && actualCode[1].length() > 0) {
                    displayLines[i] = actualCode[1];
                } else {
                    displayLines[i] = actualCode[0];
                }
            }
        }

        codeEditor.setItems(codeSegments, false);
        codeEditor.layoutItems();

        repaint();
        Cursor curOld = new Cursor(Cursor.DEFAULT_CURSOR);
        setCursor(curOld);
        // errorRs is kept open until the end and only closed here.
        DB.closeResult(errorRs);
    }

    /**
     * Writes one answer attempt with the given correctness code and updates the latest-progress
     * row; throws if the learner has no LearnerProblemRecord row for this problem.
     */
    private void recordAnswer(String correctness) throws Exception {

        // Remaining tries are maxErrorTimes minus errorCount; with 5 allowed and 3 used the label
        // shows 剩2次, while with 1 used the difference is 4 and the label is left as it was.
        if (maxErrorTimes - errorCount <= 3) {
            String tmpString = Integer.toString(maxErrorTimes - errorCount);
            remainingLabel.setText("剩" + tmpString + "次");
        }

        QueryResult rs;
        int weekNumber = 0;
        rs = DB.executeQuery("SELECT * FROM CurrentWeek");

        if (rs.next()) {
            weekNumber = rs.getInt("WeekNo");
        }

        DB.closeResult(rs);

        String question = "";

        rs = DB.executeQuery("SELECT * FROM Problem WHERE PID=" + problemId);

        if (rs.next()) {
            question = rs.getString("ProblemContent");
        }

        DB.closeResult(rs);

        // The newest problem record by LocalNo supplies the start time for the elapsed-time
        // column.
        String strCmd = "SELECT TOP 1 DateTime FROM LearnerProblemRecord WHERE learnerID='" + learnerId +
                "' AND PID=" + problemId + " ORDER BY LocalNo DESC";
        rs = DB.executeQuery(strCmd);

        Date d;
        Time t;

        if (rs.next()) {

            d = rs.getDate("DateTime");
            t = rs.getTime("DateTime");
        } else {
            throw new Exception("(ProgramCoding_insertLearnerAnsweringRecord確定送出) 在 LearnerProblemRecord[] 找不到 PID=" + problemId + " 的紀錄");
        }

        // computeTotal is divided by 1000 with integer division below, so for example 65432 is
        // stored as 65.
        long total = codeEditor.computeTotal();

        // SpendTime is computed by the database as seconds from the record's date and time to now;
        // single quotes in the editor text are doubled so the text stays inside its SQL string
        // literal.
        strCmd = "INSERT INTO LearnerAnswerOfCPN1 (learnerID, PID, AnswerCode, CorrectOrNot, SpendTime, SpendTimeOnAnswering) " +
                         "VALUES ('" + learnerId + "', " + problemId + ", '" + getEditorText().replaceAll("'", "''") + "', '" + correctness + "', " +
                         " DATEDIFF(second, '" + d.toString() + " " + t.toString() + "' ,getdate()) " + ", " + total / 1000 +
                         ")";
        DB.executeUpdate(strCmd);
        
        // Stores the current errorCount, so callers must update errorCount before calling when the
        // stored count should include this attempt.
        strCmd = "Update LatestAnsweringProgress set AnswerCode='" + getEditorText().replaceAll("'", "''") + "'" +
        		" , NowErrorTimes=" + errorCount + " , CorrectOrNot='" + correctness + "'" +
        		" where LearnerID='"+learnerId+"' and PID="+problemId;
        
        DB.executeUpdate(strCmd);

        DB.closeResult(rs);
    }

    /**
     * Joins the editor items from the first checked item to the last checked one, each followed by
     * a newline; unchecked items between them are included. Example: checks F,T,F,T,F give items 1
     * to 3.
     */
    private String getEditorText() {

        StringBuffer outString = new StringBuffer();
        int begin = 0,
                end = codeEditor.getTotalCount() - 1;

        while (!codeEditor.isItemChecked(begin)) {
            begin++;
        }

        while (!codeEditor.isItemChecked(end)) {
            end--;
        }

        for (int i = begin; i <= end; i++) {
            outString.append(codeEditor.getItemText(i)).append("\n");
        }

        return outString.toString();
    }

    /**
     * Builds a full program from the problem code and the stored solution; returns "" when either
     * is null or empty.
     */
    private static String getCorrectProgram(int problemId) throws Exception {
        QueryResult rs;
        String correctProgram = "";
        rs = DB.executeQuery("SELECT Code FROM Problem WHERE PID=" + problemId);

        if (!rs.next()) {
            throw new Exception("(CALApplet_get真正完整的正確程式碼) 在題目[] 找不到 PID=" + problemId + " 的紀錄");
        }

        String problemCode = rs.getString("Code");

        DB.closeResult(rs);
        String solutionCode = "";
        rs = DB.executeQuery("SELECT SolutionCode FROM CodePattern WHERE PID=" + problemId);

        // When several CodePattern rows match, the last one read wins.
        while (rs.next()) {
            solutionCode = rs.getString("SolutionCode");
        }

        DB.closeResult(rs);

        if (problemCode != null && solutionCode != null && problemCode.length() > 0 && solutionCode.length() > 0) {
            StringBuffer buffer = new StringBuffer(TextEscaper.unescapeText(problemCode));
            String[] strings;
            String[] display;
            strings = buffer.toString().split("＄");
            display = new String[strings.length];

            for (int i = 0; i < strings.length; i++) {
                String[] lines = strings[i].split("＃");

                // Segments whose head starts with R or r and carry text after ＃ contribute that
                // text; every other segment is marked NA.
                if (lines[0].charAt(0) == 'R' || lines[0].charAt(0) == 'r') {
                    if (lines.length > 1 && lines[1].length() > 0) {
                        display[i] = lines[1];
                    } else {
                        display[i] = "NA";
                    }
                } else {
                    display[i] = "NA";
                }
            }

            int begin = 0;
            int end = strings.length - 1;

            // begin ends at the first NA and end at the last NA, so the solution replaces
            // everything between them. Example: display "#include", NA, "x", NA, "}" gives begin 1
            // and end 3, and the program "#include", solution, "}".
            while (!display[begin].equalsIgnoreCase("NA")) {
                begin++;
            }

            while (!display[end].equalsIgnoreCase("NA")) {
                end--;
            }

            StringBuffer completeProgram = new StringBuffer();

            for (int i = 0; i < begin; i++) {
                completeProgram.append(display[i]).append("\n");
            }

            completeProgram.append(solutionCode).append("\n");

            for (int i = end + 1; i < strings.length; i++) {
                completeProgram.append(display[i]).append("\n");
            }

            correctProgram = completeProgram.toString();
        }

        return correctProgram;
    }

    /**
     * Treats an answer as empty when, after removing spaces and @ characters, it is empty or
     * starts with R＊＃. Example: "R＊ ＃abc" becomes "R＊＃abc" and counts as empty.
     */
    private static boolean isAnswerEmpty(String code) {
        boolean isEmpty = false;
        code = code.replaceAll(" ", "");
        code = code.replaceAll("@", "");

        if (code.equals("")) {
            isEmpty = true;
        } else if (code.substring(0, 3).equals("R＊＃")) {
            isEmpty = true;
        }

        return isEmpty;
    }

    /**
     * Builds a fixed 951x541 layout: on the left the editor over the error list with a button row
     * beneath, on the right the output text above the status panel.
     */
    private void initializeComponent() {

        this.setLayout(new GridBagLayout());
        this.setMinimumSize(new Dimension(951, 541));
        this.setPreferredSize(new Dimension(951, 541));

        codePanel = new JPanel();
        // Null layout, so every child of this panel is placed by the setBounds calls below.
        codePanel.setLayout(null);

        codePanel.setBackground(Color.orange);
        codePanel.setMinimumSize(new Dimension(651, 541));
        codePanel.setPreferredSize(new Dimension(651, 541));

        splitPane = new JSplitPane();
        splitPane.setBorder(BorderFactory.createEtchedBorder());

        // 493 of the pane's 500-pixel height leaves the error list almost hidden; submit lowers it
        // to 450 when errors are shown.
        splitPane.setDividerLocation(493);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitPane.setDebugGraphicsOptions(-1);
        splitPane.setMinimumSize(new Dimension(0, 0));
        splitPane.setOneTouchExpandable(true);

        errorScroll = new JScrollPane();
        errorScroll.setBackground(new Color(255, 255, 255));
        errorScroll.setBorder(BorderFactory.createEtchedBorder());
        errorScroll.setPreferredSize(new Dimension(0, 0));
        errorList = new JList();
        errorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        errorScroll.setViewportView(errorList);

        // In a vertical split the right component is the bottom one, so the error list sits under
        // the editor.
        splitPane.setRightComponent(errorScroll);

        codeScroll = new JScrollPane();
        codeScroll.setBackground(new Color(255, 255, 255));
        codeScroll.setBorder(BorderFactory.createEtchedBorder());
        codeScroll.setPreferredSize(new Dimension(0, 0));
        // Hover on the scroll pane and presses on the editor each go to a listener object built
        // with this panel.
        codeScroll.addMouseListener(new ToolPanelHoverHandler(this));

        codeEditor = new ItemListPanel();
        codeEditor.setBackground(new Color(255, 255, 255));
        codeEditor.addMouseListener(new ToolPanelPressHandler(this));
        codeScroll.setViewportView(codeEditor);

        // In a vertical split the left component is the top one.
        splitPane.setLeftComponent(codeScroll);

        codePanel.add(splitPane);
        // 650x500 at the top of the 651x541 panel; the buttons take the 41 pixels left below.
        splitPane.setBounds(0, 0, 650, 500);

        buttonPanel = new JPanel();

        cancelButton = new JButton();
        cancelButton.setText("取消重寫");
        // 取消重寫: 按鈕 點擊
        cancelButton.addActionListener(new ToolPanelActionListenerA(this));
        buttonPanel.add(cancelButton);

        submitButton = new JButton();
        submitButton.setText("確定送出");
        // 確定送出 按鈕 點擊
        submitButton.addActionListener(new ToolPanelActionListenerB(this));
        buttonPanel.add(submitButton);

        remainingLabel = new JLabel();
        remainingLabel.setFont(new Font("Dialog", Font.PLAIN, 14));
        // Shows the remaining-tries text set by the constructor and recordAnswer.
        buttonPanel.add(remainingLabel);

        saveButton = new JButton();
        saveButton.setText("記錄答案");
        // 記錄答案 按鈕 點擊
        saveButton.addActionListener(new ToolPanelActionListenerC(this));
        buttonPanel.add(saveButton);

        retrieveButton = new JButton();
        retrieveButton.setText("取回答案");
        //取回答案: 按鈕 點擊
        retrieveButton.addActionListener(new ToolPanelActionListenerD(this));
        buttonPanel.add(retrieveButton);
        codePanel.add(buttonPanel);
        // Placed directly below the split pane, filling the remaining 41 pixels.
        buttonPanel.setBounds(0, 500, 650, 41);

        this.add(codePanel, new GridBagConstraints());

        rightPanel = new JPanel();
        rightPanel.setLayout(null);

        rightPanel.setBackground(Color.blue);
        rightPanel.setMinimumSize(new Dimension(300, 541));
        rightPanel.setPreferredSize(new Dimension(300, 541));

        answerPanel = new JPanel();
        answerPanel.setLayout(new GridLayout(1, 0));

        answerPanel.setBackground(Color.pink);
        answerPanel.setFont(new Font("Serif", Font.PLAIN, 16));
        answerPanel.setMinimumSize(new Dimension(300, 441));
        answerPanel.setPreferredSize(new Dimension(300, 441));

        answerScroll = new JScrollPane();
        answerScroll.setBackground(new Color(255, 255, 255));
        answerScroll.setFont(new Font("Serif", Font.PLAIN, 16));
        answerScroll.setMinimumSize(new Dimension(300, 441));
        answerScroll.setPreferredSize(new Dimension(300, 441));

        outputArea = new JTextArea();
        outputArea.setColumns(20);
        // Read-only: submit writes test input and outputs here.
        outputArea.setEditable(false);
        outputArea.setFont(new Font("Dialog", Font.PLAIN, 16));
        outputArea.setRows(5);
        outputArea.setTabSize(4);
        outputArea.setWrapStyleWord(true);
        outputArea.addMouseListener(new ToolPanelHoverListener(this));
        answerScroll.setViewportView(outputArea);

        answerPanel.add(answerScroll);

        rightPanel.add(answerPanel);
        // Output area takes the top 441 pixels of the 541-pixel right panel.
        answerPanel.setBounds(0, 0, 300, 441);

        hintPanel = new JPanel();
        hintPanel.setLayout(new BorderLayout());

        hintPanel.setBackground(Color.green);
        hintPanel.setDebugGraphicsOptions(-1);
        hintPanel.setMinimumSize(new Dimension(300, 100));
        hintPanel.setPreferredSize(new Dimension(300, 100));

// Created here because the constructor and loadErrorLimit call it right after initializeComponent
// returns.
statusPanel=new WaterBallPanel();        

statusPanel.setMinimumSize(new Dimension(300, 100));
        
        hintPanel.add(statusPanel, BorderLayout.CENTER);

        rightPanel.add(hintPanel);
        // Status panel fills the remaining 100 pixels below the output area.
        hintPanel.setBounds(0, 441, 300, 100);

        this.add(rightPanel, new GridBagConstraints());

    }

    /**
     * Must run for the error limit to take effect: with no Problem row maxErrorTimes stays 0, so
     * the first wrong answer makes errorCount 1, which reaches the limit and ends the problem.
     */
    final void loadErrorLimit() throws Exception {

        QueryResult rs;

        rs = DB.executeQuery("select * from Problem where PID=" + problemId);

        if (rs.next()) {
            maxErrorTimes = rs.getInt("ErrorTimes");
        }

        DB.closeResult(rs);

        statusPanel.initialize();
    }

    final void refreshInfo() {
        // Stops the status panel's refresh; any later restart happens through the status panel.
        statusPanel.stopRefresh();
    }

    static void codeScrollMouseEntered(ProblemPanel3 panel, MouseEvent event) {
    }

    static void codeScrollMouseExited(ProblemPanel3 panel, MouseEvent event) {
    }

    static void codeEditorMousePressed(ProblemPanel3 panel, MouseEvent event) {
    }

    static void codeEditorMouseReleased(ProblemPanel3 panel, MouseEvent event) {
    }

    // 取消重寫: reload the original problem code into the editor
    static void cancelButtonActionPerformed(ProblemPanel3 panel, ActionEvent event) {
        try {
            // Resets the database helper before any query, as every handler here does.
            DB.reset();

            if (panel.mode == 1) {
                Toolkit.getDefaultToolkit().beep();
                String problem = "";
                QueryResult rs = DB.executeQuery("SELECT * FROM Problem WHERE PID=" + panel.problemId);

                if (rs.next()) {
                    problem = rs.getString("Code");
                }

                DB.closeResult(rs);

                StringBuffer strIn = new StringBuffer(TextEscaper.unescapeNewlines(problem));
                panel.codeSegments = strIn.toString().split("＄");
                panel.displayLines = new String[panel.codeSegments.length];

                // Same ＄ and ＃ split as the constructor, writing straight into the panel's arrays.
                for (int i = 0; i < panel.codeSegments.length; i++) {
                    String[] actualCode = panel.codeSegments[i].split("＃");
                    panel.codeSegments[i] = actualCode[0];

                    if (ProblemAssigner.isRFirst(actualCode[0])) {
                        if (actualCode.length >= 2 && actualCode[1].length() > 0) {
                            panel.displayLines[i] = actualCode[1];
                        } else {
                            panel.displayLines[i] = actualCode[0];
                        }
                    }
                }

                // The arrays are replaced in all cases, but the editor is only refilled when it
                // already has items.
                if (panel.codeEditor.getTotalCount() > 0) {
                    panel.codeEditor.setItems(panel.codeSegments, false);
                    panel.codeEditor.layoutItems();
                }

                // Net divider position is unchanged; the pair of calls makes the split pane lay
                // out again.
                panel.splitPane.setDividerLocation(panel.splitPane.getDividerLocation() - 1);
                panel.splitPane.setDividerLocation(panel.splitPane.getDividerLocation() + 1);
            }
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton取消重寫.actionPerformed() of CPN1ofA : ", e);
        }
    }

    // 確定送出: compile and judge the learner's program
    static void submitButtonActionPerformed(ProblemPanel3 panel, ActionEvent event) {
        try {
            DB.reset();
            // Wait cursor until the end; the catch block also restores the default.
            panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // Clears old compiler messages and hides the list area by moving the divider back to
            // 493.
            panel.errorList.setListData(new Vector());
            panel.splitPane.setDividerLocation(493);
            int answerLineCount = 0;
            int codeLineCount = 0;
            panel.answerLines.clear();
            panel.codeLines.clear();
            panel.lineMap.clear();
            int segmentStart = 0;

            // Segments isRFirst rejects take their program text from the editor, so the program
            // mixes fixed text with the learner's edits.
            for (int i = 0; i < panel.displayLines.length; i++) {
                if (!ProblemAssigner.isRFirst(panel.codeSegments[i])) {
                    panel.displayLines[i] = panel.codeEditor.getItemText(i);
                }

                // Every editor line of every segment so far is appended to answerLines, giving a
                // running 1-based editor line numbering.
                LineNumberReader reader = new LineNumberReader(new StringReader(panel.codeEditor.getItemText(i)));
                String line;

                while ((line = reader.readLine()) != null) {
                    answerLineCount++;
                    panel.answerLines.add(line);
                }

                // map each line of the submitted program to its line in the editor (-1 if none)
                LineNumberReader displayReader = new LineNumberReader(new StringReader(panel.displayLines[i]));
                // Matching starts after this segment's first editor line minus one, and each match
                // moves the start forward, so program lines map to editor lines in order. Example:
                // editor lines "a","b" and program lines "x","b" give 1 to -1 and 2 to 2.
                int lastMatch = segmentStart - 1;
                String displayLine;

                while ((displayLine = displayReader.readLine()) != null) {
                    codeLineCount++;
                    panel.codeLines.add(displayLine);
                    int k;

                    for (k = lastMatch + 1; k < panel.answerLines.size() && k >= 0; k++) {
                        String answerLine = (String) panel.answerLines.get(k);

                        // Comparison ignores leading and trailing whitespace.
                        if (displayLine.trim().equals(answerLine.trim())) {
                            panel.lineMap.put(String.valueOf(codeLineCount), new Integer(k + 1));
                            lastMatch = k;
                            break;
                        }
                    }

                    // Only reached when the search ran past the last editor line without a match.
                    if (k >= panel.answerLines.size()) {
                        panel.lineMap.put(String.valueOf(codeLineCount), new Integer(-1));
                    }
                }

                // The next segment's search starts at its own first editor line.
                segmentStart = answerLineCount;
            }

            panel.codeLines.trimToSize();
            panel.answerLines.trimToSize();
            // Only the lists are cleared; lineMap survives for renumbering compiler messages
            // below.
            panel.codeLines.clear();
            panel.answerLines.clear();

            StringBuffer program = new StringBuffer();

            // Each segment's program text is followed by a newline in the assembled program.
            for (int i = 0; i < panel.displayLines.length; i++) {
                program.append(panel.displayLines[i] + "\n");
            }

            Vector compileErrors = new Vector();
            Vector compileWarnings = new Vector();
            new Vector();
            new Vector();

            // Result 0 means compiled and goes on to judging, 4 and 3 only show a message, and any
            // other value is stored as a compile error E.
            CompilerClient judgeClient = new CompilerClient(panel.serverHost);
            int result = judgeClient.compileCode(panel.learnerId, panel.problemId, program.toString(), "C", false,
                    panel.learnerId, -999, compileErrors, compileWarnings);

            if (result == 0) {
                getCorrectProgram(panel.problemId);
                String problemNo = Integer.toString(panel.problemId);
                // The verdict is a keyword such as Right, Wrong or TimeOut, or else test data
                // separated by ＠.
                String verdict = judgeClient.fetchTestData(panel.learnerId, problemNo, "C", false, panel.learnerId, -999);

                // A reply with Exception occurred starting within its first five characters is
                // raised, so the catch block restores the cursor and shows it.
                if (-1 < verdict.indexOf("Exception occurred") && verdict.indexOf("Exception occurred") < 5) {
                    throw new Exception("Error occurred on Linux server! \nMessage returned by Linux server is as follows.\n//===\n"
                            + verdict);
                }

                // Verdict keywords are matched ignoring case: Right stores Y, Statement S, TimeOut
                // T, Error or fail A, Wrong W or F; anything else is treated as test data.
                if (verdict.equalsIgnoreCase("Right")) {
                    // recordAnswer runs before the reset, so it stores the old count, and the next
                    // update then writes 0.
                    panel.recordAnswer("Y");
                    panel.errorCount = 0;
                    DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + panel.errorCount
                            + " where LearnerID='" + panel.learnerId + "' and PID=" + panel.problemId);
                    panel.codeEditor.updateItems();
                    panel.codeEditor.refreshItems();
                    JOptionPane.showMessageDialog(panel, "恭喜你答對了!!");
                    // Tells the session the problem was answered correctly.
                    panel.session.submitAnswer(true, false);
                } else if (verdict.equalsIgnoreCase("Statement")) {
                    panel.recordAnswer("S");
                    panel.codeEditor.updateItems();
                    panel.codeEditor.refreshItems();
                    JOptionPane.showMessageDialog(panel, "Statement object cannot be created。", "錯誤", 0);
                } else if (verdict.equalsIgnoreCase("TimeOut")) {
                    panel.recordAnswer("T");
                    panel.codeEditor.updateItems();
                    panel.codeEditor.refreshItems();
                    JOptionPane.showMessageDialog(panel,
                            "你寫的程式在限定時間內沒有任何回應，可能有包含無窮迴圈或其它的Bug。", "錯誤", 0);
                } else if (verdict.equalsIgnoreCase("Error") || verdict.equalsIgnoreCase("fail")) {
                    panel.recordAnswer("A");
                    panel.codeEditor.updateItems();
                    panel.codeEditor.refreshItems();
                    JOptionPane.showMessageDialog(panel,
                            "你寫的程式在檢查的過程中發生異常終止，請再試一次或是通知助教。", "錯誤", 0);
                } else if (verdict.equalsIgnoreCase("Wrong")) {
                    // The limit check uses the count including this attempt; with 3 allowed the
                    // third wrong verdict stores F.
                    panel.errorCount++;

                    if (panel.errorCount >= panel.maxErrorTimes) {
                        panel.recordAnswer("F");
                        panel.codeEditor.updateItems();
                        panel.codeEditor.refreshItems();
                        // Counter resets to 0 after the final failure, both here and in the
                        // database.
                        panel.errorCount = 0;
                        DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + panel.errorCount
                                + " where LearnerID='" + panel.learnerId + "' and PID=" + panel.problemId);
                        JOptionPane.showMessageDialog(panel, "你已超過可答錯的次數", "錯誤", 0);
                        // Tells the session the attempts are used up.
                        panel.session.submitAnswer(false, true);
                    } else {
                        // The count is written before recordAnswer, which writes the same value
                        // again.
                        DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + panel.errorCount
                                + " where LearnerID='" + panel.learnerId + "' and PID=" + panel.problemId);
                        panel.recordAnswer("W");
                        panel.codeEditor.updateItems();
                        panel.codeEditor.refreshItems();
                        JOptionPane.showMessageDialog(panel,
                                "你的答案錯誤，且無法通過測試，不給看測試數據!", "錯誤", 0);
                    }
                } else {
                    // the verdict holds test input, expected output and actual output separated by ＠
                    panel.errorCount++;
                    // Example: "a＠1＠2" shows input a, expected 1 and actual 2; missing parts
                    // become empty strings, and only the input is unescaped.
                    String[] parts = verdict.trim().split("＠");
                    String testInput = parts[0];
                    String expected = parts.length > 1 ? parts[1] : "";
                    String actual = parts.length > 2 ? parts[2] : "";
                    StringBuffer input = new StringBuffer(TextEscaper.unescapeText(testInput));
                    panel.outputArea.setText("當" + input.toString()
                            + "\n\n時，正確的輸出內容應該是：\n\n"
                            + expected
                            + "\n\n而你的程式輸出的內容為：\n\n"
                            + actual);

                    // Same limit rule as the Wrong branch; test data is still shown on the final
                    // attempt.
                    if (panel.errorCount >= panel.maxErrorTimes) {
                        panel.recordAnswer("F");
                        panel.codeEditor.updateItems();
                        panel.codeEditor.refreshItems();
                        panel.errorCount = 0;
                        DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + panel.errorCount
                                + " where LearnerID='" + panel.learnerId + "' and PID=" + panel.problemId);
                        JOptionPane.showMessageDialog(panel, "你已超過可答錯的次數", "錯誤", 0);
                        panel.session.submitAnswer(false, true);
                    } else {
                        DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + panel.errorCount
                                + " where LearnerID='" + panel.learnerId + "' and PID=" + panel.problemId);
                        panel.recordAnswer("N");
                        panel.codeEditor.updateItems();
                        panel.codeEditor.refreshItems();
                        JOptionPane.showMessageDialog(panel, "你的答案錯誤！請看測試數據的結果。");
                    }
                }
            } else if (result == 4) {
                JOptionPane.showMessageDialog(panel,
                        "你寫的程式無法在限定時間內compile完成，請再按一次[確定送出]。", "錯誤", 0);
            } else if (result == 3) {
                JOptionPane.showMessageDialog(panel, "Parameter Error!請通知助教!謝謝!", "錯誤", 0);
            } else {
                // Every other compile result is recorded as E, whether or not messages came back.
                panel.recordAnswer("E");

                if (compileErrors.size() > 0) {
                    // replace the line numbers of the compiler messages by the editor's line numbers
                    for (int i = 0; i < compileErrors.size(); i++) {
                        // Each message is expected to hold a full-width colon; the text before it
                        // is the program line number, and the detail keeps the colon.
                        String message = (String) compileErrors.get(i);
                        String lineNo = message.substring(0, message.indexOf("：")).trim();
                        String detail = message.substring(message.indexOf("：")).trim();
                        // Numbers not in lineMap get four spaces instead of a line number; a
                        // mapped -1 counts as below 10.
                        Integer editorLine = (Integer) panel.lineMap.get(lineNo);

                        if (editorLine != null) {
                            String padding = "";

                            // Pads the editor line to four characters: 1 to 9 get three spaces, 10
                            // to 99 two and 100 or more one. Example: "12：missing ;" with 12
                            // mapped to 7 becomes "   7：missing ;".
                            if (editorLine.intValue() >= 100) {
                                padding = " ";
                            } else if (editorLine.intValue() >= 10) {
                                padding = "  ";
                            } else if (editorLine.intValue() < 10) {
                                padding = "   ";
                            }

                            compileErrors.set(i, padding + editorLine.toString() + detail);
                        } else {
                            compileErrors.set(i, "    " + detail);
                        }
                    }

                    panel.errorList.setListData(compileErrors);
                    // Raises the divider so the error list below the editor becomes visible.
                    panel.splitPane.setDividerLocation(450);
                }

                JOptionPane.showMessageDialog(panel, "您的程式有compile error!!", "錯誤", 0);
            }

            panel.repaint();
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } catch (Throwable e) {
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            E.ShowExceptionDialog("Exception occurred in jButton確定送出.actionPerformed() of CPN1ofA : ", e);
        }
    }

    // 記錄答案: store the editor content as TempCode
    static void saveButtonActionPerformed(ProblemPanel3 panel, ActionEvent event) {
        try {
            DB.reset();
            String hiddenCode = "";
            String strCmd = "SELECT * FROM LatestAnsweringProgress WHERE LearnerID='" + panel.learnerId + "' AND PID="
                    + panel.problemId + "";
            QueryResult rs = DB.executeQuery(strCmd);

            if (rs.next()) {
                String code = rs.getString("Code");
                StringBuffer buffer = new StringBuffer(code);
                int pos = 0;

                // collect the text between each ＃ and the following ＄
                while ((pos = buffer.indexOf("＃", pos)) > 0) {
                    int end;

                    // A ＃ with no later ＄ ends the scan.
                    if ((end = buffer.indexOf("＄", pos)) > 0) {
                        String collected = hiddenCode + buffer.substring(pos + 1, end);
                        hiddenCode = collected + "＃";
                        pos = end;
                    } else {
                        break;
                    }
                }
            }

            DB.closeResult(rs);
            StringBuffer hidden = new StringBuffer(TextEscaper.unescapeText(hiddenCode));
            String segmentEnd = "＄";
            String hiddenMark = "＃";
            String typeMark = "＊";
            StringBuffer tempCode = new StringBuffer();
            int start = 0;
            int pos = 0;

            // One ＄-terminated segment per editor item: E when checked, R otherwise, then ＊, the
            // item text (three newlines if empty) and ＃.
            for (int i = 0; i < panel.codeEditor.getTotalCount(); i++) {
                tempCode.append(panel.codeEditor.isItemChecked(i) ? "E" : "R");
                tempCode.append(typeMark);
                tempCode.append(panel.codeEditor.getItemText(i).length() > 0 ? panel.codeEditor.getItemText(i) : "\n\n\n");
                tempCode.append(hiddenMark);

                // Checked items repeat their own text after ＃ and skip one hidden piece; unchecked
                // items take the next hidden piece. Example: unchecked "a" then checked "x=1;"
                // with hidden "A＃B＃" gives "R＊a＃A＄E＊x=1;＃x=1;＄".
                if (panel.codeEditor.isItemChecked(i)) {
                    tempCode.append(panel.codeEditor.getItemText(i).length() > 0 ? panel.codeEditor.getItemText(i) : "\n\n\n");

                    if ((pos = hidden.indexOf("＃", pos)) > 0) {
                        start = pos + 1;
                        pos++;
                    }
                } else if ((pos = hidden.indexOf("＃", pos)) > 0) {
                    tempCode.append(hidden.substring(start, pos));
                    start = pos + 1;
                    pos++;
                }

                tempCode.append(segmentEnd);
            }

            // Newlines are escaped before storing; retrieve reverses this with unescapeNewlines.
            DB.executeUpdate("Update LatestAnsweringProgress set TempCode = '" + TextEscaper.escapeNewlines(tempCode.toString())
                    + "' where LearnerID = '" + panel.learnerId + "' and PID = " + panel.problemId);
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton記錄答案.actionPerformed() of CPN1ofA : ", e);
        }
    }

    // 取回答案: load the stored TempCode, or the problem code if there is none
    static void retrieveButtonActionPerformed(ProblemPanel3 panel, ActionEvent event) {
        try {
            DB.reset();

            if (panel.mode == 1) {
                Toolkit.getDefaultToolkit().beep();
                String code = "";
                String tempCode = "";
                QueryResult rs = DB.executeQuery("SELECT TempCode FROM LatestAnsweringProgress WHERE LearnerID='"
                        + panel.learnerId + "' and PID=" + panel.problemId);

                if (rs.next()) {
                    tempCode = rs.getString("TempCode");
                }

                DB.closeResult(rs);

                // Only a null TempCode falls back to the problem; an empty string is used as is
                // and parses into one empty segment.
                if (tempCode != null) {
                    code = tempCode;
                } else {
                    QueryResult problemRs = DB.executeQuery("SELECT * FROM Problem WHERE PID=" + panel.problemId);

                    if (problemRs.next()) {
                        code = problemRs.getString("Code");
                    }

                    DB.closeResult(problemRs);
                }

                StringBuffer strIn = new StringBuffer(TextEscaper.unescapeNewlines(code));
                panel.codeSegments = strIn.toString().split("＄");
                panel.displayLines = new String[panel.codeSegments.length];

                // Same ＄ and ＃ split as the other loaders; the stored E and R markers stay in the
                // editor text.
                for (int i = 0; i < panel.codeSegments.length; i++) {
                    String[] actualCode = panel.codeSegments[i].split("＃");
                    panel.codeSegments[i] = actualCode[0];

                    if (ProblemAssigner.isRFirst(actualCode[0])) {
                        if (actualCode.length >= 2 && actualCode[1].length() > 0) {
                            panel.displayLines[i] = actualCode[1];
                        } else {
                            panel.displayLines[i] = actualCode[0];
                        }
                    }
                }

                // As in cancel, the arrays are always replaced but the editor is refilled only
                // when it already has items.
                if (panel.codeEditor.getTotalCount() > 0) {
                    panel.codeEditor.setItems(panel.codeSegments, false);
                    panel.codeEditor.layoutItems();
                }

                // Net divider position is unchanged; the two calls make the split pane lay out
                // again after the refill.
                panel.splitPane.setDividerLocation(panel.splitPane.getDividerLocation() - 1);
                panel.splitPane.setDividerLocation(panel.splitPane.getDividerLocation() + 1);
            }
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton取回答案.actionPerformed() of CPN1ofA : ", e);
        }
    }

    static void outputAreaMouseEntered(ProblemPanel3 panel, MouseEvent event) {
    }

    static void outputAreaMouseExited(ProblemPanel3 panel, MouseEvent event) {
    }
}
