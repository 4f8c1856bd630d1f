/*
 * Builds the Swing panel on which a learner edits, submits and saves the answer to one programming
 * problem, and keeps the panel's attempt counters and flags in step with the
 * LatestAnsweringProgress table. The constructor lays out the editor, error list, buttons, output
 * area and problem view. It then reads the learner's nickname and latest progress row, and either
 * locks the panel or restores the saved code. The button handlers work through DB queries and the
 * compile server: submitActionPerformed style-checks the editor text, compiles and judges it, maps
 * compiler line numbers back to editor lines, bumps a counter and calls saveAnswer. The fields
 * correct, savedCorrect, codeChanged, codeParts and displayParts are shared state among these
 * methods, and each database call passes a slash-delimited request string.
 */
package app.quiz;

import TELVETRO.BooleanObj;
import TELVETRO.E;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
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

/**
 * This class provides one to create problem answer panel
 */
public final class ProblemAnswerPanel extends JPanel {
  /**
   * True once the judge has accepted an answer, or when the loaded progress row has Y or C in
   * CorrectOrNot; submitting is refused while it is set.
   */
  boolean correct = true; // set if the answer of the problem is correct
  /**
   * Mirrors correct for the stored row: saveAnswer returns at once when both are true, and this
   * turns true only after saveAnswer has written a correct answer, so a newly accepted answer is
   * still written before further saves are skipped.
   */
  private boolean savedCorrect = true;// check if record the answerCode of the
  // correct answer at the database
  boolean codeChanged = false;

  /**
   * Main frame, whose m_answerSaved flag this panel sets and whose submitAnswer it calls after a
   * final judgement.
   */
  CalMainFrame frame = null;
  /**
   * Parallel arrays filled by loadCode, one entry per part of the answer code: codeParts holds the
   * code text given to the editor, displayParts the text sent for compiling; displayParts entries
   * stay null for parts that fail ProblemAssigner.isRFirst until submitActionPerformed copies the
   * editor text into them.
   */
  String[] codeParts = null;
  String[] displayParts = null;

  String learnerId = "unknown";
  private String nickname = "unknown";
  /**
   * Compile-server address read once when the panel is created and passed to the CompilerClient
   * built on each submission.
   */
  String serverUrl = DB.getServerUrl();

  int problemId = 0; // PID of the problem
  /**
   * Incremented only after a submission passes the style check and has been judged, so compile and
   * style errors do not use up attempts; maxAttempts minus this value is the number shown in
   * remainingLabel.
   */
  int usedAttempts = 0; // number of attempts consumed by the learner
  /**
   * Per-outcome counters loaded from the TimesW, TimesN, TimesS, TimesE, TimesT and TimesA
   * columns, incremented in submitActionPerformed and written back by saveAnswer. editMode is only
   * compared with 1, which lets resetActionPerformed and retrieveActionPerformed replace the
   * editor content.
   */
  int timesWrong = 0, // number of times when the answer is wrong
      timesWrongOutput = 0, // number of times when the output is wrong
      timesStyleError = 0, // number of tiems when style error occurs
      timesCompileError = 0, // number of times when Compile Error occurs
      timesTimeout = 0, // number of times when TimeOut occurs
      timesSystemError = 0, // number of times when System error occurs
      editMode = 1; // 1 lets the learner reset or retrieve the code
  /**
   * Read from the ErrorTimes column; usedAttempts reaching this value disables submit and reset.
   */
  int maxAttempts = 0; // store the maximum trials of the problem
  /**
   * Answer code last read from or written to LatestAnsweringProgress; restoreSavedCode re-reads it
   * while isEmptyCode treats it as empty, and reset and retrieve clear it.
   */
  String savedCode = ""; // the answer code that was saved
  /**
   * Created at the end of the constructor; submitActionPerformed calls it twice per submission,
   * first for the code sent to the server and then for the style message.
   */
  StyleChecker checker = null; // checks the code style

  /**
   * Static, so the value is shared by every panel; allowViewActionPerformed passes it as the
   * toggle flag, and the constructor passes its negation so that, with the default true, the
   * button is only labelled and nothing is written.
   */
  static boolean viewCheckEnabled = true; // passed on when the allow-view
                                          // button is pressed

  /*******************************************************
   * **UI********************************************** *****************************************************
   */

  JButton shrinkButton; // shrink the font
  JButton enlargeButton; // enlarge the font

  private JButton retrieveButton; // load the recorded answer code
  JButton resetButton; // empty the answer area
  JButton submitButton; // submit the answer code
  private JButton recordButton; // record the answer code
  JLabel remainingLabel;
  /**
   * Lists compiler messages after their line numbers have been remapped to editor lines; it sits
   * below the split pane divider and stays out of view until a compile error moves the divider.
   */
  JList errorList;

  private JPanel rightPanel;
  private JPanel leftPanel;
  private JPanel buttonPanel; // panel for the buttons.
  private JPanel outputPanel;
  private JPanel problemPanel;
  private JScrollPane listScroll;
  private JScrollPane outputScroll;
  private JScrollPane editorScroll;
  /**
   * Vertical split with the editor on top and the error list below; submitActionPerformed moves
   * the divider to 1000 to clear and hide the list and to 493 to reveal it when compiler messages
   * arrive.
   */
  JSplitPane splitPane; // splitpane

  JTextArea outputArea; // display the output information
  /**
   * Holds one item per code part; its item texts are what submit, save and record read back.
   */
  ItemListPanel editor; // A list of answer-components' panels

  JButton allowViewButton; // allows or forbids others to view the answer

  private WaterBallPanel problemView;

  /**
   * Returns the inverse of v; each guard written as negate(true) is false, so the else branch with
   * the slash-delimited request is the one that runs.
   */
  private static boolean negate(boolean v)
  {
  	return !v;
  }

  /**
   * Constructor with no parameter.
   */
  public ProblemAnswerPanel() {
    // Leaves every component unset; only the other constructor builds the UI and loads data.
    correct = true;
  }

