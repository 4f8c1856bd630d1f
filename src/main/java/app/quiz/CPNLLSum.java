/*
 * Runs a linked-list sum exercise as a Swing panel: the left side hosts a training panel that
 * computes the total, and the learner types the sum into a text area on the right. Submitting
 * compares the two strings and records the attempt through DB's remote query and update calls. The
 * constructor builds a fixed 950x540 layout and loads the learner's nickname and power-user flag.
 * It then calls init, which loads the current week and saved progress and may lock the inputs.
 * Listener classes route button, mouse, focus and key events back to the package-private handler
 * methods.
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

	public class CPNLLSum extends JPanel {

		CalMainFrame navigator = null;	

		String learnerId = "";
		private String nickname = "";
		int weekNo = 0;
		/**
		 * Static, so every instance shares it and each init call overwrites it; the SQL in the
		 * submit handler and the canvas setup read it.
		 */
		static int problemId = 0;
		/**
		 * Allowed wrong attempts, read from the ErrorTimes column; nowErrorTimes counts wrong
		 * attempts so far and is reset to 0 once it reaches this limit.
		 */
		int errorLimit = 0;
		int nowErrorTimes = 0;

		private boolean isPowerUser = false;
		private boolean weekOpen = true;
		private int attemptCount = 0;
		/**
		 * Holds CorrectOrNot from saved progress; init compares it with "Y" only when the week is
		 * open and specialMode is false.
		 */
		private String correctFlag = "";
		String problemContent = "";
		private String processedContent = "";
		String trainingResult = "";
		String answer = "";
		
		/**
		 * Minute precision only, so the DATEDIFF start value sent to the server drops seconds.
		 */
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		/**
		 * Defaults to the construction time; the submit handler replaces it with the newest
		 * LearnerProblemRecord time when one exists.
		 */
		Date startTime = new Date();
			
		/**
		 * Set by a press inside answerArea and cleared on enter, exit and release, so a release
		 * counts as a click only when no exit happened since the press.
		 */
		boolean mousePressed = false;
		
		LinkedListTrainingSum trainingPanel;

		// Components
		private JButton clearButton, submitButton;
		private JLabel sumLabel;
		JLabel hintLabel;
		private JPanel contentPanel, buttonPanel, canvasPanel, graphPanel, leftPanel, infoPanel, rightPanel;
		private JScrollPane infoScroll, answerScroll;
		JTextArea answerArea;
		private JTextPane usageText;
		private WaterBallPanel canvas;
			
	  // Constructors
	  public CPNLLSum() {
	  }

	  /**
	   * navigator may be null, as main passes; the submit handler checks for null before calling
	   * it. The order matters: components are built before init touches them, and the canvas is
	   * set up after init has assigned problemId.
	   */
	  public CPNLLSum(CalMainFrame navigator, String learnerId, int pid, boolean specialMode) {
			contentPanel = new JPanel();
			leftPanel = new JPanel();
			graphPanel = new JPanel();
			trainingPanel = new LinkedListTrainingSum();
			buttonPanel=new JPanel();
			submitButton=new JButton();
			clearButton=new JButton();
			hintLabel = new JLabel();
			rightPanel = new JPanel();
			infoPanel = new JPanel();
			sumLabel= new JLabel();
			answerScroll = new JScrollPane();
			answerArea = new JTextArea();
			infoScroll = new JScrollPane();
			usageText = new JTextPane();
			canvasPanel = new JPanel();
			canvas = new WaterBallPanel();

	// main panel
setLayout(null);
setMinimumSize(new Dimension(950, 540));
setRequestFocusEnabled(false);
	// content panel
contentPanel.setLayout(new GridBagLayout());
contentPanel.setMinimumSize(new Dimension(950, 540));
contentPanel.setPreferredSize(new Dimension(950, 540));
contentPanel.setRequestFocusEnabled(false);
// left panel
leftPanel.setLayout(new GridBagLayout());
leftPanel.setMinimumSize(new Dimension(650, 540));
leftPanel.setPreferredSize(new Dimension(650, 540));
// graph panel
graphPanel.setLayout(new BoxLayout(graphPanel, BoxLayout.X_AXIS));
graphPanel.setBackground(Color.lightGray);
graphPanel.setMinimumSize(new Dimension(650, 480));
graphPanel.setPreferredSize(new Dimension(650, 480));
graphPanel.add(trainingPanel);
				
leftPanel.add(graphPanel, new GridBagConstraints());

// button panel
buttonPanel.setLayout(null);
buttonPanel.setBackground(Color.gray);
buttonPanel.setMinimumSize(new Dimension(650, 60));
buttonPanel.setPreferredSize(new Dimension(650, 60));

submitButton.setFont(new Font("Dialog", Font.PLAIN, 12));
submitButton.setText("確定送出");
// Submit and clear use different listener classes, each forwarding to its own handler below.
submitButton.addActionListener(new CPNLLSumSecondActionListener(this));
buttonPanel.add(submitButton);
submitButton.setBounds(303, 13, 100, 35);

clearButton.setFont(new Font("Dialog", Font.PLAIN, 12));
clearButton.setText("取消重寫");
clearButton.addActionListener(new CPNLLSumActionListener(this));
buttonPanel.add(clearButton);
clearButton.setBounds(463, 13, 100, 35);

// Hidden placeholder; the submit handler rewrites the count and shows it once three or fewer tries
// remain.
hintLabel.setText("●你還可以試答3次!");
buttonPanel.add(hintLabel);
hintLabel.setBounds(28, 15, 136, 27);
hintLabel.setVisible(false);

GridBagConstraints gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 1;
leftPanel.add(buttonPanel, gridBagConstraints);

contentPanel.add(leftPanel, new GridBagConstraints());

// right panel
rightPanel.setLayout(new GridBagLayout());
rightPanel.setBackground(new Color(208, 255, 201));
rightPanel.setMinimumSize(new Dimension(300, 540));
rightPanel.setPreferredSize(new Dimension(300, 540));
// info panel
infoPanel.setLayout(null);
infoPanel.setBackground(Color.white);
infoPanel.setMinimumSize(new Dimension(300, 440));
infoPanel.setPreferredSize(new Dimension(300, 440));

sumLabel.setFont(new Font("Dialog", Font.PLAIN, 13));
sumLabel.setText("sum的值是：");
infoPanel.add(sumLabel);
sumLabel.setBounds(35, 258, 101, 21);

answerArea.setColumns(20);
// Starts read-only, and losing focus makes it read-only again.
answerArea.setEditable(false);
answerArea.setFont(new Font("Dialog", Font.PLAIN, 13));
answerArea.setRows(5);
answerArea.setCaretColor(Color.green);
answerArea.addMouseListener(new CPNLLSumMouseListener(this));
answerArea.addFocusListener(new CPNLLSumFocusListener(this));
answerArea.addKeyListener(new CPNLLSumKeyListener(this));
answerScroll.setViewportView(answerArea);

infoPanel.add(answerScroll);
answerScroll.setBounds(44, 292, 214, 55);

infoScroll.setBorder(null);

usageText.setFont(new Font("Dialog", Font.PLAIN, 14));
usageText.setText("使用說明：\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\n請根據題目中的程式，來計算出所有節點中，分數的總和，並填寫在下面的答案欄。(各節點的值，請參考迴圈模擬圖)  \u3000\u3000\u3000\u3000\u3000\u3000\u3000\n註：按下 [迴圈模擬]，便有圖形的Linked-List操作介面可使用。");
infoScroll.setViewportView(usageText);
infoPanel.add(infoScroll);
infoScroll.setBounds(40, 28, 218, 219);

rightPanel.add(infoPanel, new GridBagConstraints());

// canvas panel
canvasPanel.setLayout(new BorderLayout());
canvasPanel.setMinimumSize(new Dimension(300, 100));
canvasPanel.setPreferredSize(new Dimension(300, 100));

canvas.setMinimumSize(new Dimension(300, 100));
canvasPanel.add(canvas, BorderLayout.CENTER);

gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 1;
rightPanel.add(canvasPanel, gridBagConstraints);

contentPanel.add(rightPanel, new GridBagConstraints());

add(contentPanel);
contentPanel.setBounds(0, 0, 950, 540);

//------------------------------------------------------------------------------------------------

	  this.navigator = navigator; 	
	  this.learnerId = learnerId;
	  String sql;

	  // If no row matches, nickname stays "" and isPowerUser stays false.
	  sql="SELECT Nickname, PowerUser FROM LearnerGeneral WHERE (LearnerID = '"+this.learnerId+"')";
	  
	  QueryResult nicknameRs = DB.executeQuery(sql);	
	  if( nicknameRs.next() ){
	  	nickname = nicknameRs.getString("Nickname");
	  	isPowerUser = nicknameRs.getBoolean("PowerUser");
	  }
	  DB.closeResult(nicknameRs);	

	  // Runs after isPowerUser is loaded, because init raises weekNo for power users and branches
	  // on that flag.
	  init(learnerId,pid,specialMode);
	  
	  canvas.setSenderPid(this.learnerId,problemId);
	  canvas.setSender(this.learnerId,nickname); 
	}
	  /**
	   * Standalone run with a demo learner and problem 300000; navigator is null, so no navigation
	   * follows a submit.
	   */
	  public static void main(String[] s){
	  
	
	// Without a login DB has no learner: demo_learner, a class learner.
	DB.setLearnerId("demo_learner");
	DB.setPassword("");
	SettingsState learner = new SettingsState();
	learner.userName = "demo_learner";
	learner.indexA = 0;
	DB.setLearner(learner);
	final JFrame frame = new JFrame();
		frame.setSize(1000,600);
		frame.setContentPane( new CPNLLSum(null,"demo_learner",300000,false) );
		frame.setTitle("JFrame");
		frame.addWindowListener(new ExitOnCloseListener());
		frame.setVisible(true);
	}
	


	  
	 /**
	  * Resets all per-problem state before loading, so it can be called again for another problem
	  * on the same panel.
	  */
	 void init(String learnerId, int pid, boolean specialMode){

		this.learnerId = learnerId;
		problemId = pid;
		weekNo = 0;
		errorLimit = 0;
		nowErrorTimes = 0;
		attemptCount = 0;
		problemContent = "";
		processedContent = "";
		trainingResult = "";
		answer = "";
		
		// Only the first row is read; if none exists, weekNo stays 0 and weekOpen keeps its
		// earlier value, true at first.
		String sql = "SELECT WeekNo, IsOpen FROM CurrentWeek";
		QueryResult rs = DB.executeQuery(sql);
		if(rs.next()) {
			weekNo = rs.getInt("WeekNo");
			weekOpen = rs.getBoolean("IsOpen");
		}
		DB.closeResult(rs);
		// Power users are counted one week ahead, e.g. WeekNo 5 becomes 6 in the AnsweringProgress
		// row written on a wrong answer.
		if (isPowerUser) ++weekNo;

		// If no progress row exists, errorLimit stays 0 and answer stays "".
		sql = "SELECT ProblemContent, Code, CorrectOrNot, Answer, Reason, ErrorTimes, NowErrorTimes FROM LatestAnsweringProgress "+
					"WHERE PID='"+pid+"' AND LearnerID='"+learnerId+"' ";
		rs = DB.executeQuery(sql);
		if( rs.next() ){
			problemContent = rs.getString("ProblemContent");
			processedContent = rs.getString("ProblemContent");
			correctFlag = rs.getString("CorrectOrNot");
			answer = rs.getString("Answer");
			errorLimit = rs.getInt("ErrorTimes");
			nowErrorTimes = rs.getInt("NowErrorTimes");
		}
		DB.closeResult(rs);
		
		// Turns escaped newline sequences in the copy into real line breaks; problemContent keeps
		// the raw text that is written to the database.
		processedContent= TextEscaper.unescapeNewlines(processedContent);	 
			
			// In a closed week, non-power users see the saved answer with every control disabled,
			// while power users only see the answer. In an open week, specialMode skips
			// prefilling; otherwise the answer is shown and locked once it is marked "Y".
			if (!weekOpen) {
				if (!isPowerUser) {
					answerArea.setText(answer);
					answerArea.setEditable(false);
					answerArea.setEnabled(false);
					clearButton.setEnabled(false);
					submitButton.setEnabled(false);
				}
				if (isPowerUser) {
					answerArea.setText(answer);
				}
			} else {
				if (!specialMode) {
					if (correctFlag.equals("Y")) {
						answerArea.setText(answer);
						answerArea.setEnabled(false);
						answerArea.setEditable(false);
						clearButton.setEnabled(false);
						submitButton.setEnabled(false);
					} else {
						answerArea.setText(answer);
					}
				}
			}
	}
	 /**
	  * Exceptions from canvas.initialize propagate to the caller.
	  */
	 final void startCanvas() throws Exception {
	 	canvas.initialize();
	 }
	 final void stopCanvas() {
	 	canvas.stopRefresh();
	 }

	 // Compares the typed answer with the value computed by the training panel and records the attempt.
	 void submitButtonActionPerformed(ActionEvent evt) {
		try {
			// An exact string match decides correctness: if getTotal returns "42", then "42"
			// passes but "42 " or "042" count as wrong.
			trainingResult = trainingPanel.getTotal();
			answer = answerArea.getText();
			String problemType = "Linked-List Sum";
			// Rows are sorted by LocalNo descending, so only the newest record's time is used.
			String sql = "SELECT DateTime FROM LearnerProblemRecord WHERE learnerID='" + learnerId + "' AND PID="
					+ problemId + " ORDER BY LocalNo DESC";
			QueryResult rs = DB.executeQuery(sql);
			if (rs.next()) {
				// Joins the date and time parts into the "date time" text that Timestamp.valueOf
				// parses.
				startTime = Timestamp.valueOf(rs.getDate("DateTime") + " " + rs.getTime("DateTime"));
			}
			DB.closeResult(rs);
			// An empty answer returns before any count changes or any database write.
			if (answer.equals("")) {
				JOptionPane.showMessageDialog(this, "你是不是忘了寫答案呢?請再檢查一下哦!");
				return;
			}
			if (answer.equals(trainingResult)) {
				// Doubling single quotes keeps the answer inside its SQL string literal.
				DB.executeUpdate("insert into LearnerAnswerOfCPN2(LearnerID, PID, Answer, CorrectOrNot, SpendTime) values('"
						+ learnerId + "', " + problemId + ", '" + answer.replaceAll("'", "''") + "', 'Y', "
						+ " DATEDIFF(second, '" + dateFormat.format(startTime) + "' ,getdate()) " + ")");
				DB.executeUpdate("UPDATE LatestAnsweringProgress SET Answer = '" + answer.replaceAll("'", "''") + "', "
						+ "DateTime = getDate(), " + "NowErrorTimes = " + nowErrorTimes + ", " + "CorrectOrNot = 'Y' "
						+ "WHERE LearnerID = '" + learnerId + "' AND PID = " + problemId);
				JOptionPane.showMessageDialog(this, "恭喜你答對了!請繼續做下一題吧!");
				if (navigator != null) navigator.submitAnswer(true, false);
				return;
			}
			// Incremented first, so the insert, the hint and the limit check all see this attempt.
			nowErrorTimes++;
			DB.executeUpdate("insert into LearnerAnswerOfCPN2(LearnerID, PID, ProblemContent, DateTime, Answer, CorrectOrNot, SpendTime) values('"
					+ learnerId + "', " + problemId + ", '" + problemContent.replaceAll("'", "''") + "', getDate(), '"
					+ answer.replaceAll("'", "''") + "', 'N', " + " DATEDIFF(second, '"
					+ dateFormat.format(startTime) + "' ,getdate()) " + ")");
			// For example, with errorLimit 5, the second wrong try leaves 5-2=3 and shows "3";
			// reaching the limit shows 0.
			if (errorLimit - nowErrorTimes <= 3) {
				hintLabel.setText("●你還可以試答 " + (errorLimit - nowErrorTimes) + " 次!");
				hintLabel.setVisible(true);
			}
			// Resetting to 0 here means the rows written below store 0. It also stops the "are you
			// sure" dialog that would otherwise follow the failure message.
			if (nowErrorTimes >= errorLimit) {
				nowErrorTimes = 0;
				JOptionPane.showMessageDialog(this, "真遺憾,試這麼多次都沒有成功!先做其他簡單的題目吧!");
				if (navigator != null) navigator.submitAnswer(true, true);
			}
			// LatestAnsweringProgress keeps one row per learner and problem, updated here.
			// AnsweringProgress gets a new history row for each wrong attempt, with ComponentID 30
			// and isTarget 0.
			DB.executeUpdate("UPDATE LatestAnsweringProgress SET Answer = '" + answer.replaceAll("'", "''") + "', "
					+ "DateTime = getDate(), " + "NowErrorTimes = " + nowErrorTimes + ", " + "CorrectOrNot = 'N' "
					+ "WHERE LearnerID = '" + learnerId + "' AND PID = " + problemId);
			DB.executeUpdate("insert into AnsweringProgress(LearnerID, PID, ProblemType, isTarget, ComponentID, ProblemContent, Answer, WeekNo, DateTime, NowErrorTimes, CorrectOrNot) values('"
					+ learnerId + "', " + problemId + " , '" + problemType + "', " + 0 + ", 30, '"
					+ problemContent.replaceAll("'", "''") + "', '" + answer.replaceAll("'", "''") + "', " + weekNo
					+ ", getDate(), " + nowErrorTimes + " , 'N')");
			// Shown after each wrong attempt that has not reached the limit.
			if (nowErrorTimes > 0) {
				JOptionPane.showMessageDialog(this, "你確定嗎?這個答案好像不太對耶!");
			}
		} catch (Throwable e) {
			// Every throwable is caught and shown in a dialog; nothing is rethrown to the Swing
			// event thread.
			E.ShowExceptionDialog("Exception occurred in jButton送出.actionPerformed() of CPNLLSum : ", e);
		}
	 }

	 /**
	  * Only the text is cleared; the error count and the saved progress are unchanged.
	  */
	 void clearButtonActionPerformed(ActionEvent evt) {
		try {
			answerArea.setText("");
		} catch (Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jButton取消.actionPerformed() of CPNLLSum : ", e);
		}
	 }

	 void answerAreaMouseEntered(MouseEvent evt) {
		try {
			mousePressed = false;
		} catch (Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jTextArea答案.mouseEntered() of CPNLLSum : ", e);
		}
	 }

	 void answerAreaMouseExited(MouseEvent evt) {
		try {
			mousePressed = false;
		} catch (Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jTextArea答案.mouseExited() of CPNLLSum : ", e);
		}
	 }

	 void answerAreaMousePressed(MouseEvent evt) {
		try {
			mousePressed = true;
		} catch (Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jTextArea答案.mousePressed() of CPNLLSum : ", e);
		}
	 }

	 /**
	  * handleMouseClick receives whether the press began inside the area; the flag is then cleared
	  * for the next click.
	  */
	 void answerAreaMouseReleased(MouseEvent evt) {
		try {
			TextAreaKeys.handleMouseClick(answerArea, evt, mousePressed);
			mousePressed = false;
		} catch (Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jTextArea答案.mouseReleased() of CPNLLSum : ", e);
		}
	 }

	 void answerAreaFocusLost(FocusEvent evt) {
		try {
			answerArea.setEditable(false);
		} catch (Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jTextArea答案.focusLost() of CPNLLSum : ", e);
		}
	 }

	 /**
	  * Key handling is delegated to TextAreaKeys, with the false argument passed as it stands.
	  */
	 void answerAreaKeyPressed(KeyEvent evt) {
		try {
			TextAreaKeys.handleEditableKey(answerArea, false, evt);
		} catch (Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jTextArea答案.keyPressed() of CPNLLSum : ", e);
		}
	 }
	
}
