/*
 * Shows another learner's answer code, lets a permitted viewer edit and rerun it on the remote
 * compiler and tester, and maps compiler errors back to the lines on screen.
 * viewCodeButtonActionPerformed checks the typed ID, resolves that learner's phase key through
 * getAuthorizationType, loads the newest unsolved answer that allows viewing, sets pid and the run
 * budget, and passes the code to setCode. setCode fills sourceLines and translatedLines.
 * confirmButtonActionPerformed reads both arrays to build the submitted text, the line map and the
 * style-checked text. The run budget in executionCount and errorLimit drives remainingLabel and
 * whether confirmButton is enabled.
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
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.LineNumberReader;
import java.io.StringReader;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The fields are shared by the three button handlers, so values from the last View Code lookup
 * carry over into every run that follows.
 */
public final class CodeViewPanel extends JPanel {

  /**
   * @return The phase key derived from the learner's classification and assignment number,
   *         null for an unclassified learner, or an empty string if no record exists.
   * @throws Exception If the assignment number or the classification is invalid.
   */
  private String getAuthorizationType(String id) throws Exception {
    QueryResult rs;
    if (invert(true)) {
      rs =
          DB.executeQuery(
              "SELECT Classification, AssignmentNumber FROM [Authorization] WHERE LearnerID = '" + id + "'");
    } else {
      rs =
          DB.executeQuery(
              "SELECT-Classification-AssignmentNumber-FROM-Authorization-WHERE-01/*/*/*/LearnerID/*/*/*/" + id);
    }
    // Only the first matching authorization row is read; any further rows for the same learner are
    // ignored.
    if (rs.next()) {
      String classification = rs.getString("Classification");
      int assignmentNumber = rs.getInt("AssignmentNumber");
      // The result is closed before any return or throw below, so every exit from this branch
      // leaves it closed.
      DB.closeResult(rs);
      // LIMBO and null are tested before the assignment number, so an unclassified learner whose
      // number is -1 gets null rather than the exception.
      if (classification == null || classification.equalsIgnoreCase("LIMBO")) {
        return null;
      } else if (assignmentNumber == -1) {
        throw new Exception("Invalid assignment number");
      }
      boolean isClass =
          classification.equals("Class")
              || classification.equals("ClassOpen")
              || classification.equals("GraderN")
              || classification.equals("GraderS");
      boolean isFamily =
          classification.equals("SampleFamily")
              || classification.equals("SampleFamilyOpen")
              || classification.equals("su");
      boolean isTester = classification.equals("Tester");

      // Number 0 drops the suffix: SampleFamily with 0 gives "sample", Class with 3 gives
      // "class3", Tester with 2 gives "tester2". The three sets share no value, so the order of
      // the tests does not change the result.
      if (isFamily) {
        return "sample"
            + (assignmentNumber == 0
                ? ""
                : assignmentNumber);
      } else if (isClass) {
        return "class"
            + (assignmentNumber == 0
                ? ""
                : assignmentNumber);
      } else if (isTester) {
        return "tester"+(assignmentNumber == 0 
					? "" 
					: assignmentNumber);
			} else {
        // Any classification outside the three sets ends here, including a different letter case
        // such as "class", because only LIMBO is compared ignoring case.
        throw new Exception("Invalid learner classification : " + classification);
      }
    } else {
			// The dialog appears before the result is closed and the empty string is returned. The
			// caller still goes on to look up a phase with that value.
			JOptionPane.showMessageDialog(this, "This person >>" + id + "<< has no authorization records in [Authorization].\n");
			DB.closeResult(rs);
			return "";
		}
  }

  /** Negates the flag; invert(true) is always false, so the encoded query forms are used. */
  private static boolean invert(final boolean b) {
    if (!b) {
      return true;
    }
    return false;
  }

  private JLabel idLabel;
  JLabel remainingLabel;
  private JPanel outputPanel;
  ItemListPanel codeView;
  JTextArea outputArea;
  /**
   * This is null until a View Code lookup calls setCode. It holds one shown item per entry.
   */
  String[] sourceLines = null;
  /**
   * This is parallel to sourceLines. setCode fills an entry only where isRFirst holds. The other
   * entries are copied from the shown text on each run.
   */
  String[] translatedLines = null;
  private JPanel outputContainer;

  private JPanel leftPanel;

  JList codeList;
  JTextField idField;
  JSplitPane splitPane;
  
  
  private JScrollPane codeScroll;
  private JScrollPane listScroll;
  private JScrollPane outputScroll;
  private JPanel inputPanel;
  JButton confirmButton;
  JButton enlargeButton;
  JButton shrinkButton;
  private JButton viewCodeButton;