  /**
   * Constructor of the answer panel
   *
   * @param aFrame
   *          the main frame of CAL
   * @param aProbId
   *          pid of the problem
   */
  public ProblemAnswerPanel(CalMainFrame aFrame,
                            int aProbId) throws Exception {
    // Components are created first because the layout code below wires listeners and adds them to
    // parents; the data loading further down then fills them and may lock the buttons.
    leftPanel = new JPanel();
    splitPane = new JSplitPane();
    listScroll = new JScrollPane();
    errorList = new JList();
    editorScroll = new JScrollPane();
    editor = new ItemListPanel();
    buttonPanel = new JPanel();
    remainingLabel = new JLabel();
    submitButton = new JButton();
    resetButton = new JButton();
    recordButton = new JButton();
    retrieveButton = new JButton();
    allowViewButton = new JButton();
    enlargeButton = new JButton();
    shrinkButton = new JButton();
    rightPanel = new JPanel();
    problemPanel = new JPanel();
    problemView = new WaterBallPanel();
    outputPanel = new JPanel();
    outputScroll = new JScrollPane();
    outputArea = new JTextArea();

    GridBagConstraints gridBagConstraints;

    // Two columns in a GridBagLayout: the left panel with editor, error list and buttons at gridx
    // 0, the right panel with output and problem view at gridx 1; both have weightx 0.7, so they
    // share extra width equally.
    setLayout(new GridBagLayout());

    leftPanel.setBackground(Color.orange);
    leftPanel.setMinimumSize(new Dimension(650, 540));
    leftPanel.setPreferredSize(new Dimension(650, 540));
    leftPanel.setLayout(new GridBagLayout());

    splitPane.setBorder(BorderFactory.createEtchedBorder());
    // A divider at 1200 pixels with resize weight 1.0 keeps the error list out of view at start
    // and gives any extra height to the editor.
    splitPane.setDividerLocation(1200);
    splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    splitPane.setResizeWeight(1.0);
    splitPane.setMinimumSize(new Dimension(25, 53));
    splitPane.setOneTouchExpandable(true);
    listScroll.setBackground(new java.awt.Color(255, 255, 255));
    listScroll.setMinimumSize(new Dimension(650, 100));
    listScroll.setPreferredSize(new Dimension(650, 500));
    errorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    errorList.setMaximumSize(new Dimension(32767, 32767));
    errorList.addMouseListener(new ProblemAnswerHoverNoop1(this));
    listScroll.setViewportView(errorList);
    splitPane.setRightComponent(listScroll);

    editorScroll.setBackground(new java.awt.Color(255, 255, 255));
    editorScroll.setMinimumSize(new Dimension(650, 500));
    editorScroll.setPreferredSize(new Dimension(650, 500));
    editor.setBackground(new java.awt.Color(255, 255, 255));
    editor.setMinimumSize(new Dimension(650, 500));
    editor.setPreferredSize(new Dimension(650, 500));
    editor.addMouseListener(new ProblemAnswerHoverNoop2(this));
    editorScroll.setViewportView(editor);

    splitPane.setLeftComponent(editorScroll);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // Internal padding enlarges the split pane's minimum size, and weighty 0.9 against the button
    // row's 0.1 gives it most of the extra height.
    gridBagConstraints.ipadx = 625;
    gridBagConstraints.ipady = 447;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.9;
    leftPanel.add(splitPane, gridBagConstraints);
    buttonPanel.setLayout(new GridBagLayout());

    // Initial text only; the constructor replaces it once the progress row supplies maxAttempts
    // and usedAttempts.
    remainingLabel.setText("\u9084\u53EF\u57F7\u884C80\u6B21");
    buttonPanel.add(remainingLabel, new GridBagConstraints());

    submitButton.setText("\u78BA\u5B9A\u9001\u51FA");
    submitButton.addActionListener(new ProblemAnswerActionForwarder1(this));

    buttonPanel.add(submitButton, new GridBagConstraints());

    resetButton.setText("\u53D6\u6D88\u91CD\u5BEB");
    resetButton.addActionListener(new ResetCurrentActionListener(this));

    buttonPanel.add(resetButton, new GridBagConstraints());

    recordButton.setText("\u8A18\u9304\u7B54\u6848");
    // Record and retrieve start disabled, as does allow-view, which only updateAllowViewButton can
    // enable.
    recordButton.setEnabled(false);
    recordButton.addActionListener(new AddCheckpointActionListener(this));

    buttonPanel.add(recordButton, new GridBagConstraints());

    retrieveButton.setText("\u53D6\u56DE\u7B54\u6848");
    retrieveButton.setEnabled(false);
    retrieveButton.addActionListener(new CheckpointButtonActionListener(this));

    buttonPanel.add(retrieveButton, new GridBagConstraints());

    allowViewButton.setText("\u5141\u8A31\u88AB\u770B");
    allowViewButton.setEnabled(false);
    allowViewButton.addActionListener(new EditCheckpointActionListener(this));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    buttonPanel.add(allowViewButton, gridBagConstraints);

    // Both font labels carry the current editor font size, starting at 12, and are rewritten by
    // the enlarge and shrink handlers.
    enlargeButton.setText("\u52A0\u5927[12]");
    enlargeButton.addActionListener(new ProblemAnswerActionForwarder2(this));

    buttonPanel.add(enlargeButton, new GridBagConstraints());

    shrinkButton.setText("\u6E1B\u5C0F[12]");
    shrinkButton.addActionListener(new ProblemAnswerActionForwarder3(this));

    buttonPanel.add(shrinkButton, new GridBagConstraints());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.ipadx = 210;
    gridBagConstraints.ipady = 7;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.1;
    leftPanel.add(buttonPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.7;
    gridBagConstraints.weighty = 1.0;
    add(leftPanel, gridBagConstraints);

    rightPanel.setBackground(Color.blue);
    rightPanel.setMinimumSize(new Dimension(300, 540));
    rightPanel.setPreferredSize(new Dimension(300, 540));
    rightPanel.setLayout(new GridBagLayout());

    problemPanel.setBackground(Color.lightGray);
    problemPanel.setBorder(BorderFactory.createEtchedBorder());
    problemPanel.setLayout(new BorderLayout());
    problemPanel.add(problemView, BorderLayout.CENTER);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    // Right column: the output area at gridy 0 with weighty 0.95 above the problem view at gridy 1
    // with 0.05, so the output area takes nearly all extra height.
    gridBagConstraints.weighty = 0.05;
    rightPanel.add(problemPanel, gridBagConstraints);

    outputPanel.setBackground(Color.lightGray);
    outputPanel.setBorder(BorderFactory.createEtchedBorder());
    outputPanel.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
    outputPanel.setLayout(new BorderLayout());

    outputScroll.setBackground(new java.awt.Color(255, 255, 255));
    outputScroll.setFont(new java.awt.Font("Serif", 0, 16));
    outputArea.setColumns(20);
    outputArea.setEditable(false);
    // Serif 16 equals the 12 shown on the font buttons plus the 4 points that
    // enlargeActionPerformed and shrinkActionPerformed add for this area.
    outputArea.setFont(new java.awt.Font("Serif", 0, 16));
    outputArea.setRows(5);
    outputArea.setTabSize(2);
    outputArea.setWrapStyleWord(true);
    outputArea.addMouseListener(new NoOpMouseListener(this));
    outputScroll.setViewportView(outputArea);

    outputPanel.add(outputScroll, BorderLayout.CENTER);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.95;
    rightPanel.add(outputPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.7;
    gridBagConstraints.weighty = 1.0;
    add(rightPanel, gridBagConstraints);

    // State fields are reset before loading, and the frame's answer is marked unsaved until the
    // progress row or a later save shows otherwise.
    codeChanged = false;
    savedCode = "";

    correct = true;
    frame = aFrame;
    problemId = aProbId;
    this.learnerId = DB.getLearnerId();
    frame.m_answerSaved = false;

    // Search for nickname
    String sqlPhrase = "SELECT Nickname FROM LearnerGeneral"
        + " WHERE  LearnerID = '" + learnerId + "'";
    QueryResult rs;
    // Nickname lookup: a missing learner row aborts construction with an exception, and a null
    // Nickname falls back to the learner id so problemView always gets a sender name.
    if (negate(true))
      rs = DB.executeQuery(sqlPhrase); // get record
    else
      rs = DB.executeQuery("SELECT-Nickname-FROM-LearnerGeneral-WHERE-04/*/*/*/LearnerID/*/*/*/" + learnerId);
    if (rs.next()) {
      String s = rs.getString("Nickname");
      if (s != null) {
        nickname = s;
      } else {
        nickname = learnerId;
      }
    } else {
      throw new Exception("Cannot find tuple in LearnerGeneral[] where " +
                          "LearnerID = " + learnerId);
    }
    DB.closeResult(rs);

    problemView.setSenderPid(learnerId, problemId);
    problemView.setSender(learnerId, nickname);

    // alter scroll speed
    editorScroll.getVerticalScrollBar().setUnitIncrement(
        10 * editorScroll.getVerticalScrollBar().getUnitIncrement());

    // Read before the progress query; false locks the panel below even when the answer is still
    // wrong.
    boolean inAllowTime = DB.isPhaseOpen();

    sqlPhrase = "SELECT * FROM LatestAnsweringProgress "
        + "WHERE LearnerID = '" + learnerId + "'"
        + " AND PID = " + problemId
        + "  AND WeekNo = " + DB.getPhaseIndex();
    // The progress query is sent once and then up to three more times while it returns no row,
    // four requests at most.
    int queryTryTime = 1;
    // execute query
    if (negate(true))
      rs = DB.executeQuery(sqlPhrase);
    else
      rs = DB.executeQuery("SELECT-*-FROM-LatestAnsweringProgress-WHERE-06/*/*/*/LearnerID/*/*/*/" + learnerId
          + "/*/*/*/PID/*/*/*/" + problemId + "/*/*/*/WeekNo/*/*/*/" + DB.getPhaseIndex());
    while (negate(rs.next()) && queryTryTime <= 3) {
      DB.closeResult(rs);
      if (negate(true))
        rs = DB.executeQuery(sqlPhrase);
      else
        rs = DB.executeQuery("SELECT-*-FROM-LatestAnsweringProgress-WHERE-06/*/*/*/LearnerID/*/*/*/" + learnerId
            + "/*/*/*/PID/*/*/*/" + problemId + "/*/*/*/WeekNo/*/*/*/" + DB.getPhaseIndex());
      queryTryTime++;
    }

    // The loop's rs.next() already advanced past a found row, so the cursor is moved back before
    // the row is read; without this the found row would be skipped and the constructor would
    // throw.
    rs.rowIndex = -1;
    correct = true;
    savedCorrect = true;
    if (rs.next()) { // find a tuple in the table
      // retrieve proper data
      savedCode = TextEscaper.unescapeText(rs.getString("AnswerCode"));
      String correctString = rs.getString("CorrectOrNot");
      // Either Y or C in CorrectOrNot counts as answered correctly; any other value leaves the
      // problem open.
      correct = correctString.equals("Y") || correctString.equals("C");
      savedCorrect = correct;
      rs.getBoolean("isTarget");
      rs.getString("ProblemType");
      usedAttempts = rs.getInt("NowErrorTimes");
      maxAttempts = rs.getInt("ErrorTimes");
      // The remaining count is maxAttempts minus usedAttempts; for example ErrorTimes 10 and
      // NowErrorTimes 3 shows 7.
      remainingLabel.setText("\u9084\u53EF\u57F7\u884C" + (maxAttempts -
          usedAttempts) + "\u6B21");
      timesWrong = rs.getInt("TimesW");
      timesWrongOutput = rs.getInt("TimesN");
      timesStyleError = rs.getInt("TimesS");
      timesCompileError = rs.getInt("TimesE");
      timesTimeout = rs.getInt("TimesT");
      timesSystemError = rs.getInt("TimesA");

      // A closed phase or a correct answer locks the panel: submit and reset are disabled, the
      // frame is told the answer is saved, and the stored code is shown with each E followed by
      // U+FF0A turned into R followed by U+FF0A before loadCode splits it.
      if (!inAllowTime || correct) {
        if (!inAllowTime) {
          JOptionPane.showMessageDialog(this, "\u7CFB\u7D71\u5DF2\u95DC\u9589\u4E86!!");
          remainingLabel.setText("\u5DF2\u95DC\u9589");
          new StringBuilder().append(
              "\u5B78\u751F\u5728\u7CFB\u7D71\u95DC\u9589\u5F8C\u4F86\u770B\u984C\u76EE\uFF0C\u984C\u865F\u70BA\uFF1A")
              .append(problemId);
          DB.reset();
        } else {
          JOptionPane.showMessageDialog(this, "\u6B64\u984C\u4F60\u5DF2\u7B54\u5C0D\u56C9!!");
          remainingLabel.setText("\u5DF2\u7B54\u5C0D");
          new StringBuilder().append(
              "\u5B78\u751F\u5728\u7B54\u5C0D\u5F8C\u4F86\u770B\u984C\u76EE\uFF0C\u984C\u865F\u70BA\uFF1A")
              .append(problemId);
          DB.reset();
        }
        submitButton.setEnabled(false);
        resetButton.setEnabled(false);
        frame.m_answerSaved = true;
        System.gc();
        loadCode(new String(savedCode.replaceAll("E\uFF0A", "R\uFF0A")));
        // While codeChanged is true saveAnswer skips its UPDATE, so a locked panel does not
        // overwrite the stored AnswerCode.
        codeChanged = true;
        super.repaint();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      } else {
        // Open and unanswered: restoreSavedCode reloads the learner's code, retrying when it looks
        // empty, and clears codeChanged.
        restoreSavedCode();
      }
      DB.closeResult(rs);
      checker = new StyleChecker();
      // With the default viewCheckEnabled this passes false, so the allow-view label reflects the
      // stored AllowView without toggling or writing it.
      updateAllowViewButton(negate(viewCheckEnabled));
      editor.markSelected(5);
    } else { // cannot find relative data from database
      // A missing progress row after all retries aborts construction.
      DB.closeResult(rs);
      throw new Exception(
              "No tuple in LatestAnsweringProgress[] for LearnerID : " +
              learnerId + " mPID : " + problemId + " WeekNo : " +
              DB.
              getPhaseIndex());
    }
  }

  /**
   * Shows that a problem is answered if the answer is deemed correct by the
   * system.
   */
  final void showAnsweredState() {
    // Acts only when correct; otherwise the buttons and label are left as they are.
    if (correct) {
      submitButton.setEnabled(false);
      resetButton.setEnabled(false);
      remainingLabel.setText("\u5DF2\u7B54\u5C0D");
      allowViewButton.setText("\u5141\u8A31\u88AB\u770B");
      allowViewButton.setEnabled(false);
    }
  }

  /**
   * Breaks the answer code into components, then displays them in the
   * ItemListPanel--editor.
   */
  private void loadCode(String s)
  {
    // Parts of the answer code are separated by U+FF04, and each part may carry a display text
    // after U+FF03. For example "a＃b" gives codeParts entry "a" and, when isRFirst accepts "a",
    // displayParts entry "b"; "a＃" or "a" alone gives "a" for both. The editor is then filled with
    // the code halves only.
    StringBuffer sb = new StringBuffer(s);
    codeParts = sb.toString().split("\uFF04");

    displayParts = new String[codeParts.length];
    for (int i = 0;i < codeParts.length;i++)
    {
      String codePart = codeParts[i];
      String[] parts = codePart.split("\uFF03");

      codeParts[i] = parts[0];
      // Parts rejected by isRFirst keep a null display entry; submitActionPerformed later fills it
      // from the edited item text.
      if (!ProblemAssigner.isRFirst(parts[0])) continue;
      if (parts.length >= 2 && parts[1].length() > 0)
        displayParts[i] = parts[1];
      else
        displayParts[i] = parts[0];
    }
    editor.setItems(codeParts, false);
    editor.layoutItems();
  }

  /**
   * Retrieve the answer code that the learner saved before and then brings
   * it to him/her.
   */
  private void restoreSavedCode() throws Exception
  {
    // When the saved code counts as empty, up to three more reads of AnswerCode are made, each
    // after DB.CloseDB, stopping as soon as a non-empty value arrives.
    if (isEmptyCode(savedCode))
      for (int i = 0; i < 3 && isEmptyCode(savedCode); i++)
      {
        DB.CloseDB();

        String s = "SELECT AnswerCode FROM LatestAnsweringProgress WHERE "+
          "LearnerID = '" + learnerId + "'" +
          " AND PID = " + problemId +
          " AND WeekNo = " + DB.getPhase().index +
          " ORDER BY PID";
        QueryResult rs;
        if (negate(true))
          rs = DB.executeQuery(s);
        else
          rs = DB.executeQuery("SELECT-AnswerCode-FROM-LatestAnsweringProgress-WHERE-05/*/*/*/LearnerID/*/*/*/" +
            learnerId + "/*/*/*/PID/*/*/*/" + problemId + "/*/*/*/WeekNo/*/*/*/" + DB.getPhase().index);

        if (rs.next()) savedCode =
          TextEscaper.unescapeText(rs.getString("AnswerCode"));
        DB.closeResult(rs);
      }

    // Still empty after the retries: the problem's original Code is loaded and the learner is
    // told; a missing Problem row is an error.
    String code = new String(savedCode);
    if (isEmptyCode(code))
    {
      String s = "SELECT * FROM Problem WHERE PID = " + problemId;
      QueryResult rs;
      if (negate(true))
        rs = DB.executeQuery(s);
      else
        rs = DB.executeQuery("SELECT-*-FROM-Problem-WHERE-06/*/*/*/PID/*/*/*/" + problemId);

      if (rs.next())
      {
        code = TextEscaper.unescapeText(rs.getString("Code"));
        DB.closeResult(rs);
        JOptionPane.showMessageDialog(this,
          "\u62b1\u6b49!\u7cfb\u7d71\u7121\u6cd5\u53d6\u5f97\u4f60\u5148\u524d\u7684\u7a0b\u5f0f\u78bc\uff0c"+
          "\u53ea\u5f97\u628a\u5b83\u56de\u5fa9\u70ba\u539f\u59cb\u72c0\u614b\uff01\n\u8acb\u5230CAL\u7248(\u4e0d\u662fBCC\u7248)"+
          "\u56de\u5831\u6b64\u72c0\u6cc1\u3002\n");
      }
      else
      {
        throw new Exception
          ("Cannot retrieve tuple from Problem[] where PID = "+problemId);
      }
    }

    loadCode(new String(code));
    // Clearing codeChanged lets saveAnswer write AnswerCode again on the next save.
    codeChanged = false;
  }

  /**
   * True only when code starts with the six characters Check_; shorter strings are rejected before
   * substring is called. submitActionPerformed applies it to the user name to skip the compile
   * server and treat the answer as Right.
   */
  private static boolean isCheckCode(String code)
  {
    if (code.length() < "Check_".length()) return false;
    return code.substring(0,"Check_".length()).equals("Check_");
  }

  /**
   * Saves the answer code and the attempt counters to the database.
   */
  final void saveAnswer()
  {
    try
    {
      // Nothing is written once a correct answer has already been stored; a newly judged Right
      // answer has correct true but savedCorrect false and so still passes.
      if (correct && savedCorrect) return;

      String s = "SELECT * FROM Problem WHERE  PID = "+problemId;
      QueryResult rs;
      if (negate(true))
        rs = DB.executeQuery(s);
      else
        rs = DB.executeQuery("SELECT-*-FROM-Problem-WHERE-05/*/*/*/PID/*/*/*/"+problemId);
      if (rs.next())
      {
        String databaseCode = TextEscaper.unescapeNewlines(rs.getString("Code"));
        DB.closeResult(rs);

        BooleanObj b = new BooleanObj(false);
        // filterCode combines the problem's Code with the editor items and sets b.val to signal a
        // result that must not be stored; in that case a dialog is shown and nothing is saved.
        String answerCode = CalMainFrame.filterCode(databaseCode,editor,b);
        answerCode = TextEscaper.encodeDisplay(answerCode);

        if (answerCode.contains("/*/*/*/"))
        {
          JOptionPane.showMessageDialog(this,
            "Sorry, CAL does not allow '/*/*/*/' in code.\nPlease remove '/*/*/*/' from your code and then resubmit it.");
          return;
        }

        if (b.val)
        {
          JOptionPane.showMessageDialog(this,
            "\u4f60\u9019\u4e00\u984c\u7684\u7a0b\u5f0f\u662f\u7a7a\u767d\u7684\u55ce\uff1f\u7cfb\u7d71\u7121\u6cd5\u5c07\u5b83\u5b58\u5165\u8cc7\u6599\u5eab\uff01\n"+
            "\u5982\u679c\u4f60\u9019\u4e00\u984c\u7684\u7a0b\u5f0f\u4e0d\u662f\u7a7a\u767d\uff0c\u5c31\u8acb\u91cd\u505a\u4e00\u6b21\u525b\u624d\u7684\u52d5\u4f5c\uff01\n"+
            "\u5982\u679c\u9019\u500b\u4e0d\u6b63\u5e38\u7684\u72c0\u6cc1\u6301\u7e8c\u51fa\u73fe\uff0c\u5c31\u9ebb\u7169\u5230CAL\u7248\u56de\u5831\uff01\u8b1d\u8b1d\uff01\u3002\n"+
            "\u8a0a\u606fID : \u78ba\u5b9a\u9001\u51fa\u4e4b\u5f8c\u7559\u5b58\u4f5c\u7b54\u7d00\u9304\n");
          return;
        }

        String sql = "SELECT TOP 1 DateTime FROM LearnerProblemRecord "+
                     "WHERE   learnerID = '"+learnerId+"'"+
                     " AND PID = "+problemId+
                     "  AND WeekNo = "+DB.getPhaseIndex()+
                     "  ORDER BY LocalNo DESC";
        QueryResult rs2;
        if (negate(true))
          rs2 = DB.executeQuery(sql);
        else
          rs2 = DB.executeQuery("SELECT-TOP-1-DateTime-FROM-LearnerProblemRecord-WHERE-01/*/*/*/learnerID/*/*/*/"+
            learnerId+"/*/*/*/PID/*/*/*/"+problemId+"/*/*/*/WeekNo/*/*/*/"+DB.getPhaseIndex());
        // Same retry pattern as the constructor: one query plus up to three retries while no
        // LearnerProblemRecord row comes back; a missing row after that throws and nothing is
        // updated.
        int tryCount = 1;

        while (!rs2.next() && tryCount <= 3)
        {
          DB.closeResult(rs2);
          if (negate(true))
            rs2 = DB.executeQuery(sql);
          else
            rs2 = DB.executeQuery("SELECT-TOP-1-DateTime-FROM-LearnerProblemRecord-WHERE-01/*/*/*/learnerID/*/*/*/"+
              learnerId+"/*/*/*/PID/*/*/*/"+problemId+"/*/*/*/WeekNo/*/*/*/"+DB.getPhaseIndex());
          tryCount++;
        }

        // Rewinds the cursor that the loop's next() moved past the found row.
        rs2.rowIndex = -1;
        if (rs2.next())
        {
          rs2.getDate("DateTime");
          rs2.getTime("DateTime");

          // 計算focusstaytime
          if (correct)
          {
            if (negate(true))
            {
              s = "  SELECT TOP 1 FocusStayTime FROM LatestAnsweringProgress"+
                  "   WHERE LearnerID = '" + learnerId + "'"+
                  "       AND PID = " + problemId +
                  "        AND WeekNo = " + DB.getPhaseIndex() +
                  "  ORDER BY LocalNo DESC ";
              rs = DB.executeQuery(s);
            }
            else
              rs = DB.executeQuery("SELECT-TOP-1-FocusStayTime-FROM-LatestAnsweringProgress-WHERE-01/*/*/*/LearnerID/*/*/*/"+
                learnerId+"/*/*/*/PID/*/*/*/"+problemId+"/*/*/*/WeekNo/*/*/*/"+DB.getPhaseIndex());

            // For a correct answer a LatestAnsweringProgress row must be found here, or the method
            // throws before the UPDATE.
            if (rs.next()) rs.getInt("FocusStayTime");
            else throw new Exception
            ("Cannot retrieve time from LatestAnsweringProgress[] when LearnerID = '" +
               learnerId + "'"+
               "       AND PID = " + problemId +
               "        AND WeekNo = " + DB.getPhaseIndex());
            DB.closeResult(rs);
          }

          // Skipped while codeChanged is true, as when the constructor locked the panel; otherwise
          // the encoded code, all six counters and the database's getDate() are written to the
          // progress row for this learner, problem and phase index.
          if (!codeChanged)
          {
            s = "UPDATE LatestAnsweringProgress SET AnswerCode = '"+
                 new String(answerCode)+"' , TimesW = "+timesWrong+
              "  , TimesN = "+timesWrongOutput+
              "  , TimesS = "+timesStyleError+
              "  , TimesE = "+timesCompileError+
              "  , TimesT = "+timesTimeout+
              "  , TimesA = "+timesSystemError+
              "  , DateTime = getDate() "+
                "  WHERE LearnerID = '"+learnerId+"'"+
                "   AND PID = "+problemId+
                "    AND WeekNo = "+DB.getPhaseIndex();
            if (negate(true))
              DB.executeUpdate(s);
            else
              DB.executeUpdate("UPDATE-LatestAnsweringProgress-10/*/*/*/AnswerCode/*/*/*/"+new String(answerCode)+
                "/*/*/*/TimesW/*/*/*/"+timesWrong+"/*/*/*/TimesN/*/*/*/"+timesWrongOutput+
                "/*/*/*/TimesS/*/*/*/"+timesStyleError+"/*/*/*/TimesE/*/*/*/"+timesCompileError+
                "/*/*/*/TimesT/*/*/*/"+timesTimeout+"/*/*/*/TimesA/*/*/*/"+timesSystemError+
                "/*/*/*/LearnerID/*/*/*/"+learnerId+"/*/*/*/PID/*/*/*/"+problemId+
                "/*/*/*/WeekNo/*/*/*/"+DB.getPhaseIndex());
            // savedCode now holds the encoded text just written.
            savedCode = new String(answerCode);
          }
        }
        else throw new Exception
          ("Cannot retrieve tuple from LearnerProblemRecord[] when learnerID = '"+
            learnerId+"' AND PID = "+problemId+
            "  AND WeekNo = "+DB.getPhaseIndex());
        DB.closeResult(rs2);

        // Only a correct answer marks the frame's answer saved and sets savedCorrect, which makes
        // later calls return at the top.
        if (correct)
          frame.m_answerSaved = true;

        if (correct) savedCorrect = true;
      }
      else
      {
        throw new Exception
          ("Cannot retrieve tuple from Problem[] when PID = "+problemId);
      }
    }
    catch (Throwable e)
    {
      // Any failure, including the exceptions thrown above, propagates unchanged through
      // sneakyThrow; the button handler that called this shows it in its own catch.
      throw sneakyThrow(e);
    }
  }

  /**
   * Treats code as empty when, after spaces, newlines and tabs are removed, nothing is left or it
   * starts with R followed by U+FF0A and U+FF03; for example " R＊＃x" is empty but " x" is not.
   */
  private static boolean isEmptyCode(String code)
  {
    boolean empty = false;
    System.gc();

    code = code.replaceAll(" ","").replaceAll("\n","").replaceAll("\t","");
    if (code.equals("")) empty = true;
    else if (code.startsWith("R\uFF0A\uFF03")) empty = true;
    return empty;
  }

  /**
   * Initializes the problem view.
   */
  final void pauseView() throws Exception {
    problemView.initialize();
  }

  /** Stops refreshing the problem view. */
  final void resumeView() {
    problemView.stopRefresh();
  }

  /**
   * Updates the allow-view button.
   */
  private void updateAllowViewButton(boolean releaseMessage) throws Exception
  {
    // releaseMessage true toggles the stored AllowView of the latest row and reports messages;
    // false only labels the button from the stored value. When DB.getPhaseTotal() is anything but
    // 101 the button is just reset and disabled.
    if (DB.getPhaseTotal() != 101)
    {
      allowViewButton.setText("\u5141\u8A31\u88AB\u770B");
      allowViewButton.setEnabled(false);
      return;
    }

    // TOP 1 ordered by LocalNo DESC picks the newest progress row for this learner, problem and
    // phase index; its LocalNo pins the later UPDATE to that row.
    String sql = "SELECT TOP 1 * FROM LatestAnsweringProgress WHERE "+
                 "  LearnerID = '"+learnerId+"' AND PID = "+problemId+
                 "  AND WeekNo = "+DB.getPhaseIndex()+
                 "  ORDER BY LocalNo DESC";
    QueryResult rs;
    if (negate(true))
      rs = DB.executeQuery(sql);
    else
      rs = DB.executeQuery("SELECT-TOP-1-*-FROM-LatestAnsweringProgress-WHERE-01/*/*/*/LearnerID/*/*/*/"+learnerId+
        "/*/*/*/PID/*/*/*/"+problemId+"/*/*/*/WeekNo/*/*/*/"+DB.getPhaseIndex());
    if (rs.next())
    {
      boolean allow = rs.getBoolean("AllowView");
      int localNo = rs.getInt("LocalNo");
      DB.closeResult(rs);

      // A correctly answered problem cannot be shared: the button stays disabled and a toggle
      // request only shows an explanation.
      if (correct)
      {
        allowViewButton.setText("\u5141\u8A31\u88AB\u770B");
        allowViewButton.setEnabled(false);
        if (releaseMessage)
        {
          JOptionPane.showMessageDialog(this, "PID : " + problemId +
            " for learner : " + learnerId +
            " cannot be viewed by others, " +
            "because the problem is already answered correctly.");
        }
      }
      else
      {
        // Turning sharing on first counts this learner's rows with AllowView 1 in the phase, warns
        // when the count is not zero, and clears AllowView for the learner before the newest row
        // is set below.
        if (releaseMessage && !allow)
        {
          String countSql = "SELECT COUNT(*) AS Counter FROM LatestAnsweringProgress "+
                            "WHERE    LearnerID = '"+learnerId+"' "+
                            " AND WeekNo = "+DB.getPhaseIndex()+
                            "   AND AllowView = 1 ";
          QueryResult rs2;
          if (negate(true))
            rs2 = DB.executeQuery(countSql);
          else
            rs2 = DB.executeQuery("SELECT-COUNT(*)-AS-Counter-FROM-LatestAnsweringProgress-WHERE-01/*/*/*/LearnerID/*/*/*/"+
              learnerId+"/*/*/*/WeekNo/*/*/*/"+DB.getPhaseIndex());
          int c = -199;
          if (rs2.next()) c = rs2.getInt("Counter");
          DB.closeResult(rs2);

          if (c != 0)
            JOptionPane.showMessageDialog(this, "\u95A3\u4E0B\u539F\u5148\u53E6\u6709" + c +
              "\u984C\u5141\u8A31\u88AB\u770B\uff0C\u73FE\u5728\u8A72\u984C\u5DF2\u88AB\u8A2D\u5B9A\u70BA\u4E0D"+
              "\u8B93\u88AB\u770B\uff01");

          String s = "UPDATE LatestAnsweringProgress SET AllowView = 0"+
            " WHERE  LearnerID = '"+learnerId+"'";
          if (negate(true))
            DB.executeUpdate(s);
          else
            DB.executeUpdate("UPDATE-LatestAnsweringProgress-08/*/*/*/LearnerID/*/*/*/"+learnerId);
        }

        // The new value is the inverse of the stored one, stored true writes 0 and stored false
        // writes 1, and it is written only when toggling.
        String flag = (allow==true)?"0":"1";
        if (releaseMessage == true)
        {
          if (negate(true))
          {
            String s = "UPDATE LatestAnsweringProgress SET AllowView = " + flag
                       + " WHERE LocalNo = " + localNo +
                       "   AND LearnerID = '" + learnerId + "'"+
                       "  AND PID = " + problemId +
                       "   AND WeekNo = " + DB.getPhaseIndex();
            DB.executeUpdate(s);
          }
          else
            DB.executeUpdate("UPDATE-LatestAnsweringProgress-07/*/*/*/AllowView/*/*/*/" + flag +
              "/*/*/*/LocalNo/*/*/*/" + localNo + "/*/*/*/LearnerID/*/*/*/" + learnerId +
              "/*/*/*/PID/*/*/*/" + problemId + "/*/*/*/WeekNo/*/*/*/" + DB.getPhaseIndex());
        }

        // The label follows the state after this call: when toggling it is the inverse of allow,
        // otherwise allow itself; for example allow false with releaseMessage true shows the
        // alternate label, matching the 1 just written.
        if ((releaseMessage? !allow : allow))
          allowViewButton.setText("\u4E0D\u8B93\u88AB\u770B");
        else
          allowViewButton.setText("\u5141\u8A31\u88AB\u770B");
        allowViewButton.setEnabled(true);
      }
    }
    else
    {
      throw new Exception
        ("Empty selection-result for the query : "+sql);
    }
  }

  /**
   * Submits the answer code for compiling and judging.
   */
  void submitActionPerformed(ActionEvent evt)
  {
    try
    {
      System.gc();
      DB.reset();
      // Guards come first and each returns without changing state: an already correct problem,
      // phase total 202 with no session in progress, phase total 101 for an unprivileged learner
      // whose indexA is 0 while the phase is closed, and a phase index that differs from the
      // current week for an unprivileged learner.
      if (correct)
      {
        JOptionPane.showMessageDialog(this,
          "\u5c0d\u4e0d\u8d77\uff0c\u5df2\u7b54\u5c0d\u7684\u984c\u76ee\u4e0d\u63a5\u53d7\u518d\u7b54\u3002");
        return;
      }
      if (DB.getPhaseTotal() == 202 && !TextAreaKeys.isSessionInProgress())
      {
        JOptionPane.showMessageDialog(this,
          "\u5c0d\u4e0d\u8d77\uff0c\u4f5c\u7b54\u7ba1\u9053\u5df2\u95dc\u9589\uff0c\u7cfb\u7d71\u4e0d\u4f5c\u4efb\u4f55\u8655\u7406\u3002");
        return;
      }
      if (DB.getPhaseTotal() == 101 && !DB.isPrivileged() && DB.getLearner().indexA == 0 && !TextAreaKeys.isPhaseOpen())
      {
        JOptionPane.showMessageDialog(this,
          "\u5f88\u62b1\u6b49\uff01CAL\u5df2\u95dc\u9589\uff01\u7cfb\u7d71\u5c07\u4e0d\u4f5c\u8655\u7406\u3002");
        return;
      }
      if (DB.getPhaseIndex() != TextAreaKeys.getCurrentWeekNo() && !DB.isPrivileged())
      {
        JOptionPane.showMessageDialog(this,
          "\u5c0d\u4e0d\u8d77\uff0cCAL\u5df2\u9032\u5165\u4e0b\u4e00\u7df4\u7fd2\u968e\u6bb5\uff0c\u6240\u4ee5\u6b64\u968e\u6bb5\u5df2\u4e0d\u518d\u63a5\u53d7\u300c\u78ba\u5b9a\u9001\u51fa\u300d\u3002\n"+
          "\u8acb\u91cd\u65b0log in\u505a\u65b0\u968e\u6bb5\u7684\u984c\u76ee\u3002\u52a0\u6cb9\uff01");
        return;
      }
      // The wait cursor shown here is reset before each later return and at the normal end, and
      // the frame's answer stays marked unsaved until saveAnswer stores a correct one.
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      frame.m_answerSaved = false;

      ArrayList<String> editedLines = new ArrayList<>();
      ArrayList<String> submittedLines = new ArrayList<>();
      // maps a line number of the submitted code to the line number in the editor
      Hashtable<String, Integer> lineMap = new Hashtable<>();
      int editedCount = 0;
      int submittedCount = 0;
      editedLines.clear();
      submittedLines.clear();
      lineMap.clear();
      // Builds lineMap from submitted line numbers, 1-based across all parts, to editor line
      // numbers, also 1-based and global. partStart is the number of edited lines in earlier
      // parts, so each part's search begins at its own first edited line.
      int partStart = 0;
      String[] editedParts = new String[codeParts.length];
      for (int part = 0; part < displayParts.length; part++)
      {
        // Display text for parts not accepted by isRFirst is replaced by what the learner typed;
        // the other parts send the display text stored by loadCode.
        if (!ProblemAssigner.isRFirst(codeParts[part]))
          displayParts[part] = editor.getItemText(part);
        editedParts[part] = editor.getItemText(part);

        // Lines are read without terminators; an empty item adds no lines, and a trailing newline
        // adds no empty line.
        LineNumberReader editedReader = new LineNumberReader(new StringReader(editor.getItemText(part)));
        String line;
        while ((line = editedReader.readLine()) != null)
        {
          editedCount++;
          editedLines.add(line);
        }

        LineNumberReader submittedReader = new LineNumberReader(new StringReader(displayParts[part]));
        int lastMatch = partStart - 1;
        String submitted;
        while ((submitted = submittedReader.readLine()) != null)
        {
          submittedCount++;
          submittedLines.add(submitted);
          // Each submitted line is matched to the first later edited line that is equal after
          // trimming, scanning forward from the previous match so order is kept. Example: edited
          // lines a, b and submitted line b map submittedCount 1 to 2.
          int k;
          for (k = lastMatch + 1; k < editedLines.size() && k >= 0; k++)
          {
            String edited = editedLines.get(k);
            if (submitted.trim().equals(edited.trim()))
            {
              lineMap.put(String.valueOf(submittedCount), Integer.valueOf(k + 1));
              lastMatch = k;
              break;
            }
          }
          // k reaches the list size only when the loop ended without a match, and such a line maps
          // to -1.
          if (k >= editedLines.size())
            lineMap.put(String.valueOf(submittedCount), Integer.valueOf(-1));
        }
        partStart = editedCount;
      }
      submittedLines.trimToSize();
      editedLines.trimToSize();
      // The line lists are only needed for matching and are emptied once lineMap is built.
      submittedLines.clear();
      editedLines.clear();

      // Parts are joined with a newline after each; the submitted text goes to the compile server,
      // the edited text to the style checker.
      StringBuffer submittedCode = new StringBuffer();
      for (int part = 0; part < displayParts.length; part++)
        submittedCode.append(displayParts[part] + "\n");
      StringBuffer editedCode = new StringBuffer();
      for (int part = 0; part < editedParts.length; part++)
        editedCode.append(editedParts[part] + "\n");

      // Same delimiter restriction as in saveAnswer, checked before anything is sent.
      if (submittedCode.toString().contains("/*/*/*/"))
      {
        JOptionPane.showMessageDialog(this,
          "Sorry, CAL does not allow '/*/*/*/' in code.\nPlease remove '/*/*/*/' from your code and then resubmit it.");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return;
      }

      // Clears the previous error list and output and hides the list before the new run.
      errorList.setListData(new Vector());
      splitPane.setDividerLocation(1000);
      outputArea.setText("");
      Vector<String> messages = new Vector<>();
      Vector<String> extraMessages = new Vector<>();
      // The first style pass produces the text passed to the server with both the compile request
      // and the test request.
      String checkedCode = checker.checkStyle(null, editedCode.toString(), true, true, false, false, true);
      CompilerClient client = new CompilerClient(serverUrl);
      int errorCode;
      // Check_ accounts get error code 0 here and later the result Right without contacting the
      // server.
      if (isCheckCode(DB.getLearner().userName))
        errorCode = 0;
      else
        errorCode = client.compileCode(DB.getLearner().userName, problemId, submittedCode.toString(), checkedCode, false,
          DB.getLearner().userName, -999, messages, extraMessages);

      // Error code 0 continues to the style message and judging; 1 counts a compile error and
      // lists messages; 3 and 4 only show a dialog; 7 does nothing; any other value is thrown.
      if (errorCode == 0)
      {
        String styleMessage;
        // Style parse and token exceptions pass through as they are; any other failure is wrapped
        // with the checker's current token line, column and text plus the stack trace, so the
        // dialog shows where in the learner's code the checker stopped.
        try
        {
          styleMessage = checker.checkStyle(null, editedCode.toString(), false, true, false, false, true);
        }
        catch (StyleParseException e1)
        {
          throw e1;
        }
        catch (StyleTokenException e2)
        {
          throw e2;
        }
        catch (Throwable e)
        {
          StringWriter writer = new StringWriter();
          e.printStackTrace(new PrintWriter(writer));
          String report =
            "\nCAL encountered a system error when it was attempting to process user code near\nLine " +
            checker.currentToken.line + " Column " + checker.currentToken.column + " '" +
            checker.currentToken.text + "'\n" +
            "\n>>>>>>>>>>>>>>>>>>>>>>> START of exception kind and stack trace <<<<<<<<<<<<<<<<<<<<<<\n\n" +
            writer.toString() +
            "\n>>>>>>>>>>>>>>>>>>>>>>> END of exception kind and stack trace <<<<<<<<<<<<<<<<<<<<<<\n";
          throw new Exception(report);
        }

        // Any message other than the exact okay text counts as a style error: it is shown, or a
        // fixed text when the phase is not visible, then counted and saved, and the submission
        // ends without using an attempt.
        if (!styleMessage.equals("Style of this code fragment looks okay."))
        {
          if (!DB.getPhase().visible)
            outputArea.setText("Sorry. \u4f60\u7684\u7a0b\u5f0f\u6240\u7528\u7684\u6587\u6cd5\u6c92\u6709\u5b8c\u5168\u7b26\u5408\u661f\u6d77\u516c\u53f8\u7684\u898f\u5b9a\u3002");
          else
            outputArea.setText(styleMessage);
          timesStyleError++;
          saveAnswer();
          setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          return;
        }

        if (DB.getPhase().visible)
          JOptionPane.showMessageDialog(this, styleMessage);
        else
          JOptionPane.showMessageDialog(this, "Grammar OK.");

        String pidText = Integer.toString(problemId);
        String result;
        if (isCheckCode(DB.getLearner().userName))
          result = "Right";
        else
          result = client.fetchTestData(DB.getLearner().userName, pidText, checkedCode, false, DB.getLearner().userName, -999);

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // An attempt is used only here, after the style check passed; once usedAttempts reaches
        // maxAttempts submit and reset are disabled. For example with maxAttempts 5 and
        // usedAttempts 4 before this line, the label shows 0 and both buttons turn off.
        usedAttempts++;
        remainingLabel.setText("\u9084\u53ef\u57f7\u884c" + (maxAttempts - usedAttempts) + "\u6b21");
        if (usedAttempts >= maxAttempts)
        {
          submitButton.setEnabled(false);
          resetButton.setEnabled(false);
        }

        // A result with Exception occurred starting within its first five characters is a
        // server-side failure: counted, saved, then thrown to the outer catch.
        if (-1 < result.indexOf("Exception occurred") && result.indexOf("Exception occurred") < 5)
        {
          timesSystemError++;
          saveAnswer();
          throw new Exception("Error occurred on Linux server! \nMessage returned by Linux server is as follows.\n//===\n"
            + result);
        }

        // Right: correct is set before saveAnswer so that it writes the answer and marks
        // savedCorrect and the frame; AllowView on the newest row is cleared because a solved
        // problem cannot be shared.
        if (result.equalsIgnoreCase("Right"))
        {
          correct = true;
          if (negate(true))
            DB.executeUpdate(" UPDATE LatestAnsweringProgress SET AllowView = 0  WHERE LocalNo IN (                     SELECT TOP 1 LocalNo                     FROM   LatestAnsweringProgress                     WHERE  LearnerID = '"
              + learnerId + "'                          AND PID = " + problemId
              + "                           AND WeekNo = " + DB.getPhaseIndex()
              + "                    ORDER BY LocalNo DESC " + "                   ) ");
          else
            DB.executeUpdate("UPDATE-LatestAnsweringProgress-11/*/*/*/LearnerID/*/*/*/" + learnerId + "/*/*/*/PID/*/*/*/"
              + problemId + "/*/*/*/WeekNo/*/*/*/" + DB.getPhaseIndex());
          allowViewButton.setText("\u5141\u8a31\u88ab\u770b");
          allowViewButton.setEnabled(false);
          submitButton.setEnabled(false);
          resetButton.setEnabled(false);
          remainingLabel.setText("\u5df2\u7b54\u5c0d");
          saveAnswer();
          editor.updateItems();
          editor.refreshItems();
          JOptionPane.showMessageDialog(this, "\u606d\u559c\u4f60\u7b54\u5c0d\u4e86!!");
          frame.submitAnswer(true, false);
          editor.resetItems(false);
        }
        else if (result.equalsIgnoreCase("Statement"))
        {
          // Statement and Parameter Error results are saved without changing any counter.
          saveAnswer();
          editor.updateItems();
          editor.refreshItems();
          JOptionPane.showMessageDialog(this, "Statement object cannot be created\u3002", "\u932f\u8aa4",
            JOptionPane.ERROR_MESSAGE);
        }
        else if (result.equalsIgnoreCase("TimeOut"))
        {
          // The timeout count is raised before saving so the new value is stored.
          timesTimeout++;
          saveAnswer();
          editor.updateItems();
          editor.refreshItems();
          JOptionPane.showMessageDialog(this,
            "\u4f60\u5beb\u7684\u7a0b\u5f0f\u5728\u9650\u5b9a\u6642\u9593\u5167\u6c92\u6709\u4efb\u4f55\u56de\u61c9\uff0c\u53ef\u80fd\u6709\u5305\u542b\u7121\u7aae\u8ff4\u5708\u6216\u5176\u5b83\u7684Bug\u3002",
            "\u932f\u8aa4", JOptionPane.ERROR_MESSAGE);
        }
        else if (result.equalsIgnoreCase("Parameter Error"))
        {
          saveAnswer();
          editor.updateItems();
          editor.refreshItems();
          JOptionPane.showMessageDialog(this,
            "Server\u7aef\u672a\u6536\u5230\u4f60\u7684\u7a0b\u5f0f\u7684\u67d0\u4e9b\u53c3\u6578\uff0c\u8acb\u518d\u8a66\u4e00\u6b21\u3002\n\u82e5\u72c0\u6cc1\u6301\u7e8c\uff0c\u8acb\u5230BCC\u7248\u53cd\u61c9\u3002",
            "\u932f\u8aa4", JOptionPane.ERROR_MESSAGE);
        }
        else if (result.equalsIgnoreCase("Wrong"))
        {
          // On the last attempt a Wrong result is saved without incrementing timesWrong and the
          // frame is notified through submitAnswer(false, true); earlier attempts increment
          // timesWrong.
          if (usedAttempts >= maxAttempts)
          {
            saveAnswer();
            editor.updateItems();
            editor.refreshItems();
            JOptionPane.showMessageDialog(this, "\u5df2\u7528\u5b8c\u53ef\u57f7\u884c\u7684\u6b21\u6578",
              "\u932f\u8aa4", JOptionPane.ERROR_MESSAGE);
            frame.submitAnswer(false, true);
          }
          else
          {
            timesWrong++;
            saveAnswer();
            editor.updateItems();
            editor.refreshItems();
            JOptionPane.showMessageDialog(this,
              "\u4f60\u7684\u7b54\u6848\u932f\u8aa4\uff0c\u4e14\u7121\u6cd5\u901a\u904e\u6e2c\u8a66\uff0c\u4e0d\u7d66\u770b\u6e2c\u8a66\u6578\u64da!",
              "\u932f\u8aa4", JOptionPane.ERROR_MESSAGE);
          }
        }
        else
        {
          // the result holds the test data, the expected output and the actual output
          String[] fields = result.trim().split("\uff20");
          // Any other result is fields separated by U+FF20: test data, expected output, actual
          // output; missing fields become empty strings, and only the test data is unescaped.
          String testData = fields[0];
          String expected = fields.length > 1 ? fields[1] : "";
          String actual = fields.length > 2 ? fields[2] : "";
          testData = TextEscaper.unescapeText(testData);
          outputArea.setText(testData + "\u6b63\u78ba\u7684\u8f38\u51fa\u61c9\u8a72\u662f>>" + expected
            + "<<\n\n\u4f60\u7684\u7a0b\u5f0f\u7684\u8f38\u51fa\u662f>>" + actual + "<<\n");
          // Same split as Wrong: the final attempt saves without counting timesWrongOutput and
          // notifies the frame, while earlier attempts increment it.
          if (usedAttempts >= maxAttempts)
          {
            saveAnswer();
            editor.updateItems();
            editor.refreshItems();
            JOptionPane.showMessageDialog(this,
              "\u5df2\u7528\u5b8c\u53ef\u57f7\u884c\u7684\u6b21\u6578\uff01\u8acb\u770b\u6e2c\u8a66\u6578\u64da\u7684\u7d50\u679c\u3002",
              "\u932f\u8aa4", JOptionPane.ERROR_MESSAGE);
            frame.submitAnswer(false, true);
          }
          else
          {
            timesWrongOutput++;
            saveAnswer();
            editor.updateItems();
            editor.refreshItems();
            JOptionPane.showMessageDialog(this, "\u4f60\u7684\u7b54\u6848\u932f\u8aa4");
          }
        }
      }
      else if (errorCode == 4)
      {
        JOptionPane.showMessageDialog(this,
          "\u4f60\u5beb\u7684\u7a0b\u5f0f\u7121\u6cd5\u5728\u9650\u5b9a\u6642\u9593\u5167compile\u5b8c\u6210\uff0c\u8acb\u518d\u6309\u4e00\u6b21[\u78ba\u5b9a\u9001\u51fa]\u3002",
          "\u932f\u8aa4", JOptionPane.ERROR_MESSAGE);
      }
      else if (errorCode == 3)
      {
        JOptionPane.showMessageDialog(this,
          "compiler.jsp\u6c92\u6709\u6536\u5230\u67d0\u4e9b\u53c3\u6578! \u8acb\u901a\u77e5\u8001\u5e2b\u6216\u52a9\u6559! \u8b1d\u8b1d!",
          "\u932f\u8aa4", JOptionPane.ERROR_MESSAGE);
      }
      else if (errorCode != 7)
      {
        // Only code 1 is a compile error; it is counted and saved before the messages are shown.
        if (errorCode != 1)
          throw new Exception("Wrong intErrorCode value : " + errorCode);
        timesCompileError++;
        saveAnswer();
        if (messages.size() > 0)
        {
          // replace the line numbers of the submitted code by those of the editor
          for (int idx = 0; idx < messages.size(); idx++)
          {
            // Each message starts with a line number before the first U+FF1A colon. A number found
            // in lineMap is replaced by the editor line, so 3：x with 3 mapped to 7 becomes 7：x; an
            // unknown number is dropped with that colon, leaving x.
            String message = messages.get(idx);
            String lineNo = message.substring(0, message.indexOf("\uff1a")).trim();
            String rest = message.substring(message.indexOf("\uff1a"));
            Integer mapped = lineMap.get(lineNo.toString());
            if (mapped != null)
              messages.set(idx, mapped.toString() + rest);
            else if (rest.length() > 1)
              messages.set(idx, rest.substring(rest.indexOf("\uff1a") + 1));
            else
              messages.set(idx, rest);
          }
          Vector<String> listLines = new Vector<>();
          for (int idx = 0; idx < messages.size(); idx++)
          {
            // Multi-line messages are split so each list row holds one line; the divider then
            // moves to 493 to show the list.
            String[] lines = messages.get(idx).split("\n");
            for (int n = 0; n < lines.length; n++)
              listLines.add(lines[n]);
          }
          errorList.setListData(listLines);
          splitPane.setDividerLocation(493);
        }
        else
        {
          // Code 1 with no messages is still counted and saved, but only this dialog is shown.
          JOptionPane.showMessageDialog(this,
            "\u7167\u7406\u61c9\u6709compile\u932f\u8aa4\u8a0a\u606f\uff0c\u4f46\u537b\u6c92\u6709\uff01\n\u5f88\u6709\u53ef\u80fd\u662flinker error\uff01\u4ea6\u5373\u4f60\u6709function\u672a\u5b9a\u7fa9(\u4f46\u6709\u5ba3\u544a)\u3002\n");
        }
        if (messages.size() > 0)
          JOptionPane.showMessageDialog(this, "\u60a8\u7684\u7a0b\u5f0f\u6709compile error/warning!!",
            "\u932f\u8aa4", JOptionPane.ERROR_MESSAGE);
      }
      repaint();
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    catch (Throwable e)
    {
      // Every failure in the submission, including those rethrown by saveAnswer, ends in this
      // dialog.
      E.ShowExceptionDialog("Exception occurred in jButton\u78ba\u5b9a\u9001\u51fa.actionPerformed() of CPN5ofB : ",
        e);
    }
  }

  /**
   * Replaces the answer code by the original code of the problem.
   */
  void resetActionPerformed(ActionEvent evt)
  {
    try
    {
      Object[] options = {"\u78ba\u5b9a", "\u53d6\u6d88"};
      // Only the first option, index 0, continues; closing the dialog returns -1 and cancels as
      // well.
      int choice = JOptionPane.showOptionDialog(null,
        "\u4f60\u78ba\u5b9a\u8981\u53d6\u6d88\u76ee\u524d\u7a0b\u5f0f\u78bc\uff0c\u4e00\u5207\u91cd\u5beb\uff1f",
        "\u4f60\u6b63\u5728\u8981\u6c42\u300c\u53d6\u6d88\u91cd\u5beb\u300d", JOptionPane.DEFAULT_OPTION,
        JOptionPane.WARNING_MESSAGE, null, options, options[0]);
      if (choice != 0) return;

      DB.reset();
      // With editMode 1 the editor is refilled from the problem's original Code, or from an empty
      // string when no Problem row is found, and savedCode and codeChanged are cleared so the next
      // saveAnswer writes the new editor content.
      if (editMode == 1)
      {
        Toolkit.getDefaultToolkit().beep();
        String code = "";
        QueryResult rs;
        if (negate(true))
          rs = DB.executeQuery("SELECT * FROM Problem WHERE PID = " + problemId);
        else
          rs = DB.executeQuery("SELECT-*-FROM-Problem-WHERE-03/*/*/*/PID/*/*/*/" + problemId);
        if (rs.next()) code = TextEscaper.unescapeText(rs.getString("Code"));
        DB.closeResult(rs);
        loadCode(new String(code));
        savedCode = "";
        codeChanged = false;
      }
    }
    catch (Throwable e)
    {
      E.ShowExceptionDialog("Exception occurred in jButton\u53d6\u6d88\u91cd\u5beb.actionPerformed() of CPN5ofB : ",
        e);
    }
  }

  /**
   * Records the current answer code as temporary code.
   */
  void recordActionPerformed(ActionEvent evt)
  {
    try
    {
      DB.reset();
      // The problem's Code is read only so filterCode can combine it with the editor items; the
      // result goes to TempCode, not AnswerCode, and no counter changes.
      String databaseCode = null;
      String sql = "SELECT * FROM Problem WHERE PID = " + problemId;
      QueryResult rs;
      if (negate(true))
        rs = DB.executeQuery(sql);
      else
        rs = DB.executeQuery("SELECT-*-FROM-Problem-WHERE-02/*/*/*/PID/*/*/*/" + problemId);
      if (rs.next()) databaseCode = TextEscaper.unescapeNewlines(rs.getString("Code"));
      DB.closeResult(rs);

      BooleanObj b = new BooleanObj(false);
      String answerCode = CalMainFrame.filterCode(databaseCode, editor, b);
      if (b.val)
      {
        JOptionPane.showMessageDialog(this,
          "\u7cfb\u7d71\u7121\u6cd5\u53d6\u5f97\u4f60\u7684\u7a0b\u5f0f\uff0c\u6240\u4ee5\u7121\u6cd5\u7d00\u9304\u65bc\u8cc7\u6599\u5eab\u4e2d\uff01\n"+
          "\u8acb\u518d\u91cd\u8a66\u4e00\u6b21\uff01\n\u5982\u679c\u6b64\u8a0a\u606f\u6301\u7e8c\u51fa\u73fe\uff0c\u9ebb\u7169\u5230CAL\u7248\u56de\u5831\u3002\n"+
          "\u8a0a\u606fID : CPN5B\u8a18\u9304\u7b54\u6848\u3002");
        return;
      }

      // Checked on the encoded text because that is what is placed in the request.
      if (TextEscaper.encodeDisplay(answerCode).contains("/*/*/*/"))
      {
        JOptionPane.showMessageDialog(this,
          "Sorry, CAL does not allow '/*/*/*/' in code.\nPlease remove '/*/*/*/' from your code and then resubmit it.");
        return;
      }

      String update = "UPDATE LatestAnsweringProgress SET TempCode = '" + TextEscaper.encodeDisplay(answerCode) +
        "' WHERE LearnerID = '" + learnerId + "'   AND PID = " + problemId + "    AND WeekNo = " + DB.getPhaseIndex();
      // negate(true) is false, so this return is not taken and the slash-delimited update below is
      // the one sent.
      if (negate(true))
      {
        DB.executeUpdate(update);
        return;
      }
      DB.executeUpdate("UPDATE-LatestAnsweringProgress-09/*/*/*/TempCode/*/*/*/" + TextEscaper.encodeDisplay(answerCode) +
        "/*/*/*/LearnerID/*/*/*/" + learnerId + "/*/*/*/PID/*/*/*/" + problemId + "/*/*/*/WeekNo/*/*/*/" +
        DB.getPhaseIndex());
    }
    catch (Throwable e)
    {
      E.ShowExceptionDialog("Exception occurred in jButton\u8a18\u9304\u7b54\u6848.actionPerformed() of CPN5ofB : ",
        e);
    }
  }

  /**
   * Loads the recorded temporary code, or the original code of the problem
   * when none was recorded.
   */
  void retrieveActionPerformed(ActionEvent evt)
  {
    try
    {
      DB.reset();
      if (editMode == 1)
      {
        Toolkit.getDefaultToolkit().beep();
        // tempCode stays null when no progress row is found, and then the problem's original Code
        // is loaded instead; savedCode and codeChanged are cleared as in reset.
        String tempCode = null;
        QueryResult rs;
        if (negate(true))
          rs = DB.executeQuery("SELECT TempCode FROM LatestAnsweringProgress WHERE LearnerID = '" + learnerId +
            "' and PID = " + problemId + " AND WeekNo = " + DB.getPhaseIndex());
        else
          rs = DB.executeQuery("SELECT-TempCode-FROM-LatestAnsweringProgress-WHERE-01/*/*/*/LearnerID/*/*/*/" +
            learnerId + "/*/*/*/PID/*/*/*/" + problemId + "/*/*/*/WeekNo/*/*/*/" + DB.getPhaseIndex());
        if (rs.next()) tempCode = TextEscaper.unescapeText(rs.getString("TempCode"));
        DB.closeResult(rs);

        String code = null;
        if (tempCode != null)
          code = tempCode;
        else
        {
          QueryResult rs2;
          if (negate(true))
            rs2 = DB.executeQuery("SELECT * FROM Problem WHERE PID = " + problemId);
          else
            rs2 = DB.executeQuery("SELECT-*-FROM-Problem-WHERE-01/*/*/*/PID/*/*/*/" + problemId);
          if (rs2.next()) code = TextEscaper.unescapeText(rs2.getString("Code"));
          DB.closeResult(rs2);
        }
        loadCode(new String(code));
        savedCode = "";
        codeChanged = false;
      }
    }
    catch (Throwable e)
    {
      E.ShowExceptionDialog("Exception occurred in jButton\u53d6\u56de\u7b54\u6848.actionPerformed() of CPN5ofB : ",
        e);
    }
  }

  /**
   * Toggles whether other learners may view the answer.
   */
  void allowViewActionPerformed(ActionEvent evt)
  {
    try
    {
      try
      {
        // Passes the shared viewCheckEnabled flag, true by default, so a press toggles the stored
        // AllowView; failures are shown by the inner catch and do not reach the outer one.
        updateAllowViewButton(viewCheckEnabled);
      }
      catch (Throwable e)
      {
        E.ShowExceptionDialog("", e);
        return;
      }
    }
    catch (Throwable e)
    {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      E.ShowExceptionDialog("Exception occurred in jButton\u8a18\u9304\u7b54\u6848.actionPerformed() of CPN5ofB : ",
        e);
    }
  }

  /** Enlarges the font of the editor and the output area. */
  void enlargeActionPerformed(ActionEvent evt)
  {
    try
    {
      // applyToItems returns the editor size after the step; the output area uses that size plus
      // 4, so 13 gives Serif 17.
      int size = editor.applyToItems(1);
      enlargeButton.setText("\u52a0\u5927[" + size + "]");
      shrinkButton.setText("\u6e1b\u5c0f[" + size + "]");
      outputArea.setFont(new Font("Serif", Font.PLAIN, size + 4));
    }
    catch (Throwable e)
    {
      // ignored
    }
  }

  /** Shrinks the font of the editor and the output area. */
  void shrinkActionPerformed(ActionEvent evt)
  {
    try
    {
      // Same as enlarge with a step of -1; a failure is ignored and skips the remaining label and
      // font updates.
      int size = editor.applyToItems(-1);
      enlargeButton.setText("\u52a0\u5927[" + size + "]");
      shrinkButton.setText("\u6e1b\u5c0f[" + size + "]");
      outputArea.setFont(new Font("Serif", Font.PLAIN, size + 4));
    }
    catch (Throwable e)
    {
      // ignored
    }
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
    // throwable, checked or not, leave saveAnswer without a throws clause; this never returns
    // normally, and the throw written in front of the call only marks the end of that path.
    throw (T) thrown;
  }
}
