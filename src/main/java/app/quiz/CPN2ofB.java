/*
 * Shows one quiz problem to a learner, with a read-only code area on the left and, on the right,
 * an answer area, a progress panel and submit/cancel buttons in fixed pixel sizes. The constructor
 * builds the widgets, looks up the learner's nickname through DB and then calls loadProgress.
 * loadProgress fills both areas from the learner's latest progress row and the Problem row, and
 * decides which controls stay enabled. submitButtonActionPerformed runs the phase and session
 * guards, then either asks the compile server for a verdict, compiles the answer through
 * submitCode, or compares it with the stored output. Results are written back by markCorrect or
 * saveAnswer, while answeredCorrectly, nowErrorTimes and errorTimes carry state between these
 * calls.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CPN2ofB 
  extends JPanel 
{
  /**
   * Frame that markCorrect notifies through submitAnswer(true, false); it is null when run from
   * main, and every use checks for null.
   */
  CalMainFrame parentFrame = null;

  String learnerId = "";
  private String nickname = "";
  private int weekNo = 0;
  /**
   * Static, so every instance shares one value, and the constructor and loadProgress overwrite it
   * for whichever panel was loaded last.
   */
  static int problemId = 0;
  /**
   * Holds the result of DB.isPhaseOpen(); loadProgress applies its strictest button rules when
   * this is false.
   */
  private boolean locked = true;
  /**
   * Raw CorrectOrNot column; both "Y" and "C" count as correct for answeredCorrectly.
   */
  private String correctOrNot = "";

  /**
   * Once true, submitButtonActionPerformed refuses any further submission; it is set from the
   * progress row and after an accepted answer.
   */
  boolean answeredCorrectly = false;

  private String code = "";
  String correctOutput = "";
  String answer = "";

  /**
   * errorTimes is the allowed number of checked runs and nowErrorTimes the runs used so far, both
   * read from the progress row; the label shows their difference, e.g. 5 and 2 give 3 left.
   */
  int errorTimes = 0;
  int nowErrorTimes = 0;
  /**
   * Selects the checking path in submitButtonActionPerformed and stays null until loadProgress
   * finds the Problem row.
   */
  String problemType = null;

  JButton cancelButton;
  JButton submitButton;
  private JLabel instructionLabel;
  private JLabel outputLabel;
  JLabel remainingLabel;
  private JPanel mainPanel;
  private JPanel buttonPanel;
  private JPanel progressHolderPanel;
  private JPanel boxPanel;
  private JPanel rightPanel;
  private JPanel leftTopPanel;
  private JPanel leftPanel;
  private JScrollPane codeScroll;
  private JScrollPane answerScroll;
  JTextArea answerArea;
  private JTextArea codeArea;

  private WaterBallPanel progressPanel;

  // Returns the negation of value; not (true) keeps the plain SQL branches switched off.
  private static boolean not (boolean value)
  {
    if (!value)
      {
	return true;
      }
    return false;
  }

  public CPN2ofB()
  {
  }

  public CPN2ofB
    (CalMainFrame parentFrame, int problemId, boolean supervisorMode)
    throws Exception
  {
    mainPanel = new JPanel ();
    leftPanel = new JPanel ();
    leftTopPanel = new JPanel ();
    instructionLabel = new JLabel ();
    outputLabel = new JLabel ();
    answerScroll = new JScrollPane ();
    answerArea = new JTextArea ();
    progressHolderPanel = new JPanel ();
    progressPanel = new WaterBallPanel ();
    rightPanel = new JPanel ();
    boxPanel = new JPanel ();
    codeScroll = new JScrollPane ();
    codeArea = new JTextArea ();
    buttonPanel = new JPanel ();
    submitButton = new JButton ();
    remainingLabel = new JLabel ();
    cancelButton = new JButton ();

    // The panel itself has no layout manager, so mainPanel only appears because it is given
    // explicit bounds at the end of the constructor.
    this.setMinimumSize (new Dimension (950, 540));
    this.setPreferredSize (new Dimension (950, 540));
    this.setLayout (null);

    mainPanel.setMinimumSize (new Dimension (950, 540));
    mainPanel.setPreferredSize (new Dimension (950, 540));
    mainPanel.setLayout (new GridBagLayout ());

    leftPanel.setBackground (new Color (208, 255, 201));
    leftPanel.setMinimumSize (new Dimension (300, 540));
    leftPanel.setPreferredSize (new Dimension (300, 540));
    leftPanel.setLayout (null);

    // The heights 440 here and 100 for the progress holder add up to the 540 of the column, which
    // is why the holder is placed at y = 440.
    leftTopPanel.setMinimumSize (new Dimension (300, 440));
    leftTopPanel.setPreferredSize (new Dimension (300, 440));
    leftTopPanel.setLayout (null);

    instructionLabel.setFont (new Font ("Dialog", 0, 13));
    instructionLabel.setText ("請根據題意，回答下面的問題：");
    leftTopPanel.add (instructionLabel);
    instructionLabel.setBounds (32, 17, 212, 29);

    outputLabel.setFont (new Font ("Dialog", 0, 13));
    outputLabel.setText ("Output：");
    leftTopPanel.add (outputLabel);
    outputLabel.setBounds (33, 50, 101, 21);

    answerScroll.setPreferredSize (new Dimension (50, 50));

    answerArea.setColumns (20);
    answerArea.setEditable (false);
    answerArea.setFont (new Font ("Dialog", 0, 13));
    answerArea.setRows (5);
    answerArea.addMouseListener(new CardPanelHoverAdapter(this));
    answerArea.addKeyListener(new CardPanelKeyAdapter(this));
    answerScroll.setViewportView (answerArea);

    leftTopPanel.add (answerScroll);
    answerScroll.setBounds (34, 77, 240, 180);

    leftPanel.add (leftTopPanel);
    leftTopPanel.setBounds (0, 0, 300, 440);

    progressHolderPanel.setBackground (new Color (42, 255, 152));
    progressHolderPanel.setMinimumSize (new Dimension (300, 100));
    progressHolderPanel.setPreferredSize (new Dimension (300, 100));
    progressHolderPanel.setLayout (null);

    progressPanel.setMinimumSize (new Dimension (300, 100));

    progressHolderPanel.add (progressPanel);
    progressPanel.setBounds (0, 0, 300, 100);

    leftPanel.add (progressHolderPanel);
    progressHolderPanel.setBounds (0, 440, 300, 100);

    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints ();
    // gridx 1 puts this column to the right of rightPanel, which is added at gridx 0, so the code
    // area appears on the left of the window.
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    mainPanel.add (leftPanel, gridBagConstraints);

    rightPanel.setMinimumSize (new Dimension (650, 540));
    rightPanel.setPreferredSize (new Dimension (650, 540));
    rightPanel.setLayout (new GridBagLayout ());

    boxPanel.setMinimumSize (new Dimension (650, 480));
    boxPanel.setPreferredSize (new Dimension (650, 480));
    boxPanel.setRequestFocusEnabled (false);
    boxPanel.setLayout (new BoxLayout (boxPanel, javax.swing.BoxLayout.LINE_AXIS));

    codeArea.setBackground (new Color (212, 208, 200));
    codeArea.setColumns (20);
    codeArea.setEditable (false);
    codeArea.setFont (new Font ("Dialog", 0, 13));
    codeArea.setRows (5);
    codeArea.addMouseListener(new CardPanelHoverAdapter2(this));	

    codeScroll.setViewportView (codeArea);

    boxPanel.add (codeScroll);

    rightPanel.add (boxPanel, new GridBagConstraints ());

    buttonPanel.setBackground (Color.gray);
    buttonPanel.setMinimumSize (new Dimension (650, 60));
    buttonPanel.setPreferredSize (new Dimension (650, 60));
    buttonPanel.setLayout (null);

    submitButton.setFont (new Font ("Dialog", 0, 12));
    submitButton.setText ("確定送出");
    submitButton.addActionListener(new CardPanelActionListener(this));
    buttonPanel.add (submitButton);
    submitButton.setBounds (270, 10, 100, 35);

    remainingLabel.setFont (new Font ("Dialog", 0, 12));
    // loadProgress overwrites this text with errorTimes minus nowErrorTimes once the progress row
    // is read.
    remainingLabel.setText ("還可執行80次");
    buttonPanel.add (remainingLabel);
    remainingLabel.setBounds (28, 15, 136, 27);

    cancelButton.setText ("取消重寫");
    // Nothing in this class enables this button; loadProgress and the submit paths only ever
    // disable it.
    cancelButton.setEnabled (false);

    buttonPanel.add (cancelButton);
    cancelButton.setBounds (400, 10, 100, 35);

    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    rightPanel.add (buttonPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    mainPanel.add (rightPanel, gridBagConstraints);

    this.add (mainPanel);
    mainPanel.setBounds (0, 0, 950, 540);
  	
    this.parentFrame = parentFrame;
    // The learner comes from DB rather than from an argument, so DB must already hold a learner
    // id, as main sets up, before construction.
    this.learnerId = DB.getLearnerId ();
    this.problemId = problemId;

    final String queryString0 = "SELECT Nickname FROM LearnerGeneral " 
      + "WHERE  LearnerID = '" + learnerId + "'";

    QueryResult queryResult;
    if (not (true))
      {
	queryResult = DB.executeQuery (queryString0);
      }
    else
      {
	queryResult = DB.executeQuery 
	  ("SELECT-Nickname-FROM-LearnerGeneral-WHERE-05/*/*/*/LearnerID/*/*/*/" 
	   + learnerId);
      }
    // A learner without a LearnerGeneral row stops construction with an exception.
    if (queryResult.next ())
      {
	nickname = queryResult.getString ("Nickname");
      }
    else
      {
	throw new Exception ("No learner info in LeanrerGeneral[] for LearnerID : " + learnerId);
      }
    DB.closeResult (queryResult);

    // The progress panel receives both the learner/problem pair and the nickname before
    // loadProgress runs.
    progressPanel.setSenderPid (learnerId, problemId);
    progressPanel.setSender (learnerId, nickname);
    
    loadProgress (learnerId, problemId, supervisorMode);
    // This runs after loadProgress, so whatever loadProgress decided, the answer area is read-only
    // when the constructor returns.
    answerArea.setEditable (false);
    answerArea.setDragEnabled (false);
    answerArea.setCaretColor(Color.GREEN);

    codeArea.setEditable (false);
    codeArea.setFocusable (true);
    codeArea.setDragEnabled (false);
  }

  /**
   * Reads the progress row for the current phase and then the Problem row, fills both text areas,
   * and disables controls according to phase state, problem type and role. It throws if either row
   * is missing, and in that case code and answer stay null because they are cleared first.
   */
  final void loadProgress
    (String learnerId, int problemId, boolean supervisorMode)
    throws Exception
  {
    this.learnerId = learnerId;
    this.problemId = problemId;

    // weekNo is kept for markCorrect and saveAnswer; the query below reads the phase index again
    // instead of using this field.
    weekNo = DB.getPhaseIndex ();
    locked = DB.isPhaseOpen ();

    code = null;
    correctOrNot = null;
    answer = null;
    final String queryString_1 = "SELECT * FROM LatestAnsweringProgress " 
      + "WHERE       LearnerID = '" + learnerId + "'" 
      + " AND PID = " + problemId + "  AND WeekNo = "+ DB.getPhaseIndex ();

  QueryResult queryResult;
    if (not (true))
      {
	queryResult = DB.executeQuery (queryString_1);
      }
    else
      {
	queryResult = DB.executeQuery 
	  ("SELECT-*-FROM-LatestAnsweringProgress-WHERE-07/*/*/*/LearnerID/*/*/*/"
	   + learnerId + "/*/*/*/PID/*/*/*/" + problemId 
	   + "/*/*/*/WeekNo/*/*/*/" + DB.getPhaseIndex ());
      }

    if (queryResult.next ())	
      {
	code = queryResult.getString ("Code");
	// Stored text has escaped newlines, and unescaping here restores the line breaks before the
	// text reaches the areas.
	code = TextEscaper.unescapeNewlines (code);
	correctOrNot = queryResult.getString ("CorrectOrNot");

    	if (correctOrNot.equals ("Y") || correctOrNot.equals ("C"))
	  answeredCorrectly = true;
    	else
	  answeredCorrectly = false;

	answer = queryResult.getString ("Answer");
	answer = TextEscaper.unescapeNewlines (answer);

	errorTimes = queryResult.getInt ("ErrorTimes");	
	nowErrorTimes = queryResult.getInt ("NowErrorTimes");	
	remainingLabel.setText ("還可執行" + (errorTimes - nowErrorTimes) + "次");
	queryResult.getBoolean ("isTarget");
	DB.closeResult (queryResult);

	// load the problem row
	correctOutput =null;
	problemType = null;
	String queryString = "SELECT * FROM Problem WHERE " + " PID = '" + problemId + "'";

     if (not (true))
      {
	queryResult = DB.executeQuery (queryString);
      }
    else
      {
	queryResult = DB.executeQuery 
	  ("SELECT-*-FROM-Problem-WHERE-07/*/*/*/PID/*/*/*/" + problemId);
      }

	if (queryResult.next())
	  {
	    correctOutput = queryResult.getString ("CorrectOutput");
	    // Uses unescapeText rather than unescapeNewlines; for plain problem types the result is
	    // compared character for character with the learner's answer.
	    correctOutput = TextEscaper.unescapeText (correctOutput);
	    problemType = queryResult.getString ("ProblemType");
	    DB.closeResult (queryResult);

	    codeArea.setText (code);
	    answerArea.setText (answer);

	    // When the phase flag is false, ordinary learners (indexA 0) outside special mode lose
	    // every control, whatever their answer or the problem type.
	    if(locked == false)
	      {
	    	if ((DB.getLearner ().indexA == 0) && !DB.isSpecialMode()) {
		  answerArea.setEditable (false);
		  cancelButton.setEnabled (false);
		  submitButton.setEnabled (false);
	    	}
	      }
	    else if(!problemType.equalsIgnoreCase ("Visual C練習"))
	      {
	    	// For the two compiled types, a correct answer disables only the buttons of ordinary
	    	// learners and leaves the answer area's editability alone; Visual C練習 problems skip
	    	// all of this and keep their buttons while the phase flag is true.
	    	if(problemType.equalsIgnoreCase ("Visual C當C來跑") ||
		    problemType.equalsIgnoreCase ("ICE-BlueJ"))
	    	  {
	    	    if(answeredCorrectly == true
		       && DB.getLearner ().indexA == 0
		       && DB.isSpecialMode () == false)
	    	      {
		    	cancelButton.setEnabled (false);
		    	submitButton.setEnabled (false);
		      }
		  }
	    	else
	    	  {
	    	    // Every other type locks the area and both buttons after a correct answer unless
	    	    // in supervisor mode, whatever the learner's indexA.
	    	    if(answeredCorrectly == true && supervisorMode == false)
	    	      {
			answerArea.setEditable (false);
			cancelButton.setEnabled (false);
			submitButton.setEnabled (false);
		      }
		  }
	      }
	  }
	else
	  {	
	    throw new Exception ("There is no tuple in Problem[] with the PID : " + problemId);
	  }
    }
    else
      {
	DB.closeResult (queryResult);
	throw new Exception 
	  ("There is no tuple in LatestAnsweringProgress[] for LearnerID : " + learnerId 
	   + ", PID : " + problemId + ", WeekNo : " + DB.getPhase ());
      }
  }

  /**
   * Compiles and tests code on the compile server, shows the outcome and saves the answer. Only a
   * Right verdict marks it correct, and it returns before saving; every other result, including
   * compile errors and timeouts, ends in saveAnswer. saveAnswer stores the answer field, not this
   * parameter.
   */
  private void submitCode (String code)
    throws Exception
  {
    String oriCode = code;
    // The marker separates fields in the command strings this class sends to DB, so code
    // containing it is refused before anything is compiled or saved.
    if (code.contains ("/*/*/*/"))
      {
	JOptionPane.showMessageDialog
	  (this, 
	   "Sorry, CAL does not allow '/*/*/*/' in code.\n" 
	   + "Please remove '/*/*/*/' from your code and then resubmit it.");
	this.setCursor (new Cursor (java.awt.Cursor.DEFAULT_CURSOR));
	return;
      }

    Vector<String> retmsgs = new Vector<String> ();
    Vector<String> outputs = new Vector<String> ();
    String l = new String (DB.getPhase ().label);
    // Every phase label other than Java, in any letter case, is compiled as C.
    if (!l.equalsIgnoreCase ("Java"))
      l = "C";

    CompilerClient testProgramObj = new CompilerClient
      (DB.getServerUrl ());
    // The compiler messages collected in retmsgs are printed by the error branch below, and the
    // returned code picks the branch.
    int compileResultCode =  
      testProgramObj.compileCode
      (learnerId, problemId, oriCode, l, false, learnerId, -999, retmsgs, outputs);

    if (compileResultCode == 0)
      {
	String probIdStr = Integer.toString (problemId);
	String rightOrWrong = 
	  testProgramObj.fetchTestData 
	  (learnerId, probIdStr, l, false, learnerId, -999);
	// Only a successful compile uses up a run: e.g. errorTimes 5 with nowErrorTimes 4 becomes 5,
	// shows 0 left and disables both buttons.
	nowErrorTimes++;
	remainingLabel.setText("還可執行" + (errorTimes - nowErrorTimes) + "次");
	if(nowErrorTimes >= errorTimes)
	  {
	submitButton.setEnabled (false);
	cancelButton.setEnabled (false);
	      }

	String errorCheckString = "Exception occurred";
	// A reply counts as a server failure only when the marker starts within its first five
	// characters, e.g. at index 0; the same words later in a reply fall through to the output
	// branch at the end.
	if ((rightOrWrong.indexOf (errorCheckString) > -1) &&
	    (rightOrWrong.indexOf (errorCheckString) < 5))
	  {
	    throw new Exception ("Error occurred on Linux server! \n" 
	      + "Message returned by Linux server is as follows.\n//===\n" 
				 + rightOrWrong
				 +"//===\n");
	  }

    	// Right is matched ignoring case; markCorrect records the answer, answeredCorrectly then
    	// blocks further submissions, and the return skips saveAnswer.
    	if (rightOrWrong.equalsIgnoreCase ("Right"))
	  {
	    markCorrect();
	    answeredCorrectly = true;
    			JOptionPane.showMessageDialog (this, "恭喜你答對了!!");
	    return;
	  }
    	else if(rightOrWrong.equalsIgnoreCase ("Statement"))
	  {
    	    JOptionPane.showMessageDialog
	      (this, "Statement object cannot be created。", "錯誤", 
	       JOptionPane.ERROR_MESSAGE);
	  }
    	else if(rightOrWrong.equalsIgnoreCase ("TimeOut"))
	  {
    	    JOptionPane.showMessageDialog
	      (this, 
	       "你寫的程式在限定時間內沒有任何回應，可能有包含無窮迴圈或其它的Bug。", 
	       "錯誤", JOptionPane.ERROR_MESSAGE);
	  }
	else if(rightOrWrong.equalsIgnoreCase ("Parameter Error"))
	  {
	    JOptionPane.showMessageDialog
	      (this, 
	       "Server端未收到你的程式的某些參數，請再試一次或是上BBS通報", "錯誤", 
	       JOptionPane.ERROR_MESSAGE);
	  }
    	else if(rightOrWrong.equalsIgnoreCase ("Wrong"))
    	  {
    			JOptionPane.showMessageDialog 
			  (this, "你的程式碼無法通過最後幾個測試，不給看測試數據!", 
			   "錯誤", JOptionPane.ERROR_MESSAGE);
    	    }
    	else
    	{
    	    // Any other reply is split on the full-width ＠, so "w＠a＠b" gives warning w, expected
    	    // output a and actual output b; missing parts fall back to fixed messages.
    	    String[] rbuff = rightOrWrong.split ("＠");	
	    String warningStr = rbuff[0];
    	    String reasonStr = "未取得正確解答";
    	    if (rbuff.length > 1)
	      {
    	    	reasonStr = rbuff[1];
    	    }
    	    String CLinuxStr = "未取得執行後的輸出";
    	    if (rbuff.length > 2)
	      {
    	    	CLinuxStr = rbuff[2];
    	    }

    	    E.ShowErrorDialog
	      (warningStr + "正確的輸出應該是>>" 
	       + reasonStr + "<<\n\n你的程式的輸出是>>" + CLinuxStr + "<<\n");
	}
      }
    else if (compileResultCode == 4)
      {
	// Codes 4 and 3 only show a dialog, and no run is counted because the counter moves only on
	// code 0.
	JOptionPane.showMessageDialog 
	  (this, 
	   "你寫的程式無法在限定時間內compile完成，請再按一次[確定送出]。", 
	   "錯誤", JOptionPane.ERROR_MESSAGE);
      }
    else if (compileResultCode == 3)
      {
	JOptionPane.showMessageDialog 
	  (this, "compiler.jsp沒有收到某些參數! 請通知老師或助教! 謝謝!", 
	   "錯誤", JOptionPane.ERROR_MESSAGE);
      }
    else if (compileResultCode != 7)
      {
	// fetch compile error message from retmsgs
	String exDetail = "";
	// Any code other than 0, 3, 4 and 7 is shown as a compile error, with each message trimmed and
	// put on its own line; code 7 shows nothing but still reaches saveAnswer.
	if (retmsgs.size () > 0)
	  {
	    for (int i = 0; i < retmsgs.size (); i++)
	      {
		exDetail += retmsgs.get (i).trim () + "\n";
	      }
	  }
	else
	  {
	    exDetail = "未取得coompile error messages";
	  }
	E.ShowErrorDialog ("您的程式有compile error : \n\n" + exDetail);
      }

    saveAnswer ();
  }

  /**
   * Writes the current answer field to the learner's progress row for weekNo and then tells the
   * parent frame about a correct submission. The plain SQL here sets only Answer and DateTime, and
   * answeredCorrectly is set by the callers, not here.
   */
  final void markCorrect()
  {
    String updateString = "UPDATE LatestAnsweringProgress" 
      + " SET " + "Answer = '" + TextEscaper.encodeDisplay (answer) + "'" + ", "
      + "DateTime = getdate() "
      +"WHERE LearnerID = '" + learnerId + "' AND " 
      + "PID = " + problemId 
      + "  AND WeekNo = "+ weekNo;

     if (not (true))
      {
	DB.executeUpdate (updateString);
      }
    else
      {
	DB.executeUpdate 
	  ("UPDATE-LatestAnsweringProgress-04/*/*/*/"
	   + "Answer/*/*/*/" + TextEscaper.encodeDisplay (answer) 
	   + "/*/*/*/" + "LearnerID/*/*/*/" + learnerId 
	   + "/*/*/*/" + "PID/*/*/*/" + problemId 
	   + "/*/*/*/" + "WeekNo/*/*/*/" + weekNo);
      }

    if (parentFrame != null) parentFrame.submitAnswer (true, false);
  }

  /**
   * Performs the same row update as markCorrect but does not notify the parent frame; it runs
   * after a compiled answer is not accepted and after a wrong plain answer.
   */
  final void saveAnswer ()
  {
    String
      updateString = "UPDATE LatestAnsweringProgress" 
      + " SET " + "Answer = '" + TextEscaper.encodeDisplay (answer) + "', "
      + "DateTime = getDate() "
      + "WHERE LearnerID = '" + learnerId + "' AND " + "PID = " + problemId 
      + "  AND WeekNo = "+ weekNo;
 
     if (not (true))
      {
	DB.executeUpdate (updateString);
      }
    else
      {
	DB.executeUpdate 
	  ("UPDATE-LatestAnsweringProgress-05/*/*/*/"
	   + "Answer/*/*/*/" + TextEscaper.encodeDisplay (answer) 
	   + "/*/*/*/" + "LearnerID/*/*/*/" + learnerId + "/*/*/*/" 
	   + "PID/*/*/*/" + problemId + "/*/*/*/" + "WeekNo/*/*/*/" + weekNo);
      }
  }

  public static void main (String[] args)
    throws Exception
  {
    // Without a login DB has no learner or week: the default learner (Spock, a Tester) in week 1.
    DB.setLearnerId ("Spock");
    DB.setPassword ("");
    SettingsState learner = new SettingsState ();
    // indexA 6 is non-zero, so the ordinary-learner restrictions in loadProgress and in the submit
    // guards do not apply.
    learner.indexA = 6;
    learner.token = "tester";
    DB.setLearner (learner);
    ParseOptions phase = new ParseOptions ();
    phase.index = 1;
    DB.setPhase (phase);
    JFrame jf_0=new JFrame ();
    jf_0.setSize (1000,600);
    // With a null parent frame, markCorrect skips the notification; problem 300005 needs progress
    // and Problem rows for this learner and week, or construction throws.
    jf_0.setContentPane (new CPN2ofB (null, 300005,false));
    jf_0.setTitle ("JFrame"); 
    jf_0.addWindowListener (new ExitOnCloseAdapter2 ());
    jf_0.setVisible (true);
  }

  final void showProgress ()
    throws Exception
  {
    // Starts the progress panel; hideProgress stops its refresh on the same panel.
    progressPanel.initialize ();
  }

  final void hideProgress ()
  {
    progressPanel.stopRefresh ();
  }

  void answerAreaMouseEntered (MouseEvent event)
  {
  }

  void answerAreaMouseExited (MouseEvent event)
  {
  }

  void answerAreaMouseReleased (MouseEvent event)
  {
    TextAreaKeys.handleMouseClick (answerArea, event, true);
  }

  // Filters keys typed into the answer area; copy and paste go through an internal clipboard.
  void answerAreaKeyPressed (KeyEvent event)
  {
    int keyCode = event.getKeyCode ();
    boolean keyAllowed = true;
    // Modifiers are compared as the text KeyEvent produces, such as "Ctrl" or "Shift", so a
    // Ctrl+Shift combination falls into the blocked branch below.
    String modifiers = KeyEvent.getKeyModifiersText (event.getModifiers ());
    if (keyCode == KeyEvent.VK_INSERT)
      {
	keyAllowed = false;
      }
    else if (modifiers.equalsIgnoreCase ("Ctrl") && keyCode == KeyEvent.VK_A)
      {
	// Select-all is done here directly, so it still selects the text when the area is read-only
	// and the key is consumed.
	answerArea.setSelectionStart (0);
	answerArea.setSelectionEnd (answerArea.getText ().length ());
      }
    else if (modifiers.equalsIgnoreCase ("Ctrl") && keyCode == KeyEvent.VK_C)
      {
	if (answerArea.getSelectionStart () != answerArea.getSelectionEnd ())
	  {
	    // Copy keeps the selection only in TextAreaKeys.clipboard and the key is consumed; with an
	    // empty selection the old clipboard text stays.
	    TextAreaKeys.clipboard = answerArea.getSelectedText ();
	  }
	keyAllowed = false;
      }
    else if (modifiers.equalsIgnoreCase ("Ctrl") && keyCode == KeyEvent.VK_V)
      {
	// Paste replaces the current selection with the shared clipboard text, or inserts it at the
	// caret when nothing is selected.
	answerArea.replaceRange (TextAreaKeys.clipboard,
				 answerArea.getSelectionStart (),
				 answerArea.getSelectionEnd ());
	keyAllowed = false;
      }
    else if (!modifiers.equals ("") && !modifiers.equalsIgnoreCase ("Shift"))
      {
	// Any other modifier combination except plain Shift is blocked, e.g. Alt+X or Ctrl+Z.
	keyAllowed = false;
      }
    else if (event.isActionKey ()
	     && keyCode != KeyEvent.VK_UP && keyCode != KeyEvent.VK_DOWN
	     && keyCode != KeyEvent.VK_LEFT && keyCode != KeyEvent.VK_RIGHT
	     && keyCode != KeyEvent.VK_KP_UP && keyCode != KeyEvent.VK_KP_DOWN
	     && keyCode != KeyEvent.VK_KP_LEFT && keyCode != KeyEvent.VK_KP_RIGHT
	     && keyCode != KeyEvent.VK_HOME && keyCode != KeyEvent.VK_END
	     && keyCode != KeyEvent.VK_PAGE_UP && keyCode != KeyEvent.VK_PAGE_DOWN
	     && keyCode != KeyEvent.VK_CAPS_LOCK)
      {
	// Action keys other than arrows, Home/End, Page Up/Down and Caps Lock are blocked, e.g. F1.
	keyAllowed = false;
      }
    // Blocked keys, and every key on a read-only area, are consumed; allowed keys on an editable
    // area pass on to the text area.
    if (!answerArea.isEditable () || !keyAllowed)
      {
	event.consume ();
      }
  }

  void codeAreaMouseEntered (MouseEvent event)
  {
  }

  void codeAreaMouseExited (MouseEvent event)
  {
  }

  /**
   * Validates a submission and checks it according to problemType. The guards run in order, and
   * each shows a dialog and returns: already answered, closed session when the phase total is 202,
   * closed phase for ordinary learners when it is 101, and a week that has moved on. Any
   * Throwable, including server errors raised by submitCode, ends in an exception dialog.
   */
  void submitButtonActionPerformed (ActionEvent event)
  {
    try
      {
	DB.reset ();
	if (answeredCorrectly)
	  {
	    JOptionPane.showMessageDialog (this, "對不起，已答對的題目不接受再答。");
	    return;
	  }
	if (DB.getPhaseTotal () == 202 && !TextAreaKeys.isSessionInProgress ())
	  {
	    JOptionPane.showMessageDialog (this, "對不起，作答管道已關閉，系統不作任何處理。");
	    return;
	  }
	if (DB.getPhaseTotal () == 101 && !DB.isSpecialMode ()
	    && DB.getLearner ().indexA == 0 && !TextAreaKeys.isPhaseOpen ())
	  {
	    JOptionPane.showMessageDialog (this, "很抱歉！CAL已關閉！系統將不作處理。");
	    return;
	  }
	// A mismatch between DB's phase index and TextAreaKeys.getCurrentWeekNo() rejects the
	// submission.
	if (DB.getPhaseIndex () != TextAreaKeys.getCurrentWeekNo ())
	  {
	    JOptionPane.showMessageDialog 
	      (this, 
	       "對不起，CAL已進入下一練習階段，所以此階段已不再接受「確定送出」。\n"
	       + "請重新log in做新階段的題目。加油！");
	    return;
	  }
	// The answer field is read from the area only after the guards pass, so markCorrect and
	// saveAnswer store this text.
	answer = answerArea.getText ();

	String queryString = "SELECT DateTime FROM LearnerProblemRecord WHERE  learnerID = '" 
	  + learnerId + "' AND PID = " + problemId + " ORDER BY LocalNo DESC";
	QueryResult queryResult;
	if (not (true))
	  {
	    queryResult = DB.executeQuery (queryString);
	  }
	else
	  {
	    queryResult = DB.executeQuery 
	      ("SELECT-DateTime-FROM-LearnerProblemRecord-WHERE-01/*/*/*/learnerID/*/*/*/" 
	       + learnerId + "/*/*/*/PID/*/*/*/" + problemId);
	  }
	// A missing LearnerProblemRecord row throws and is reported by the catch below; this lookup
	// runs before the empty-answer check.
	if (!queryResult.next ())
	  {
	    throw new Exception ("No tuple in LearnerProblemRecord for LearnerID : " 
				 + learnerId + " PID : " + problemId);
	  }
	queryResult.getTime ("DateTime");
	queryResult.getDate ("DateTime");
	DB.closeResult (queryResult);

	// This is an exact check, so an answer made only of spaces or newlines passes it.
	if (answer.equals (""))
	  {
	    JOptionPane.showMessageDialog (this, "答案有寫嗎？請再檢查一下！");
	    return;
	  }

	if (problemType.equalsIgnoreCase ("Visual C練習"))
	  {
	    // Visual C練習 asks the server for a verdict without sending the answer and counts a run
	    // whatever the outcome. Only an exact, case-sensitive Right notifies the parent frame, and
	    // this path neither sets answeredCorrectly nor saves the answer.
	    CompilerClient testProgramObj = new CompilerClient (DB.getServerUrl ());
	    String probIdStr = Integer.toString (problemId);
	    String rightOrWrong = 
	      testProgramObj.fetchTestData (learnerId, probIdStr, "C", false, learnerId, -999);
	    nowErrorTimes++;
	    remainingLabel.setText ("還可執行" + (errorTimes - nowErrorTimes) + "次");
	    if (nowErrorTimes >= errorTimes)
	      {
		submitButton.setEnabled (false);
		cancelButton.setEnabled (false);
	      }
	    if (!rightOrWrong.equals ("Right"))
	      {
		JOptionPane.showMessageDialog (this, "尚未答對喲!請繼續努力!");
		return;
	      }
	    JOptionPane.showMessageDialog (this, "恭喜你答對了!請繼續做下一題吧!");
	    if (parentFrame != null) parentFrame.submitAnswer (true, false);
	  }
	else
	  {
	    // Both compiled types hand the answer text to submitCode as program code.
	    if (problemType.equalsIgnoreCase ("Visual C當C來跑"))
	      {
		submitCode (answer);
		return;
	      }
	    if (problemType.equalsIgnoreCase ("ICE-BlueJ"))
	      {
		submitCode (answer);
		return;
	      }
	    // Plain types need an exact match, e.g. "3" against a stored "3\n" fails and is saved as a
	    // wrong answer.
	    if (answer.equals (correctOutput))
	      {
		markCorrect ();
		answeredCorrectly = true;
		JOptionPane.showMessageDialog (this, "恭喜你答對了!請繼續做下一題吧!");
		return;
	      }
	    saveAnswer ();
	    JOptionPane.showMessageDialog (this, "你確定嗎? 這個答案好像不太對耶!");
	  }
	return;
      }
    catch (Throwable e)
      {
	E.ShowExceptionDialog 
	  ("Exception occurred in jButton送出.actionPerformed() of CPN2ofA : ", e);
	return;
      }
  }

}
