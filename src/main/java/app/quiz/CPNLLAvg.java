/*
 * Shows a LinkedListTrainingAvg panel beside an answer area where a learner types an average value
 * and submits it. The constructor builds the widgets, loads the learner's nickname and power-user
 * flag, and then calls setProblemPid, which reads the current week and the learner's saved
 * progress to prefill or lock the answer area. On submit the typed text is compared with the text
 * the training panel computes. Every attempt is written to answer and progress tables through DB,
 * and the host frame, when present, is told once the problem is solved or the error limit is
 * reached.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

/**
 * Panel state is filled once by the constructor and then changed only by
 * submitButton_actionPerformed and the answer-area handlers, all of which run on the Swing event
 * thread.
 */
public class CPNLLAvg extends JPanel {

  CalMainFrame host = null;
  String learnerId = "";
  private String nickname = "";
  /**
   * Holds the week read from CurrentWeek, one higher for power users, and is stored with each
   * wrong attempt in AnsweringProgress.
   */
  int weekNo = 0;
  int problemId = 0;
  int errorLimit = 0; //可容許錯誤多少次
  /**
   * Both counters come from the LatestAnsweringProgress row and stay 0 when no row exists.
   */
  int nowErrorTimes = 0; //已經錯誤多少次

  private boolean powerUser = false;
  /**
   * Starts true, so if CurrentWeek returns no row the week is treated as open.
   */
  private boolean weekOpen = true;
  private int tries = 0;
  private String correctOrNot = ""; //NO-Yes

  /**
   * Kept exactly as stored so it can be written back to the answer tables. problemText holds the
   * same value with newline escapes undone.
   */
  String problemContent = "";
  private String problemText = "";
  String expectedAnswer = "";
  String userAnswer = "";

  /**
   * Minute precision only, so the DATEDIFF in the insert statements ignores the seconds of the
   * start time.
   */
  DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
  /**
   * Set when the panel is created and replaced on submit by the latest LearnerProblemRecord time
   * if one exists, so the spent time falls back to the panel's creation time.
   */
  Date startTime = new Date();

  /**
   * True only between a press and a release inside the answer area. Entering or leaving the area
   * clears it.
   */
  boolean mousePressed = false;

  
  LinkedListTrainingAvg linkedListPanel;
  private JButton cancelButton;
  private JButton submitButton;
  private JLabel avgLabel;
  JLabel hintLabel;
  private JPanel mainPanel;
  private JPanel buttonPanel, bottomPanel, graphPanel, leftPanel, infoPanel, rightPanel;
  private JScrollPane helpScroll;
  private JScrollPane answerScroll;
  JTextArea answerArea;
  private JTextPane helpPane;
  private WaterBallPanel linkedListCanvas;
  

  /** Main method to display this panel in a JFrame */
  public static void main(String[] args) {
    // Without a login DB has no learner: learner01, a class learner.
    DB.setLearnerId("learner01");
    DB.setPassword("");
    SettingsState learner = new SettingsState();
    learner.userName = "learner01";
    learner.indexA = 0;
    DB.setLearner(learner);
    JFrame frame = new JFrame();
    frame.setSize(1000, 600);
    // A null host makes the submit handler skip the host callbacks. Passing true for
    // showWholeWeekMode leaves the answer area empty while the week is open.
    frame.setContentPane(new CPNLLAvg(null, "learner01", 310001, true));
    
    frame.setTitle("JFrame");
    frame.addWindowListener(new ExitOnCloseAdapter());
    frame.setVisible(true);
  }
  
  public CPNLLAvg(){
    
  }

