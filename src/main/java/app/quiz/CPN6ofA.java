/*
 * Shows one quiz problem beside two answer boxes and lets the learner submit an answer and a
 * reason once. The constructor builds a fixed 950x540 layout, then uses DB to load the learner's
 * nickname and the problem text saved in LatestAnsweringProgress. It hands the learner and problem
 * to the progress panel, which showProgress and hideProgress later start and stop. Listener
 * objects are built with this panel, and the package-private handlers below keep the two text
 * areas locked except while they have focus. On a confirmed submit, the answer is inserted into
 * LearnerAnswerOfCPN6, the progress row is updated, and the controller is told, if there is one.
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
import javax.swing.JTextPane;

/**
 * Members without private are package-visible, so other classes in app.quiz, such as the listeners
 * built with this panel, can reach them.
 */
public class CPN6ofA extends JPanel{
	CalMainFrame controller = null;
	String learnerId = "";
	int problemId = 0;
	private String nickname = "";
	private int attempts = 0;
	private int maxAttempts = 0;
	String answer = "";
	String reason = "";
	/**
	 * Both halves are read from the same DateTime column of the newest LearnerProblemRecord row.
	 * They are joined again as "date time" text to compute SpendTime.
	 */
	Date answerDate;
	Time answerTime;
	
	boolean answerSelected = false;
	boolean reasonSelected = false;
	private JPanel mainPanel;
	private JPanel leftPanel;
	private JPanel questionPanel;
	private JScrollPane questionScroll;
	private JTextPane questionPane;
	private JPanel buttonPanel;
	private JButton submitButton;
	private JButton resetButton;
	private JLabel warningLabel;
		
	private JPanel rightPanel;
	private JPanel inputPanel;
	private JLabel questionLabel;
	private JLabel answerLabel;
	private JScrollPane answerScroll;
	JTextArea answerArea;
	private JLabel reasonLabel;
	private JScrollPane reasonScroll;
	JTextArea reasonArea;
	private JPanel bottomPanel;
	private WaterBallPanel progressPanel;

	/** 建構子  */
	public CPN6ofA() {}
	