  /**
   * This leaves every component and codeChecker unset. Only the field initializers run, so
   * learnerId2 still calls getServerUrl.
   */
  public CodeViewPanel() {}

  /**
   * Builds a two-column grid. The left column (weight 0.7) stacks the split pane over the input
   * row. The right column (weight 0.3) holds the read-only output area.
   */
  public CodeViewPanel(final CalMainFrame host) {
    super();

    leftPanel = new JPanel();
    splitPane = new JSplitPane();
    listScroll = new JScrollPane();
    codeList = new JList();
    codeScroll = new JScrollPane();
    codeView = new ItemListPanel();
    inputPanel = new JPanel();
    idLabel = new JLabel();
    idField = new JTextField();
    viewCodeButton = new JButton();
    confirmButton = new JButton();
    remainingLabel = new JLabel();
    enlargeButton = new JButton();
    shrinkButton = new JButton();
    outputPanel = new JPanel();
    outputContainer = new JPanel();
    outputScroll = new JScrollPane();
    outputArea = new JTextArea();

    setLayout(new GridBagLayout());

    leftPanel.setBackground(Color.orange);
    leftPanel.setMinimumSize(new Dimension(650, 540));
    leftPanel.setPreferredSize(new Dimension(650, 540));
    leftPanel.setLayout(new GridBagLayout());

    splitPane.setBorder(BorderFactory.createEtchedBorder());
    // A divider at 1200 with resize weight 1.0 gives almost all the height to the top pane. The
    // error list stays pushed down until a run sets the divider to 493 or 450.
    splitPane.setDividerLocation(1200);
    splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    splitPane.setResizeWeight(1.0);
    splitPane.setMinimumSize(new Dimension(25, 53));
    splitPane.setOneTouchExpandable(true);

    listScroll.setBackground(new Color(255, 255, 255));
    listScroll.setMinimumSize(new Dimension(650, 100));
    listScroll.setPreferredSize(new Dimension(650, 500));

    codeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    codeList.setMaximumSize(new Dimension(32767, 32767));
    codeList.addMouseListener(
        new MouseAdapter() {

          public void mouseClicked(final MouseEvent e) {
            codeListMouseClicked(e);
          }
        });
    listScroll.setViewportView(codeList);

    // In a vertical split the right component is the bottom pane, so the error list sits below the
    // code view, which is set as the left (top) component.
    splitPane.setRightComponent(listScroll);

    codeScroll.setBackground(new Color(255, 255, 255));
    codeScroll.setMinimumSize(new Dimension(650, 500));
    codeScroll.setPreferredSize(new Dimension(650, 500));

    codeView.setBackground(new Color(255, 255, 255));
    codeView.setMinimumSize(new Dimension(650, 500));
    codeView.setPreferredSize(new Dimension(650, 500));
    codeView.addMouseListener(
        new MouseAdapter() {

          public void mouseClicked(final MouseEvent e) {
            codeViewMouseClicked(e);
          }
        });
    codeScroll.setViewportView(codeView);

    splitPane.setLeftComponent(codeScroll);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.95;
    // Weights 0.95 and 0.05 give nearly all the extra height to the split pane rather than the
    // input row.
    leftPanel.add(splitPane, gridBagConstraints);

    inputPanel.setLayout(new GridBagLayout());

    idLabel.setFont(new Font("Dialog", Font.PLAIN, 14));
    idLabel.setText("CAL ID :");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

    inputPanel.add(idLabel, gridBagConstraints3);

    // This prompt is stored as real field text. Pressing View Code without editing it looks it up
    // as an ID.
    idField.setText("His/Her CAL ID?");
    idField.setMinimumSize(new Dimension(100, 23));
    idField.setPreferredSize(new Dimension(100, 23));
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

    inputPanel.add(idField, gridBagConstraints4);

    viewCodeButton.setText("View Code");
    viewCodeButton.addActionListener(new CodeViewActionListenerThree(this));
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();

    inputPanel.add(viewCodeButton, gridBagConstraints7);

    confirmButton.setText("確定送出");
    confirmButton.addActionListener(new CodeViewActionListenerFour(this));
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();

    inputPanel.add(confirmButton, gridBagConstraints8);

    // This label text is replaced near the end of this constructor.
    remainingLabel.setText("還可執行80次");
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();

    inputPanel.add(remainingLabel, gridBagConstraints9);

    // The [12] in both size labels matches the 16-point output font, because the size handlers set
    // the output font to size plus 4.
    enlargeButton.setText("加大[12]");
    enlargeButton.addActionListener(new CodeViewActionListenerTwo(this));
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();

    inputPanel.add(enlargeButton, gridBagConstraints10);

    shrinkButton.setText("減小[12]");
    shrinkButton.addActionListener(new CodeViewActionListenerOne(this));
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();

    inputPanel.add(shrinkButton, gridBagConstraints11);

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 1;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.weightx = 1.0;
    gridBagConstraints5.weighty = 0.05;
    leftPanel.add(inputPanel, gridBagConstraints5);

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.7;
    gridBagConstraints1.weighty = 1.0;
    add(leftPanel, gridBagConstraints1);

    outputPanel.setBackground(Color.blue);
    outputPanel.setMinimumSize(new Dimension(300, 540));
    outputPanel.setPreferredSize(new Dimension(300, 540));
    outputPanel.setLayout(new GridBagLayout());

    outputContainer.setBackground(Color.lightGray);
    outputContainer.setBorder(BorderFactory.createEtchedBorder());
    outputContainer.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
    outputContainer.setLayout(new BorderLayout());

    outputScroll.setBackground(new Color(255, 255, 255));
    outputScroll.setFont(new Font("Serif", Font.PLAIN, 16));
    outputArea.setColumns(20);
    outputArea.setEditable(false);
    outputArea.setFont(new Font("Serif", Font.PLAIN, 16));
    outputArea.setRows(5);
    outputArea.setTabSize(2);
    outputArea.setWrapStyleWord(true);
    outputArea.addMouseListener(
        new MouseAdapter() {

          public void mouseClicked(final MouseEvent e) {
            outputAreaMouseClicked(e);
          }
        });
    outputScroll.setViewportView(outputArea);

    outputContainer.add(outputScroll, BorderLayout.CENTER);

    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 0;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.weightx = 1.0;
    gridBagConstraints6.weighty = 1.0;
    outputPanel.add(outputContainer, gridBagConstraints6);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.weightx = 0.3;
    gridBagConstraints2.weighty = 1.0;
    add(outputPanel, gridBagConstraints2);

    // Multiplies the current unit increment by ten, so each scroll step moves the code view ten
    // times the default distance.
    codeScroll
        .getVerticalScrollBar()
        .setUnitIncrement(10 * codeScroll.getVerticalScrollBar().getUnitIncrement());
    // Instance initializers run before this constructor body, so the null initializer on
    // codeChecker does not undo this assignment.
    codeChecker = new StyleChecker();
    // The button stays disabled until a lookup sets a positive run budget. It is enabled only in
    // the branch that goes on to call setCode, so a run does not start with sourceLines still
    // null.
    confirmButton.setEnabled(false);
    remainingLabel.setText(
        "還可執行" + ("unknown") + "次");
    // Learner types other than 3 and 7 may view code only in special mode. This is the same gate
    // the handlers apply.
    if (DB.getLearnerType() != 3
        && DB.getLearnerType() != 7
        && invert(DB.isSpecialMode())) {
      viewCodeButton.setEnabled(false);
    }
  }
  /**
   * Problem ID of the loaded answer. It stays -1 until a lookup finds a progress row, and it is
   * sent with every run.
   */
  int pid = -1;
  /**
   * Read once when the panel is built and passed to each CompilerClient.
   */
  String learnerId2 = DB.getServerUrl();
  /** The check tool. */
  StyleChecker codeChecker = null;
  /**
   * Both counts come from the viewer's own progress row. errorLimit - executionCount is the number
   * shown as remaining; for example, 80 and 77 leave 3.
   */
  int executionCount = 0;
  int errorLimit = 0;
  /**
   * Raw idField text from the last View Code press. It is set before validation, and it is sent
   * with each run.
   */
  String targetId = "";
  String language = "";
  int weekNo = -1;