  /**
   * initComponents must run first, because setProblemPid writes to answerArea and the buttons. The
   * nickname and power-user flag are loaded before setProblemPid because it uses powerUser to
   * adjust weekNo and to choose the locking rules.
   */
  public CPNLLAvg(CalMainFrame hostFrame, String myLearnerId, int myProblemId, boolean showWholeWeekMode) {
    initComponents();

    host = hostFrame;
    learnerId = myLearnerId;

    // Single quotes in the id are doubled so the value stays inside the SQL string literal. The
    // same pattern is used for every string value in this class.
    String sql = "SELECT Nickname, PowerUser FROM LearnerGeneral WHERE (LearnerID = '" + learnerId.replaceAll("'", "''") + "')";
    QueryResult rs = DB.executeQuery(sql);
    // With no matching learner row, the nickname stays empty and powerUser stays false.
    if (rs.next()) {
      nickname = rs.getString("Nickname");
      powerUser = rs.getBoolean("PowerUser");
    }
    DB.closeResult(rs);
    setProblemPid(myLearnerId,myProblemId,showWholeWeekMode);

    linkedListCanvas.setSenderPid(learnerId, problemId);
    linkedListCanvas.setSender(learnerId, nickname);

    // The answer area starts read-only. Editing is left to the TextAreaKeys helpers called from
    // the mouse and key handlers, and focusLost turns it read-only again.
    answerArea.setEditable(false);
    answerArea.setDragEnabled(false);
    
    answerArea.setCaretColor(Color.GREEN);
  }