	/** 建構子  */
	public CPN6ofA(CalMainFrame controller, String learnerId, int problemId){
		// With a null layout, children show only at their explicit bounds, which is why mainPanel
		// gets setBounds after being added.
		setLayout(null);
		
		mainPanel = new JPanel();
		leftPanel = new JPanel();
		questionPanel = new JPanel();
		questionScroll = new JScrollPane();
		questionPane = new JTextPane();
		buttonPanel = new JPanel();
		submitButton = new JButton();
		resetButton = new JButton();
		warningLabel = new JLabel();
		rightPanel = new JPanel();
		inputPanel = new JPanel();
		questionLabel = new JLabel();
		answerLabel = new JLabel();
		answerScroll = new JScrollPane();
		answerArea = new JTextArea();
		reasonLabel = new JLabel();
		reasonScroll = new JScrollPane();
		reasonArea = new JTextArea();
		bottomPanel = new JPanel();
		progressPanel = new WaterBallPanel();
		
		// The sizes add up: left 650 plus right 300 gives 950 wide, left 480 question plus 60
		// buttons gives 540 high, and right 440 inputs plus 100 progress also gives 540.
		setMinimumSize(new Dimension(950, 540));
		setRequestFocusEnabled(false);
		GridBagConstraints gridConstraints;
				
		mainPanel.setLayout(new GridBagLayout());
		mainPanel.setMinimumSize(new Dimension(950, 540));
		mainPanel.setPreferredSize(new Dimension(950, 540));
		mainPanel.setRequestFocusEnabled(false);

		leftPanel.setLayout(new GridBagLayout());
		leftPanel.setMinimumSize(new Dimension(650, 540));
		leftPanel.setPreferredSize(new Dimension(650, 540));
		
		questionPanel.setLayout(new BoxLayout(questionPanel, BoxLayout.X_AXIS));
		questionPanel.setBackground(Color.lightGray);
		questionPanel.setMinimumSize(new Dimension(650, 480));
		questionPanel.setPreferredSize(new Dimension(650, 480));	

		// Neither editable nor enabled, so the learner can only read the loaded problem text.
		questionPane.setBackground(new Color(212, 208, 200));	// '#D4D0C8
			questionPane.setEditable(false);
			questionPane.setEnabled(false);
		questionScroll.setViewportView(questionPane);
		questionPanel.add(questionScroll);
		
		leftPanel.add(questionPanel, new GridBagConstraints());
		
		buttonPanel.setLayout(null);
		buttonPanel.setBackground(Color.gray);
		buttonPanel.setMinimumSize(new Dimension(650, 60));
		buttonPanel.setPreferredSize(new Dimension(650, 60));

		submitButton.setFont(new Font("Dialog",Font.PLAIN,12));
		submitButton.setText("確定送出");
		submitButton.addActionListener(new CpnSixAActionListener(this));
		buttonPanel.add(submitButton);
		submitButton.setBounds(303, 13, 100, 35);

		resetButton.setFont(new Font("Dialog",Font.PLAIN,12));
		resetButton.setText("取消重寫");
		resetButton.addActionListener(new CpnSixAActionListenerB(this));
		buttonPanel.add(resetButton);
		resetButton.setBounds(463, 13, 100, 35);
		
		warningLabel.setText("●你還可以試答3次!");
		buttonPanel.add(warningLabel);
		warningLabel.setBounds(210, 140, 106, 15);

		// gridy 1 puts the button row under questionPanel, which was added with default
		// constraints and so holds the first cell.
		gridConstraints = new GridBagConstraints();
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 1;
		leftPanel.add(buttonPanel, gridConstraints);
		
		// Left and right are both added with default constraints, so the right panel goes next to
		// the left one in the same row.
		mainPanel.add(leftPanel, new GridBagConstraints());

		rightPanel.setLayout(new GridBagLayout());
		rightPanel.setBackground(new Color(208, 255, 201));	    //'#D0FFC9
		rightPanel.setMinimumSize(new Dimension(300, 540));
		rightPanel.setPreferredSize(new Dimension(300, 540));

		inputPanel.setLayout(null);
		inputPanel.setMinimumSize(new Dimension(300, 440));
		inputPanel.setPreferredSize(new Dimension(300, 440));

		questionLabel.setFont(new Font("Dialog",Font.PLAIN,13));
		questionLabel.setText("請根據題意，回答下面的問題：");
		inputPanel.add(questionLabel);
		questionLabel.setBounds(32, 21, 212, 39);

		answerLabel.setFont(new Font("Dialog",Font.PLAIN,13));
		answerLabel.setText("你認為本題的答案應該是：");
		inputPanel.add(answerLabel);
		answerLabel.setBounds(33, 83, 181, 21);

		// The area starts non-editable, and its focus-loss handler puts it back in this state.
		answerArea.setColumns(20);
		answerArea.setEditable(false);
		answerArea.setFont(new Font("Dialog",Font.PLAIN,13));
		answerArea.setRows(5);
		answerArea.setCaretColor(Color.green);
		answerArea.addMouseListener(new CpnSixAMouseListener(this));
		answerArea.addFocusListener(new CpnSixAFocusListenerB(this));
		answerArea.addKeyListener(new CpnSixAKeyListenerB(this));
		answerScroll.setViewportView(answerArea);
		inputPanel.add(answerScroll);
		answerScroll.setBounds(31, 106, 241, 120);

		reasonLabel.setFont(new Font("Dialog",Font.PLAIN,13));
		reasonLabel.setText("為什麼？");
		inputPanel.add(reasonLabel);
		reasonLabel.setBounds(30, 240, 181, 21);

		reasonArea.setColumns(20);
		reasonArea.setEditable(false);
		reasonArea.setFont(new Font("Dialog",Font.PLAIN,13));
		reasonArea.setRows(5);
		reasonArea.setCaretColor(Color.green);
		// Each area gets its own listener instances, and each instance is built with this panel.
		reasonArea.addMouseListener(new CpnSixAHoverListener(this));
		reasonArea.addFocusListener(new CpnSixAFocusListener(this));
		reasonArea.addKeyListener(new CpnSixAKeyListener(this));
		reasonScroll.setViewportView(reasonArea);
		inputPanel.add(reasonScroll);
		reasonScroll.setBounds(30, 270, 241, 120);

		rightPanel.add(inputPanel, new GridBagConstraints());

		bottomPanel.setLayout(new BorderLayout());
		bottomPanel.setMinimumSize(new Dimension(300, 100));
		bottomPanel.setPreferredSize(new Dimension(300, 100));

		progressPanel.setMinimumSize(new Dimension(300, 100));
		bottomPanel.add(progressPanel, BorderLayout.CENTER);

		gridConstraints = new GridBagConstraints();
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 1;
		rightPanel.add(bottomPanel, gridConstraints);
			
		mainPanel.add(rightPanel, new GridBagConstraints());

		add(mainPanel);
		mainPanel.setBounds(0, 0, 950, 540);
		
		
		// The fields are assigned only after the widgets exist. controller may be null, as main
		// passes it, and submit checks for that before calling it.
		this.controller = controller;
		this.learnerId = learnerId;
		this.problemId = problemId;
		
		// 取得學生基本資料(Nickname)
		String query = "SELECT Nickname, PowerUser FROM LearnerGeneral "+
		               "WHERE (LearnerID = '"+escapeSql(learnerId)+"')";
		// If no learner row matches, nickname stays "" and is passed on that way to the progress
		// panel.
		QueryResult result = DB.executeQuery(query);
		if (result.next()) {
			nickname = result.getString("Nickname");
			result.getBoolean("PowerUser");
		}
		DB.closeResult(result);
		
		// The stored code has its newline escapes turned back into line breaks before it fills
		// questionPane. With no progress row, the pane stays empty.
		result = DB.executeQuery("SELECT Code FROM LatestAnsweringProgress WHERE PID='" + problemId + "' AND LearnerID='" + escapeSql(learnerId) + "'");
		if (result.next()) {
			questionPane.setText(TextEscaper.unescapeNewlines(result.getString("Code")));
		}
		DB.closeResult(result);
		
		// The progress panel only gets its learner, problem and nickname here. It starts once
		// showProgress calls initialize.
		progressPanel.setSenderPid(learnerId, problemId);
		progressPanel.setSender(learnerId, nickname);
		
	}
	