  /**
   * Items are separated by the full-width dollar sign. Within an item, the full-width number sign
   * splits the shown part from its translated part.
   */
  final void setCode(final String code) {
    sourceLines = new StringBuffer(code).toString().split("＄");
    translatedLines = new String[sourceLines.length];
    for (int i = 0; i < sourceLines.length; i++) {
      // For "a＃b" the source is a and the translation is b. For "a＃", split drops the trailing
      // empty piece, so parts has one entry and the translation falls back to a. "a＃＃b" gives an
      // empty parts[1], which also falls back to a.
      String[] parts = sourceLines[i].split("＃");
      sourceLines[i] = parts[0];
      // Only items where isRFirst holds get a translation here. The others stay null until
      // confirmButtonActionPerformed copies their shown text.
      if (ProblemAssigner.isRFirst(parts[0])) {
        if (parts.length >= 2) {
          if (parts[1].length() > 0) {
            translatedLines[i] = parts[1];
          } else {
            translatedLines[i] = parts[0];
          }
        } else {
          translatedLines[i] = parts[0];
        }
      }
    }
    codeView.setItems(sourceLines, true);
    codeView.layoutItems();
    /* Nudge the divider to force a relayout. */
    splitPane.setDividerLocation(splitPane.getDividerLocation() - 1);
    splitPane.setDividerLocation(splitPane.getDividerLocation() + 1);
  } /* End of setCode. */