  /**
   * Resets all per-problem fields before reloading them, so a missing progress row leaves zeros
   * and empty strings instead of stale values. correctOrNot is not reset here.
   */
  private void setProblemPid(String sentLearnerID, int sentProblemID, boolean showWholeWeekMode) {
    learnerId = sentLearnerID;
    problemId = sentProblemID;
    weekNo = 0;
    errorLimit = 0;
    nowErrorTimes = 0;
    tries = 0;
    problemContent = "";
    problemText = "";
    expectedAnswer = "";
    userAnswer = "";

    QueryResult rs;
    String sql;
    sql = "SELECT WeekNo, IsOpen FROM CurrentWeek";
    rs = DB.executeQuery(sql);
    if (rs.next()) {
      weekNo = rs.getInt("WeekNo");
      weekOpen = rs.getBoolean("IsOpen");
    }
    DB.closeResult(rs);

    // Example: if CurrentWeek holds 4, a power user's attempts are logged under week 5 and a
    // regular learner's under week 4.
    if (powerUser) {
      weekNo++;
    }

    sql = "SELECT ProblemContent, Code, CorrectOrNot, Answer, ErrorTimes, NowErrorTimes FROM LatestAnsweringProgress WHERE PID='" +
        problemId + "' AND LearnerID='" + learnerId.replaceAll("'", "''") + "' ";
    rs = DB.executeQuery(sql);
    // Only the first matching progress row is read. With no row, errorLimit stays 0.
    if (rs.next()) {
      problemContent = rs.getString("ProblemContent");
      problemText = rs.getString("ProblemContent");
      correctOrNot = rs.getString("CorrectOrNot");
      userAnswer = rs.getString("Answer");
      errorLimit = rs.getInt("ErrorTimes");
      nowErrorTimes = rs.getInt("NowErrorTimes");
    }
    DB.closeResult(rs);
    problemText = TextEscaper.unescapeNewlines(problemText);

    // Closed week: regular learners see their saved answer but cannot edit or submit. Power users
    // see the answer with every control left enabled.
    if (!weekOpen) {
      if (!powerUser) {
        answerArea.setText(userAnswer);
        answerArea.setEditable(false);
        answerArea.setEnabled(false);
        cancelButton.setEnabled(false);
        submitButton.setEnabled(false);
      }
      if (powerUser) {

        answerArea.setText(userAnswer);
      }
    }
    else if (!showWholeWeekMode) {
      if (correctOrNot.equals("Y")) {
        answerArea.setText(userAnswer);
        answerArea.setEnabled(false);
        answerArea.setEditable(false);
        cancelButton.setEnabled(false);
        submitButton.setEnabled(false);
      }
      else {
        answerArea.setText(userAnswer);
      }
    }
  }

  
  /**
   * This panel uses a null layout with mainPanel pinned at 950x540. The left column is 650 wide
   * and stacks the 480-high graph over the 60-high button bar. The right column is 300 wide and
   * stacks the 440-high info area over the 100-high canvas, so both columns add up to 540.
   */
  private void initComponents() {

    mainPanel = new JPanel();
    leftPanel = new JPanel();
    graphPanel = new JPanel();
    linkedListPanel = new LinkedListTrainingAvg();
    buttonPanel = new JPanel();
    submitButton = new JButton();
    cancelButton = new JButton();
    hintLabel = new JLabel(); //hint
    rightPanel = new JPanel();
    infoPanel = new JPanel();
    avgLabel = new JLabel();
    answerScroll = new JScrollPane();
    answerArea = new JTextArea();
    helpScroll = new JScrollPane();
    helpPane = new JTextPane();
    bottomPanel = new JPanel();
    linkedListCanvas = new WaterBallPanel();

    setLayout(null);
    setMinimumSize(new Dimension(950, 540));
    setRequestFocusEnabled(false);
    mainPanel.setLayout(new GridBagLayout());
    mainPanel.setMinimumSize(new Dimension(950, 540));
    mainPanel.setPreferredSize(new Dimension(950, 540));
    mainPanel.setRequestFocusEnabled(false);

    leftPanel.setLayout(new GridBagLayout());
    leftPanel.setMinimumSize(new Dimension(650, 540));
    leftPanel.setPreferredSize(new Dimension(650, 540));

    graphPanel.setLayout(new BoxLayout(graphPanel, BoxLayout.X_AXIS));
    graphPanel.setBackground(Color.lightGray);
    graphPanel.setMinimumSize(new Dimension(650, 480));
    graphPanel.setPreferredSize(new Dimension(650, 480));
    graphPanel.add(linkedListPanel);
    // Default constraints put the graph in the first grid cell, and the button bar is placed at
    // gridy 1 directly below it.
    leftPanel.add(graphPanel, new GridBagConstraints());

    // The button bar has no layout manager, so each child needs explicit setBounds or it stays
    // invisible at zero size.
    buttonPanel.setLayout(null);
    buttonPanel.setBackground(Color.gray);
    buttonPanel.setMinimumSize(new Dimension(650, 60));
    buttonPanel.setPreferredSize(new Dimension(650, 60));
    submitButton.setFont(new Font("Dialog", 0, 12));
    submitButton.setText("\u78ba\u5B9A\u9001\u51FA");
    submitButton.addActionListener(new CpnlAction(this));
    buttonPanel.add(submitButton);
    submitButton.setBounds(303, 13, 100, 35);

    cancelButton.setFont(new Font("Dialog", 0, 12));
    cancelButton.setText("\u53D6\u6D88\u91CD\u5beb");  //取消重寫
    cancelButton.addActionListener(new CpnlRefreshAction(this));
    buttonPanel.add(cancelButton);
    cancelButton.setBounds(463, 13, 100, 35);

    hintLabel.setText("\u25cf\u4f60\u9084\u53ef\u4ee5\u8a66\u7b543\u6b21!"); //提示
    buttonPanel.add(hintLabel);
    hintLabel.setBounds(28, 15, 136, 27);
    // Hidden until a wrong answer leaves three or fewer tries, when the submit handler rewrites
    // and shows it.
    hintLabel.setVisible(false);
    {
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 1;
      leftPanel.add(buttonPanel, gridBagConstraints3);
    }
    

    mainPanel.add(leftPanel, new GridBagConstraints());
    rightPanel.setLayout(new GridBagLayout());
    rightPanel.setBackground(new Color(208, 255, 201));
    rightPanel.setMinimumSize(new Dimension(300, 540));
    rightPanel.setPreferredSize(new Dimension(300, 540));

    infoPanel.setLayout(null);
    infoPanel.setBackground(Color.white);
    infoPanel.setMinimumSize(new Dimension(300, 440));
    infoPanel.setPreferredSize(new Dimension(300, 440));

    avgLabel.setFont(new Font("Dialog", 0, 13));
    avgLabel.setText("avg的值是：");
    infoPanel.add(avgLabel);
    avgLabel.setBounds(35, 258, 101, 21);

    answerArea.setColumns(20);
    answerArea.setEditable(false);
    answerArea.setFont(new Font("Dialog", 0, 13));
    answerArea.setRows(5);
    answerArea.setCaretColor(Color.green);
    // All three listeners receive this panel and route answer-area events to the answerArea_*
    // methods below.
    answerArea.addMouseListener(new AvgMouseListener(this));
    answerArea.addFocusListener(new AvgFocusListener(this));
    answerArea.addKeyListener(new AvgKeyListener(this));

    answerScroll.setViewportView(answerArea);

    infoPanel.add(answerScroll);
    answerScroll.setBounds(44, 292, 214, 55);

    helpScroll.setBorder(null);

    helpPane.setFont(new Font("Dialog", 0, 14));
    helpPane.setText(
        "\u4f7f\u7528\u8aaa\u660e\uff1a\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\n\u8acb\u6839\u64da\u984c\u76ee\u4e2d\u7684\u7a0b\u5f0f\uff0c\u4f86\u8a08\u7b97\u51fa\u6240\u6709\u7bc0\u9ede\u4e2d\uff0c\u5206\u6578\u7684\u5e73\u5747\uff0c\u4e26\u586b\u5beb\u5728\u4e0b\u9762\u7684\u7b54\u6848\u6b04\u3002(\u5404\u7bc0\u9ede\u7684\u503c\uff0c\u8acb\u53c3\u8003\u8ff4\u5708\u6a21\u64ec\u5716)  \u3000\u3000\u3000\u3000\u3000\u3000\u3000\n\u8a3b\uff1a\u6309\u4e0b [\u8ff4\u5708\u6a21\u64ec]\uff0c\u4fbf\u6709\u5716\u5f62\u7684Linked-List\u64cd\u4f5c\u4ecb\u9762\u53ef\u4f7f\u7528\u3002");
    helpScroll.setViewportView(helpPane);

    infoPanel.add(helpScroll);
    helpScroll.setBounds(40, 28, 218, 219);

    rightPanel.add(infoPanel, new GridBagConstraints());

    bottomPanel.setLayout(new BorderLayout());
    bottomPanel.setMinimumSize(new Dimension(300, 100));
    bottomPanel.setPreferredSize(new Dimension(300, 100));
    linkedListCanvas.setMinimumSize(new Dimension(300, 100));
    // The canvas fills the bottom-right cell. The constructor later gives it the learner id,
    // problem id and nickname.
    bottomPanel.add(linkedListCanvas, BorderLayout.CENTER);

    {
      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      gridBagConstraints9.gridx = 0;
      gridBagConstraints9.gridy = 1;
      rightPanel.add(bottomPanel, gridBagConstraints9);
    }
    

    mainPanel.add(rightPanel, new GridBagConstraints());

    add(mainPanel);
    mainPanel.setBounds(0, 0, 950, 540);

  }