	/**
	 * Runs the panel alone in a 1000x600 frame for problem 700016 with a null controller. A
	 * confirmed submit then writes to the database but notifies no controller.
	 */
	public static void main(String[] args){
		// Without a login DB has no learner: fr2, a class learner.
		DB.setLearnerId("fr2");
		DB.setPassword("");
		SettingsState learner = new SettingsState();
		learner.userName = "fr2";
		learner.indexA = 0;
		DB.setLearner(learner);
		JFrame frame = new JFrame();
		frame.setSize(1000, 600);

		CPN6ofA panel = new CPN6ofA(null, "fr2", 700016);
		frame.setContentPane(panel);
		frame.setTitle("JFrame");
		frame.addWindowListener(new DialogWindowCloseListener());
		frame.setVisible(true);
	}
	
	/**
	 * Exceptions from initialize reach the caller unchanged.
	 */
	final void showProgress() throws Exception {
		progressPanel.initialize();
	}
	
	final void hideProgress() {
		progressPanel.stopRefresh();
	}
	
	/** 單引號跳脫，避免SQL字串被破壞 */
	private static String escapeSql(String value) {
		// null passes through as null. Otherwise each single quote is doubled, so a'b becomes
		// a''b, which SQL reads back inside a quoted literal as a'b.
		return value == null ? null : value.replace("'", "''");
	}
	