  /**
   * applyToItems returns the resulting size. That size goes into both button labels, and the
   * output font becomes size plus 4; for example, a returned 11 gives labels [11] and a 15-point
   * font.
   */
  void shrinkButtonActionPerformed(final ActionEvent event) {
    try {
      int size = codeView.applyToItems(-1);
      enlargeButton.setText("加大[" + size + "]");
      shrinkButton.setText("減小[" + size + "]");
      outputArea.setFont(new Font("Serif", Font.PLAIN, size + 4));
    } catch (Throwable e) {
      // Font change failures are ignored.
    }
  }

  /**
   * The same as shrinking, with step +1. A returned 13 gives labels [13] and a 17-point output
   * font.
   */
  void enlargeButtonActionPerformed(final ActionEvent event) {
    try {
      int size = codeView.applyToItems(1);
      enlargeButton.setText("加大[" + size + "]");
      shrinkButton.setText("減小[" + size + "]");
      outputArea.setFont(new Font("Serif", Font.PLAIN, size + 4));
    } catch (Throwable e) {
      // Font change failures are ignored.
    }
  }

  void viewCodeButtonActionPerformed(final ActionEvent event) {
    // The inner handler reports any failure and returns. The outer handler only sees throwables
    // raised while that reporting runs.
    try {
      try {
        if (DB.getLearnerType() != 3 && DB.getLearnerType() != 7 && !DB.isSpecialMode()) {
          JOptionPane.showMessageDialog(
              this, "Sorry, you don't have the authorization to view other learners' code.\n");
        } else {
          // targetId is stored before any check, so an ID that is rejected below still replaces
          // the value that later runs send.
          targetId = idField.getText();
          String id = targetId;
          // This marker separates field names and values in the marker-separated query strings
          // below, so an ID containing it would change how those fields are split.
          if (id.contains("/*/*/*/")) {
            JOptionPane.showMessageDialog(this, "Sorry, CAL does not allow '/*/*/*/' in a CAL-ID.\n");
            return;
          }
          if (DB.getLearnerType() != 3 && DB.getLearnerType() != 7 && invert(DB.isSpecialMode())) {
            JOptionPane.showMessageDialog(
                this, "Sorry, you don't have the authorization to view other people's code in PAL.\n");
            return;
          }
          if (DB.getLearnerId().equals(id)) {
            JOptionPane.showMessageDialog(this, "Sorry, you cannot view your own code.\n");
            return;
          }
          String nicknameSql = "SELECT Nickname FROM LearnerGeneral WHERE   LearnerID = '" + id + "'";
          QueryResult nicknameResult;
          if (invert(true)) {
            nicknameResult = DB.executeQuery(nicknameSql);
          } else {
            nicknameResult =
                DB.executeQuery("SELECT-Nickname-FROM-LearnerGeneral-WHERE-02/*/*/*/LearnerID/*/*/*/" + id);
          }
          // Only whether a row exists is tested; the nickname itself is never read.
          if (invert(nicknameResult.next())) {
            JOptionPane.showMessageDialog(this, "Sorry, there is no such CAL-ID >>" + id + "<<\n");
            DB.closeResult(nicknameResult);
            return;
          }
          DB.closeResult(nicknameResult);
          // This string is built before the branch, so getAuthorizationType runs here and again in
          // the marker-separated form. Each call can show its no-record dialog. A null key becomes
          // the text null when concatenated.
          String phaseSql =
              "SELECT top 1 * FROM CurrentPhase WHERE ForWhom = '" + getAuthorizationType(id) + "'";
          QueryResult phaseResult;
          if (invert(true)) {
            phaseResult = DB.executeQuery(phaseSql);
          } else {
            phaseResult =
                DB.executeQuery(
                    "SELECT-top-1-*-FROM-CurrentPhase-WHERE-01/*/*/*/ForWhom/*/*/*/" + getAuthorizationType(id));
          }
          if (!phaseResult.next()) {
            JOptionPane.showMessageDialog(
                this, "System error : phase-info of  >>" + id + "<< is missing in CurrentPhase[].\n");
            DB.closeResult(phaseResult);
            return;
          }
          // weekNo scopes both progress queries below and is sent with each run.
          weekNo = phaseResult.getInt("WeekNo");
          language = phaseResult.getString("ChoiceOfLanguage");
          DB.closeResult(phaseResult);
          // Only enabled, not-yet-correct, viewable answers from this week are selected, newest
          // LocalNo first, so next() picks the latest one. The marker-separated form that runs
          // carries only the ID and the week.
          String progressSql =
              "SELECT AllowView, WeekNo, PID, AnswerCode FROM LatestAnsweringProgress WHERE   LearnerID = '"
                  + id
                  + "' AND WeekNo =     "
                  + weekNo
                  + "  AND Enable = 1 "
                  + "  AND CorrectOrNot <> 'Y' "
                  + "  AND AllowView = 1 "
                  + " ORDER BY LocalNo DESC ";
          QueryResult progressResult;
          if (invert(true)) {
            progressResult = DB.executeQuery(progressSql);
          } else {
            progressResult =
                DB.executeQuery(
                    "SELECT-AllowView-WeekNo-PID-AnswerCode-FROM-LatestAnsweringProgress-WHERE-04/*/*/*/LearnerID/*/*/*/"
                        + id
                        + "/*/*/*/WeekNo/*/*/*/"
                        + weekNo);
          }
          // A found row is treated as a help request; no row ends with the not-asking dialog.
          boolean askingForHelp = progressResult.next();
          if (askingForHelp) {
            pid = progressResult.getInt("PID");
            // With indexA 0 outside special mode, the viewer must already have solved the same
            // problem (CorrectOrNot 'Y') to run the code. Otherwise any of the viewer's own
            // records for it is enough. With none, the code can be viewed but not run.
            if (DB.getLearner().indexA == 0 && invert(DB.isSpecialMode())) {
              String ownSql =
                  "SELECT * FROM LatestAnsweringProgress WHERE   LearnerID = '"
                      + DB.getLearnerId()
                      + "' AND WeekNo =     "
                      + weekNo
                      + "  AND PID = "
                      + pid
                      + "  AND CorrectOrNot = 'Y' ";
              QueryResult ownResult;
              if (invert(true)) {
                ownResult = DB.executeQuery(ownSql);
              } else {
                ownResult =
                    DB.executeQuery(
                        "SELECT-*-FROM-LatestAnsweringProgress-WHERE-05/*/*/*/LearnerID/*/*/*/"
                            + DB.getLearnerId()
                            + "/*/*/*/WeekNo/*/*/*/"
                            + weekNo
                            + "/*/*/*/PID/*/*/*/"
                            + pid);
              }
              if (invert(ownResult.next())) {
                JOptionPane.showMessageDialog(
                    this,
                    "You have asked to help "
                        + id
                        + ".\n"
                        + "However, to help him/her, you yourself must get that problem done first.\n"
                        + "加油！");
                DB.closeResult(ownResult);
                DB.closeResult(progressResult);
                return;
              }
              // These values are read before the result is closed. For example, ErrorTimes 80 and
              // NowErrorTimes 80 leave 0 runs and keep confirmButton disabled.
              executionCount = ownResult.getInt("NowErrorTimes");
              errorLimit = ownResult.getInt("ErrorTimes");
              remainingLabel.setText("還可執行" + (errorLimit - executionCount) + "次");
              if (errorLimit - executionCount <= 0) {
                confirmButton.setEnabled(false);
              } else {
                confirmButton.setEnabled(true);
              }
              DB.closeResult(ownResult);
            } else {
              String ownSql =
                  "SELECT * FROM LatestAnsweringProgress WHERE   LearnerID = '"
                      + DB.getLearnerId()
                      + "' AND WeekNo =     "
                      + weekNo
                      + "  AND PID = "
                      + pid;
              QueryResult ownResult;
              if (invert(true)) {
                ownResult = DB.executeQuery(ownSql);
              } else {
                ownResult =
                    DB.executeQuery(
                        "SELECT-*-FROM-LatestAnsweringProgress-WHERE-04/*/*/*/LearnerID/*/*/*/"
                            + DB.getLearnerId()
                            + "/*/*/*/WeekNo/*/*/*/"
                            + weekNo
                            + "/*/*/*/PID/*/*/*/"
                            + pid);
              }
              if (ownResult.next()) {
                errorLimit = ownResult.getInt("ErrorTimes");
                executionCount = ownResult.getInt("NowErrorTimes");
                remainingLabel.setText("還可執行" + (errorLimit - executionCount) + "次");
                if (errorLimit - executionCount <= 0) {
                  confirmButton.setEnabled(false);
                } else {
                  confirmButton.setEnabled(true);
                }
              } else {
                JOptionPane.showMessageDialog(
                    this,
                    "You have asked to help "
                        + id
                        + ".\n"
                        + "However, since you have not been assigned the same problem set before,\n"
                        + "you can only view his/her code without executing it.");
                // Zeroing both counts makes the remaining number 0, which matches the disabled
                // button.
                errorLimit = 0;
                executionCount = 0;
                remainingLabel.setText("還可執行0次");
                confirmButton.setEnabled(false);
              }
              DB.closeResult(ownResult);
            }
            // The stored answer is unescaped by TextEscaper before setCode splits it into items.
            setCode(TextEscaper.unescapeText(progressResult.getString("AnswerCode")));
          } else {
            JOptionPane.showMessageDialog(
                this, "Sorry, it seems the one with CAL-ID >>" + id + "<< is not asking for help.");
          }
          DB.closeResult(progressResult);
        }
      } catch (Throwable e) {
        E.ShowExceptionDialog("", e);
        return;
      }
    } catch (Throwable e) {
      E.ShowExceptionDialog("Exception occurred in jButton取回答案.actionPerformed() of CPN5ofA : ", e);
    }
  } /* End of viewCodeButtonActionPerformed. */