  /**
   * Delegates to the canvas. Any exception from its initialize call propagates to the caller.
   */
  final void startDrawing() throws Exception {
    linkedListCanvas.initialize();
  }

  final void stopDrawing() {
    linkedListCanvas.stopRefresh();
  }

  /**
   * Compares the typed text with linkedListPanel.averageText() using exact string equality, so any
   * difference in spacing or number format counts as wrong. Empty input only shows a dialog and
   * records nothing.
   */
  void submitButton_actionPerformed(ActionEvent evt) {
    try {
      expectedAnswer = linkedListPanel.averageText();
      userAnswer = answerArea.getText();
      String problemType = "Linked-List Avg";
      // The newest record by LocalNo supplies the start time for the SpendTime calculation. Date
      // and time parts are rejoined into a Timestamp string.
      String sql = "SELECT DateTime FROM LearnerProblemRecord WHERE learnerID='" + learnerId.replaceAll("'", "''") + "' AND PID="
          + problemId + " ORDER BY LocalNo DESC";
      QueryResult rs = DB.executeQuery(sql);
      if (rs.next()) {
        startTime = Timestamp.valueOf(rs.getDate("DateTime") + " " + rs.getTime("DateTime"));
      }
      DB.closeResult(rs);
      if (userAnswer.equals("")) {
        JOptionPane.showMessageDialog(this,
            "\u4f60\u662f\u4e0d\u662f\u7b54\u6848\u9084\u6c92\u5beb\u5b8c\u5462?\u8acb\u518d\u6aa2\u67e5\u4e00\u4e0b\u54e6!");
        return;
      }
      // On a correct answer nowErrorTimes is written back unchanged, the progress row is marked
      // "Y", and host.submitAnswer(true, false) is called.
      if (userAnswer.equals(expectedAnswer)) {
        String insertSql = "insert into LearnerAnswerOfCPN2(LearnerID, PID, Answer, CorrectOrNot, SpendTime) values('"
            + learnerId.replaceAll("'", "''") + "', " + problemId + ", '"
            + userAnswer.replaceAll("'", "''") + "'" + ", 'Y' , "
            + " DATEDIFF(second, '" + dateFormat.format(startTime) + "' ,getdate()) "
            + ")";
        DB.executeUpdate(insertSql);
        String updateSql = "UPDATE LatestAnsweringProgress SET Answer = '"
            + userAnswer.replaceAll("'", "''") + "', " + "DateTime = getDate(), "
            + "NowErrorTimes = " + nowErrorTimes + ", " + "CorrectOrNot = 'Y' "
            + "WHERE LearnerID = '" + learnerId.replaceAll("'", "''") + "' AND PID = " + problemId;
        DB.executeUpdate(updateSql);
        JOptionPane.showMessageDialog(this,
            "\u606d\u559c\u4f60\u7b54\u5c0d\u4e86!\u8acb\u7e7c\u7e8c\u505a\u4e0b\u4e00\u984c\u5427!");
        if (host != null) host.submitAnswer(true, false);
        return;
      }
      // Wrong answer path: the counter is increased before logging, so the insert, hint and limit
      // check all see the new count.
      nowErrorTimes++;
      System.out.println(userAnswer);
      String insertSql = "insert into LearnerAnswerOfCPN2(LearnerID, PID, ProblemContent, DateTime, Answer, CorrectOrNot, SpendTime) values('"
          + learnerId.replaceAll("'", "''") + "', " + problemId + ", '" + problemContent.replaceAll("'", "''")
          + "', getDate(), '" + userAnswer.replaceAll("'", "''") + "', 'N', "
          + " DATEDIFF(second, '" + dateFormat.format(startTime) + "' ,getdate()) " + ")";
      DB.executeUpdate(insertSql);
      // show the remaining tries once only a few are left
      if (errorLimit - nowErrorTimes <= 3) {
        hintLabel.setText("\u25cf\u4f60\u9084\u53ef\u4ee5\u8a66\u7b54 " + (errorLimit - nowErrorTimes) + " \u6b21!");
        hintLabel.setVisible(true);
      }
      // Reaching the limit resets the counter to 0 before the progress update and insert, so both
      // store 0, and the final dialog below is skipped. With errorLimit 0 the first wrong answer
      // already reaches this branch.
      if (nowErrorTimes >= errorLimit) {
        nowErrorTimes = 0;
        JOptionPane.showMessageDialog(this,
            "\u771f\u907a\u61be,\u8a66\u9019\u9ebc\u591a\u6b21\u90fd\u6c92\u6709\u6210\u529f!\u5148\u505a\u5176\u4ed6\u7c21\u55ae\u7684\u984c\u76ee\u5427!");
        if (host != null) host.submitAnswer(true, true);
      }
      String updateSql = "UPDATE LatestAnsweringProgress SET Answer = '"
          + userAnswer.replaceAll("'", "''") + "', " + "DateTime = getDate(), "
          + "NowErrorTimes = " + nowErrorTimes + ", " + "CorrectOrNot = 'N' "
          + "WHERE LearnerID = '" + learnerId.replaceAll("'", "''") + "' AND PID = " + problemId;
      DB.executeUpdate(updateSql);
      // Also logs each wrong attempt with its week number. The component id 30 and isTarget 0 are
      // fixed.
      String progressSql = "insert into AnsweringProgress(LearnerID, PID, ProblemType, isTarget, ComponentID, ProblemContent, Answer, WeekNo, DateTime, NowErrorTimes, CorrectOrNot) values('"
          + learnerId.replaceAll("'", "''") + "', " + problemId + " , '" + problemType + "', " + 0
          + ", 30, '" + problemContent.replaceAll("'", "''") + "', '" + userAnswer.replaceAll("'", "''")
          + "', " + weekNo + ", getDate(), " + nowErrorTimes + " , 'N')";
      DB.executeUpdate(progressSql);
      if (nowErrorTimes > 0) {
        JOptionPane.showMessageDialog(this,
            "\u4f60\u78ba\u5b9a\u55ce?\u9019\u500b\u7b54\u6848\u597d\u50cf\u4e0d\u592a\u5c0d\u8036!");
      }
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jButton\u9001\u51fa.actionPerformed() of CPNLLAvg : ", ex);
    }
  }