	void submitButtonActionPerformed(ActionEvent evt) {
		try {
			// Both texts are copied into fields before any check, so the fields hold the latest
			// text even when the submit is rejected.
			answer = answerArea.getText();
			reason = reasonArea.getText();
			
			// Sorting by LocalNo descending and reading only the first row picks the learner's
			// newest record for this problem.
			String query = "SELECT DateTime FROM LearnerProblemRecord WHERE learnerID='" + escapeSql(learnerId) +
			               "' AND PID=" + problemId + " ORDER BY LocalNo DESC";
			QueryResult result = DB.executeQuery(query);
			// With no matching row, answerDate and answerTime keep their previous values. On a
			// first submit they are null and building the insert throws, which the catch below
			// reports.
			if (result.next()) {
				answerDate = result.getDate("DateTime");
				answerTime = result.getTime("DateTime");
			}
			DB.closeResult(result);
			
			// Only an exactly empty string is rejected; text made of spaces or newlines passes.
			if (answer.equals("")) {
				JOptionPane.showMessageDialog(this, "你是不是答案還沒寫完呢?請再檢查一下哦!");
				return;
			}
			if (reason.equals("")) {
				JOptionPane.showMessageDialog(this, "你是不是原因還沒寫完呢?請再檢查一下哦!");
				return;
			}
			
			Object[] options = {"確定", "取消"};
			// With a null parent, the dialog is shown over a default frame rather than over this
			// panel.
			int choice = JOptionPane.showOptionDialog(null,
					"本題只有一次作答機會，你可以按'取消'再檢查一下，如果真的不後悔，才按'確定'將答案送出",
					"要繼續嗎?", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
			// Only the first option ("確定") saves. "取消" returns 1, and closing the dialog returns
			// CLOSED_OPTION (-1), so both leave the database untouched.
			if (choice == 0) {
				// SpendTime is the seconds from the newest record's time to the database's current
				// time. For example, a record at 10:00:00 and a submit at 10:02:30 give 150.
				// CorrectOrNot is always written as 'C', whatever the text holds.
				String insert = "insert into LearnerAnswerOfCPN6(LearnerID, PID, Answer, AnswerReason, CorrectOrNot, SpendTime) values('" +
				                escapeSql(learnerId) + "', " + problemId + ", '" + answer.replaceAll("'", "''") +
				                "', '" + reason.replaceAll("'", "''") + "', 'C'," +
				                " DATEDIFF(second, '" + answerDate.toString() + " " + answerTime.toString() +
				                "' ,getdate()) " + ")";
				DB.executeUpdate(insert);
				
				// Resets NowErrorTimes to 0 and stamps the row with the database's current time.
				// The text gets the same quote doubling as the insert.
				String update = "UPDATE LatestAnsweringProgress SET Answer = '" + answer.replaceAll("'", "''") + "', " +
				                "Reason = '" + reason.replaceAll("'", "''") + "', " +
				                "DateTime = getDate(), " +
				                "NowErrorTimes = " + 0 + ", " +
				                "CorrectOrNot = 'C' " +
				                "WHERE LearnerID = '" + escapeSql(learnerId) + "' AND PID = " + problemId;
				// This UPDATE changes an existing progress row only. If none exists for this
				// learner and problem, nothing is written, but the insert above already has been.
				DB.executeUpdate(update);
				
				JOptionPane.showMessageDialog(this, "這一題已經完成了,請繼續做下一題!");
				// The message dialog is modal, so the controller is called only after both writes
				// have run and the learner has closed the message.
				if (controller != null) controller.submitAnswer(true, false);
			}
		} catch (Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jButton送出.actionPerformed() of CPN6ofA : ", e);
		}
	}
	
	/**
	 * Clears both fields without touching the database; nothing is saved until submit is
	 * confirmed.
	 */
	void resetButtonActionPerformed(ActionEvent evt) {
		answerArea.setText("");
		reasonArea.setText("");
	}
	
	void answerAreaMouseEntered(MouseEvent evt) {
		answerSelected = false;
	}
	
	void answerAreaMouseExited(MouseEvent evt) {
		answerSelected = false;
	}
	
	/**
	 * The flag is true only between a press on the area and its release. Entering or leaving the
	 * area clears it, so a drag that leaves the area reports false on release.
	 */
	void answerAreaMousePressed(MouseEvent evt) {
		answerSelected = true;
	}
	
	void answerAreaMouseReleased(MouseEvent evt) {
		// The flag must be read before it is cleared on the next line.
		TextAreaKeys.handleMouseClick(answerArea, evt, answerSelected);
		answerSelected = false;
	}
	
	void answerAreaFocusLost(FocusEvent evt) {
		// The area is editable only while it holds focus; losing focus locks it again, matching
		// its initial non-editable state.
		answerArea.setEditable(false);
	}
	
	/**
	 * The key is passed to TextAreaKeys together with this area. Both areas pass false as the
	 * second argument.
	 */
	void answerAreaKeyPressed(KeyEvent evt) {
		TextAreaKeys.handleEditableKey(answerArea, false, evt);
	}
	
	/**
	 * The reason-area handlers follow the answer-area ones but use reasonSelected, so the two
	 * press states stay apart.
	 */
	void reasonAreaMouseEntered(MouseEvent evt) {
		reasonSelected = false;
	}
	
	void reasonAreaMouseExited(MouseEvent evt) {
		reasonSelected = false;
	}
	
	void reasonAreaMousePressed(MouseEvent evt) {
		reasonSelected = true;
	}
	
	/**
	 * Same press-and-release protocol as the answer area, using its own flag so the two areas
	 * don't interfere.
	 */
	void reasonAreaMouseReleased(MouseEvent evt) {
		TextAreaKeys.handleMouseClick(reasonArea, evt, reasonSelected);
		reasonSelected = false;
	}
	
	/**
	 * Re-locks the reason area when it loses focus, as the answer area does.
	 */
	void reasonAreaFocusLost(FocusEvent evt) {
		reasonArea.setEditable(false);
	}
	
	void reasonAreaKeyPressed(KeyEvent evt) {
		TextAreaKeys.handleEditableKey(reasonArea, false, evt);
	}

}