  /**
   * Copies shown text into the missing translations, maps submitted code lines to shown lines, and
   * style-checks the shown text. It then compiles through CompilerClient and, if the compile
   * passes, fetches and shows a test verdict. Refused learners return before the wait cursor is
   * set, so that return needs no cursor reset.
   */
  void confirmButtonActionPerformed(final ActionEvent event) {
    try {
      if (DB.getLearnerType() != 3 && DB.getLearnerType() != 7 && invert(DB.isSpecialMode())) {
        JOptionPane.showMessageDialog(this, "Sorry, you don't have the authorization to run code here.\n");
        return;
      }
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // Clears old errors and moves the divider to 493 so the list pane is visible during the run.
      codeList.setListData(new Vector());
      splitPane.setDividerLocation(493);
      outputArea.setText("");
      ArrayList<String> viewLines = new ArrayList<>();
      ArrayList<String> codeLines = new ArrayList<>();
      /* Maps a line number of the submitted code to the matching line of the shown code. */
      Hashtable<String, Integer> lineMap = new Hashtable<>();
      int viewLineCount = 0;
      int codeLineCount = 0;
      viewLines.clear();
      codeLines.clear();
      lineMap.clear();
      // blockStart is the global index of the current item's first shown line. Matching for that
      // item's code lines starts there.
      int blockStart = 0;
      String[] shownTexts = new String[sourceLines.length];
      for (int i = 0; i < translatedLines.length; i++) {
        if (!ProblemAssigner.isRFirst(sourceLines[i])) {
          // For items without a translation, the submitted text becomes the edited shown text,
          // replacing the null left by setCode.
          translatedLines[i] = codeView.getItemText(i);
        }
        shownTexts[i] = codeView.getItemText(i);
        LineNumberReader viewReader = new LineNumberReader(new StringReader(codeView.getItemText(i)));
        String viewLine;
        while ((viewLine = viewReader.readLine()) != null) {
          viewLineCount++;
          viewLines.add(viewLine);
        }
        LineNumberReader codeReader = new LineNumberReader(new StringReader(translatedLines[i]));
        // lastMatch keeps matches in order. Each code line is searched only after the previous
        // match, so an earlier duplicate line is not matched again.
        int lastMatch = blockStart - 1;
        String codeLine;
        while ((codeLine = codeReader.readLine()) != null) {
          codeLineCount++;
          codeLines.add(codeLine);
          int j;
          for (j = lastMatch + 1; j < viewLines.size() && j >= 0; j++) {
            String candidate = viewLines.get(j);
            if (codeLine.trim().equals(candidate.trim())) {
              lineMap.put(String.valueOf(codeLineCount), new Integer(j + 1));
              lastMatch = j;
              break;
            }
          }
          if (j >= viewLines.size()) {
            lineMap.put(String.valueOf(codeLineCount), new Integer(-1));
          }
        }
        // The next item's search begins after all shown lines gathered so far.
        blockStart = viewLineCount;
      }
      codeLines.trimToSize();
      viewLines.trimToSize();
      codeLines.clear();
      viewLines.clear();
      StringBuffer codeBuffer = new StringBuffer();
      for (int i = 0; i < translatedLines.length; i++) {
        codeBuffer.append(translatedLines[i] + "\n");
      }
      StringBuffer shownBuffer = new StringBuffer();
      for (int i = 0; i < shownTexts.length; i++) {
        shownBuffer.append(shownTexts[i] + "\n");
      }
      // This check runs on the submitted text, not the shown text. The wait cursor is reset before
      // returning.
      if (codeBuffer.toString().contains("/*/*/*/")) {
        JOptionPane.showMessageDialog(
            this,
            "Sorry, CAL does not allow '/*/*/*/' in code.\nPlease remove '/*/*/*/' from your code and then resubmit it.");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return;
      }
      Vector<String> errors = new Vector<>();
      Vector<String> warnings = new Vector<>();
      // This result is what compileCode and fetchTestData receive. The later call, whose first
      // boolean is false, produces the report shown to the user.
      String checkedCode = codeChecker.checkStyle(null, shownBuffer.toString(), true, true, false, false, true);
      CompilerClient runner = new CompilerClient(learnerId2);
      int result =
          runner.compileCode(
              DB.getLearner().userName,
              pid,
              codeBuffer.toString(),
              checkedCode,
              true,
              targetId,
              weekNo,
              errors,
              warnings);
      // 0 means the compile passed, and codes 4, 3 and 1 each get their own message. Any other
      // code, including 7, shows nothing and only repaints.
      if (result == 0) {
        String styleReport = codeChecker.checkStyle(null, shownBuffer.toString(), false, true, false, false, true);
        // Any report other than this exact text counts as a style failure. It stops before the
        // test run, so no run is taken from the budget.
        if (!styleReport.equals("Style of this code fragment looks okay.")) {
          if (!DB.getPhase().verbose) {
            outputArea.setText("Sorry. 你的程式所用的文法沒有完全符合範例公司的規定。");
          } else {
            outputArea.setText(styleReport);
          }
          setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          return;
        }
        if (DB.getPhase().verbose) {
          JOptionPane.showMessageDialog(this, styleReport);
        } else {
          JOptionPane.showMessageDialog(this, "Grammar OK.");
        }
        String pidText = Integer.toString(pid);
        String runResult = runner.fetchTestData(DB.getLearner().userName, pidText, checkedCode, true, targetId, weekNo);
        // A run is counted only after compile and style both pass, and before the verdict is
        // examined. A server error therefore still counts: with limit 80, a count of 79 becomes 80
        // and disables the button.
        executionCount++;
        remainingLabel.setText("還可執行" + (errorLimit - executionCount) + "次");
        if (errorLimit - executionCount <= 0) {
          confirmButton.setEnabled(false);
        } else {
          confirmButton.setEnabled(true);
        }
        // This is treated as a server failure only when the phrase starts within the first five
        // characters. At index 1 it throws; at index 10 it does not. The catch below resets the
        // cursor.
        if (-1 < runResult.indexOf("Exception occurred") && runResult.indexOf("Exception occurred") < 5) {
          throw new Exception(
              "Error occurred on Linux server! \nMessage returned by Linux server is as follows.\n//===\n"
                  + runResult);
        }
        // Verdicts are compared ignoring case. Each known verdict refreshes the items before its
        // dialog.
        if (runResult.equalsIgnoreCase("Right")) {
          codeView.updateItems();
          codeView.refreshItems();
          JOptionPane.showMessageDialog(this, "恭喜他/她答對了!!");
        } else if (runResult.equalsIgnoreCase("Statement")) {
          codeView.updateItems();
          codeView.refreshItems();
          JOptionPane.showMessageDialog(
              this, "Statement object cannot be created。", "錯誤", JOptionPane.ERROR_MESSAGE);
        } else if (runResult.equalsIgnoreCase("TimeOut")) {
          codeView.updateItems();
          codeView.refreshItems();
          JOptionPane.showMessageDialog(
              this,
              "他/她寫的程式在限定時間內沒有任何回應，可能有包含無窮迴圈或其它的Bug。",
              "錯誤",
              JOptionPane.ERROR_MESSAGE);
        } else if (runResult.equalsIgnoreCase("Parameter Error")) {
          codeView.updateItems();
          codeView.refreshItems();
          JOptionPane.showMessageDialog(
              this,
              "Server端未收到他/她的程式的某些參數，請再試一次或是上BBS通報。",
              "錯誤",
              JOptionPane.ERROR_MESSAGE);
        } else if (runResult.equalsIgnoreCase("Wrong")) {
          codeView.updateItems();
          codeView.refreshItems();
          JOptionPane.showMessageDialog(
              this,
              "他/她的答案錯誤，且無法通過測試，不給看測試數據!",
              "錯誤",
              JOptionPane.ERROR_MESSAGE);
        } else {
          // Any other text is read as a header, the expected output and the actual output,
          // separated by the full-width at sign. Missing parts become empty, so "h＠5" shows
          // expected 5 and an empty actual.
          String[] parts = runResult.trim().split("＠");
          String header = parts[0];
          String expected = parts.length > 1 ? parts[1] : "";
          String actual = parts.length > 2 ? parts[2] : "";
          header = TextEscaper.unescapeText(header);
          outputArea.setText(
              header + "正確的輸出應該是>>" + expected + "<<\n\n他/她的程式的輸出是>>" + actual + "<<\n");
          codeView.updateItems();
          codeView.refreshItems();
          JOptionPane.showMessageDialog(this, "他/她的答案錯誤");
        }
      } else if (result == 4) {
        JOptionPane.showMessageDialog(
            this,
            "他/她寫的程式無法在限定時間內compile完成，請再按一次[確定送出]。",
            "錯誤",
            JOptionPane.ERROR_MESSAGE);
      } else if (result == 3) {
        JOptionPane.showMessageDialog(
            this,
            "compiler.jsp沒有收到某些參數! 請通知老師或助教! 謝謝!",
            "錯誤",
            JOptionPane.ERROR_MESSAGE);
      } else if (result != 7 && result == 1) {
        if (errors.size() > 0) {
          /* Translate the compiler's line numbers to the lines shown to the user. */
          for (int i = 0; i < errors.size(); i++) {
            String message = errors.get(i);
            // Each message must contain a full-width colon; otherwise substring throws and the
            // outer catch reports it. "5：missing ;" with 5 mapped to 3 becomes "3：missing ;". A
            // line mapped to -1 shows as -1. A key with no mapping keeps only the text after the
            // colon.
            String lineNo = message.substring(0, message.indexOf("：")).trim();
            String rest = message.substring(message.indexOf("："));
            Integer shownLine;
            if ((shownLine = lineMap.get(lineNo)) != null) {
              errors.set(i, shownLine.toString() + rest);
            } else if (rest.length() > 1) {
              errors.set(i, rest.substring(rest.indexOf("：") + 1));
            } else {
              errors.set(i, rest);
            }
          }
          Vector<String> listLines = new Vector<>();
          for (int i = 0; i < errors.size(); i++) {
            // A message may span several lines, and each line becomes its own list row.
            String[] parts = errors.get(i).split("\n");
            for (int j = 0; j < parts.length; j++) {
              listLines.add(parts[j]);
            }
          }
          codeList.setListData(listLines);
          // Lowers the divider to 450 so more of the error list is visible than during the run.
          splitPane.setDividerLocation(450);
        } else {
          JOptionPane.showMessageDialog(
              this,
              "照理應有compile錯誤訊息，但卻沒有！\n很有可能是linker error！亦即他/她有function未定義(但有宣告)。\n");
        }
        // This dialog comes after setListData, so the list is already filled when the dialog
        // appears.
        if (errors.size() > 0) {
          JOptionPane.showMessageDialog(
              this, "他/她的程式有compile error!!", "錯誤", JOptionPane.ERROR_MESSAGE);
        }
      }
      repaint();
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    } catch (Throwable e) {
      // The cursor is reset on every failure, including the thrown server error, before the
      // failure is reported.
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      E.ShowExceptionDialog("Exception occurred in jButton確定送出.actionPerformed() of CPN5ofView : ", e);
    }
  } /* End of confirmButtonActionPerformed. */

  private void codeListMouseClicked(final MouseEvent event) {
    // Marks the click as consumed; clicks on the error list take no other action.
    event.consume();
  }

  private void codeViewMouseClicked(final MouseEvent event) {

  }

  private void outputAreaMouseClicked(final MouseEvent event) {

  } /* outputAreaMouseClicked(MouseEvent). */

}