  /**
   * Only clears the typed text. Nothing is written to the database.
   */
  void cancelButton_actionPerformed(ActionEvent evt) {
    try {
      answerArea.setText("");
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jButton\u53d6\u6d88.actionPerformed() of CPNLLAvg : ", ex);
    }
  }

  void answerArea_mouseEntered(MouseEvent evt) {
    try {
      mousePressed = false;
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jTextArea\u7b54\u6848.mouseEntered() of CPNLLAvg : ", ex);
    }
  }

  void answerArea_mouseExited(MouseEvent evt) {
    try {
      mousePressed = false;
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jTextArea\u7b54\u6848.mouseEntered() of CPNLLAvg : ", ex);
    }
  }

  /**
   * Records that a press started inside the area, so the release handler can tell a full click
   * from a release that began elsewhere.
   */
  void answerArea_mousePressed(MouseEvent evt) {
    try {
      mousePressed = true;
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jTextArea\u7b54\u6848.mouseEntered() of CPNLLAvg : ", ex);
    }
  }

  void answerArea_mouseReleased(MouseEvent evt) {
    try {
      // The flag is passed before it is cleared, so the helper sees whether this release completes
      // a press made inside the area.
      TextAreaKeys.handleMouseClick(answerArea, evt, mousePressed);
      mousePressed = false;
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jTextArea\u7b54\u6848.mouseEntered() of CPNLLAvg : ", ex);
    }
  }

  void answerArea_focusLost(FocusEvent evt) {
    try {
      // Making the area read-only again on focus loss means typing is possible only after the
      // mouse or key helpers re-enable it.
      answerArea.setEditable(false);
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jTextArea\u7b54\u6848.mouseEntered() of CPNLLAvg : ", ex);
    }
  }

  void answerArea_keyPressed(KeyEvent evt) {
    try {
      // Passes false as its second argument for every key press in the answer area.
      TextAreaKeys.handleEditableKey(answerArea, false, evt);
    }
    catch (Throwable ex) {
      E.ShowExceptionDialog("Exception occurred in jTextArea\u7b54\u6848.mouseEntered() of CPNLLAvg : ", ex);
    }
  }

}
