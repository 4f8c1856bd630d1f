/*
 * Shows a quiz panel whose left side displays a learner's stored code read-only and whose right
 * side takes a one-shot typed answer. The constructor builds the Swing layout. It then reads the
 * learner's nickname and power-user flag, the current week, and the latest answering progress from
 * the database, and uses them to decide which controls stay enabled. The answer area stays
 * non-editable until a plain left-click release unlocks it, and losing focus locks it again. Key
 * presses are filtered so only typing, Shift and navigation keys pass, with copy and paste going
 * through a shared in-program clipboard field. Submitting asks for confirmation, then inserts an
 * answer record marked correct and updates the progress row.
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

public class CPN6ofB extends JPanel {
	CalMainFrame host=null;
    String learnerId = "";
    private String nickname = "";
    private int weekNo = 0;
    int problemId = 0;
    int nowErrorTimes = 0;
    private boolean powerUser = false;
    private boolean weekOpen = true;
    private String correctOrNot = "";
    private String code = "";
    String answer = "";
    Date dateTime;
    Time time;
    boolean mouseDown = false;
    /**
     * Static, so one caret colour cycle is shared by every instance; each constructor resets it to
     * 6, which makes the next unlock pick black.
     */
    static int caretColorIndex = 1;
    
    private JButton cancelButton;
    private JButton submitButton;
    private JLabel questionLabel;
    private JLabel answerLabel;
    private JLabel hintLabel;
    private JPanel rootPanel;
    private JPanel buttonPanel;
    private JPanel editorContainer;
    private JPanel codePanel;
    private JPanel leftPanel;
    private JPanel questionPanel;
    private JPanel rightPanel;
    private JScrollPane codeScroll;
    private JScrollPane answerScroll;
    JTextArea answerArea;
    private JTextPane codePane;
    private WaterBallPanel codeView;
    
    /** This is the default constructor */
    public CPN6ofB() {
    }

    /**
     * readOnly only matters while the week is open, where it shows the stored code but leaves the
     * answer area empty; host may be null, as main passes it.
     */
    public CPN6ofB(CalMainFrame host,String learnerId, int problemId, boolean readOnly) {
    	rootPanel = new JPanel();
        leftPanel = new JPanel();
        codePanel = new JPanel();
        codeScroll = new JScrollPane();
        codePane = new JTextPane();
        buttonPanel = new JPanel();
        submitButton = new JButton();
        cancelButton = new JButton();
        hintLabel = new JLabel();
        rightPanel = new JPanel();
        questionPanel = new JPanel();
        questionLabel = new JLabel();
        answerLabel = new JLabel();
        answerScroll = new JScrollPane();
        answerArea = new JTextArea();
        editorContainer = new JPanel();
        codeView = new WaterBallPanel();
        
        // With no layout manager, rootPanel appears only through the explicit bounds set near the
        // end of this constructor.
        setLayout(null);
        setMinimumSize(new Dimension(950,540));
        setRequestFocusEnabled(false);
        rootPanel.setLayout(new GridBagLayout());

        rootPanel.setMinimumSize(new Dimension(950,540));
        rootPanel.setPreferredSize(new Dimension(950,540));
        rootPanel.setRequestFocusEnabled(false);
        leftPanel.setLayout(new GridBagLayout());

        leftPanel.setMinimumSize(new Dimension(650,540));
        leftPanel.setPreferredSize(new Dimension(650,540));
        codePanel.setLayout(new BoxLayout(codePanel, BoxLayout.X_AXIS));

        codePanel.setBackground(java.awt.Color.lightGray);
        codePanel.setMinimumSize(new Dimension(650,480));
        codePanel.setPreferredSize(new Dimension(650,480));
        codePane.setBackground(new Color(212,208,200));
        codePane.setEditable(false);
        // Disabled as well as non-editable, so the stored code is for display only.
        codePane.setEnabled(false);
        codeScroll.setViewportView(codePane);
        
        codePanel.add(codeScroll);

        leftPanel.add(codePanel, new GridBagConstraints());

        buttonPanel.setLayout(null);
        buttonPanel.setBackground(java.awt.Color.gray);

        buttonPanel.setMinimumSize(new Dimension(650,60));
        buttonPanel.setPreferredSize(new Dimension(650,60));
        submitButton.setFont(new Font("Dialog",0,12));
        submitButton.setText("確定送出");
        submitButton.addActionListener(new CpnSixBSubmitListener(this));
        buttonPanel.add(submitButton);
        submitButton.setBounds(303, 13, 100, 35);
        cancelButton.setFont(new Font("Dialog",0,12));
        cancelButton.setText("取消重寫");
        cancelButton.addActionListener(new CpnSixBActionListener(this));
        buttonPanel.add(cancelButton);
        cancelButton.setBounds(463, 13, 100, 35);
        hintLabel.setText("\u25CF\u4F60\u9084\u53EF\u4EE5\u8A66\u7B543\u6B21!");
        buttonPanel.add(hintLabel);
        hintLabel.setBounds(210, 140, 106, 15);
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        leftPanel.add(buttonPanel, gridBagConstraints);

        rootPanel.add(leftPanel, new GridBagConstraints());

        questionPanel.setLayout(new GridBagLayout());

        questionPanel.setBackground(new Color(208,255,201));
        questionPanel.setMinimumSize(new Dimension(300,540));
        questionPanel.setPreferredSize(new Dimension(300,540));
        rightPanel.setLayout(null);

        rightPanel.setMinimumSize(new Dimension(300,440));
        rightPanel.setPreferredSize(new Dimension(300,440));
        questionLabel.setFont(new Font("Dialog",0,13));
        questionLabel.setText("請根據題意，回答下面的問題：");
        rightPanel.add(questionLabel);
        questionLabel.setBounds(32, 21, 212, 39);
        answerLabel.setFont(new Font("Dialog",0,13));
        answerLabel.setText("你認為本題的答案應該是：");
        rightPanel.add(answerLabel);
        answerLabel.setBounds(33, 83, 181, 21);
        answerArea.setColumns(20);
        
        // Starts locked; only answerAreaMouseReleased switches editing on.
        answerArea.setEditable(false);
        answerArea.setFont(new Font("Dialog",0,13));
        answerArea.setRows(5);
        answerArea.setCaretColor(java.awt.Color.green);
        answerArea.addMouseListener(new CpnSixBMouseListener(this));
        answerArea.addFocusListener(new CpnSixBFocusListener(this));
        answerArea.addKeyListener(new CpnSixBKeyListener(this));
        
        answerScroll.setViewportView(answerArea);
        
        rightPanel.add(answerScroll);
        answerScroll.setBounds(31, 106, 241, 120);

        questionPanel.add(rightPanel, new GridBagConstraints());

        editorContainer.setLayout(new BorderLayout());

        editorContainer.setMinimumSize(new Dimension(300,100));
        editorContainer.setPreferredSize(new Dimension(300,100));
        codeView.setMinimumSize(new Dimension(300,100));
        editorContainer.add(codeView, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        questionPanel.add(editorContainer, gridBagConstraints);

        rootPanel.add(questionPanel, new GridBagConstraints());

        add(rootPanel);
        rootPanel.setBounds(0, 0, 950, 540);
		
		this.host = host;
        this.learnerId = learnerId;
        this.problemId = problemId;
        QueryResult result;
        // Quotes in the id are doubled so it stays inside the SQL literal; with no matching row
        // the nickname stays empty and powerUser stays false.
        result=DB.executeQuery("SELECT Nickname, PowerUser FROM LearnerGeneral WHERE (LearnerID = '" + this.learnerId.replace("'", "''") + "')");
        if(result.next()) {
            this.nickname = result.getString("Nickname");
            this.powerUser = result.getBoolean("PowerUser");
        }
        DB.closeResult(result);
		boolean readOnly2 = readOnly;
		int problemId2 = problemId;
		String learnerId2 = learnerId;
		this.learnerId = learnerId2;
        this.problemId= problemId2;
        this.weekNo = 0;
        this.nowErrorTimes = 0;
        
        this.code = "";
        this.answer = "";
        // Only the first row is read; with no row weekNo stays 0 and weekOpen keeps its default of
        // true.
        result=DB.executeQuery("SELECT WeekNo, IsOpen FROM CurrentWeek");
        if(result.next()){
            this.weekNo = result.getInt("WeekNo");
            this.weekOpen = result.getBoolean("IsOpen");
        }
        DB.closeResult(result);
        // Power users are moved one week ahead, e.g. week 3 becomes 4.
        if(this.powerUser) {
            this.weekNo++;
        }
        // With no progress row, code and answer stay empty and nowErrorTimes stays 0, so the panel
        // opens blank.
        result=DB.executeQuery("SELECT ProblemContent, Code, CorrectOrNot, Answer, Reason, ErrorTimes, NowErrorTimes FROM LatestAnsweringProgress WHERE PID='" + problemId2 + "' AND LearnerID='" + learnerId2.replace("'", "''") + "' ");
        if(result.next()) {
            result.getString("ProblemContent");
            this.code = result.getString("Code");
            this.correctOrNot = result.getString("CorrectOrNot");
            this.answer = result.getString("Answer");
            result.getInt("ErrorTimes");
            this.nowErrorTimes = result.getInt("NowErrorTimes");
        }
        DB.closeResult(result);
        this.code = TextEscaper.unescapeNewlines(this.code);

        // Week closed: everyone sees the stored code and answer, but only non-power users get
        // locked buttons. Week open: readOnly shows just the code; otherwise a 'C' answer locks
        // everything and any other state leaves it open.
        if(!this.weekOpen) {
            if(!this.powerUser) {
                this.codePane.setText(this.code);
                this.answerArea.setText(this.answer);
                this.answerArea.setEditable(false);
                this.cancelButton.setEnabled(false);
                this.submitButton.setEnabled(false);
            }
            if(this.powerUser) {
                this.codePane.setText(this.code);
                this.answerArea.setText(this.answer);
            }
        }
        else {
            if(readOnly2) {
                this.codePane.setText(this.code);
            }
            else {
                // Submitting always writes 'C', so a learner who has already submitted sees this
                // fully locked state on the next visit.
                if(this.correctOrNot.equals("C")) {
                    this.codePane.setText(this.code);
                    this.answerArea.setText(this.answer);
                    this.answerArea.setEnabled(false);
                    this.answerArea.setEditable(false);
                    this.cancelButton.setEnabled(false);
                    this.submitButton.setEnabled(false);
                }
                else {
                	this.codePane.setText(this.code);
                    this.answerArea.setText(this.answer);
                }
            }
        }
		
        codeView.setSenderPid(this.learnerId, this.problemId);
        codeView.setSender(this.learnerId, nickname);
		 // Whatever branch ran, the answer area ends up locked here; unlocking is left to the
		 // mouse handler.
		 answerArea.setEditable(false);
		answerArea.setDragEnabled(false);
		Color caretColor = Color.GREEN;
		answerArea.setCaretColor(caretColor);
		// Sets the shared index to 6, so the next unlock uses black, followed by red, blue,
		// magenta and green.
		int index = 6;
		caretColorIndex = index;
    }
    
    public static void main(String []args){
    	// Without a login DB has no learner id or password to post.
    	DB.setLearnerId("fr2");
    	DB.setPassword("");
    	JFrame frame = new JFrame();
    	frame.setSize(1000, 600);
    	// host is null here, so a submission skips the host callback; readOnly true shows only the
    	// code.
    	CPN6ofB panel = new CPN6ofB(null,"fr2",700016,true);
    	frame.setContentPane(panel);
    	frame.setTitle("JFrame");
    	frame.addWindowListener(new ReportWindowCloseListener());
    	frame.setVisible(true);
    }

    /**
     * Any exception from the view's initialize propagates to the caller.
     */
    final void refresh() throws Exception {
        codeView.initialize();
    }
    
    final void lockView() {
        codeView.stopRefresh();
    }

    void submitActionPerformed(ActionEvent event) {
        try {
            this.answer = answerArea.getText();
            // The most recent record by LocalNo supplies the start time, read as separate date and
            // time parts that are joined later as the DATEDIFF start. With no row, both keep their
            // earlier values, and if they were never set, building the insert throws and the catch
            // reports it.
            QueryResult result = DB.executeQuery("SELECT DateTime FROM LearnerProblemRecord WHERE learnerID='" + learnerId.replace("'", "''") + "' AND PID=" + problemId + " ORDER BY LocalNo DESC");
            if(result.next()) {
                this.dateTime = result.getDate("DateTime");
                this.time = result.getTime("DateTime");
            }
            DB.closeResult(result);
            // Only an exactly empty answer is refused; whitespace-only text passes.
            if(this.answer.equals("")) {
                JOptionPane.showMessageDialog(this, "你是不是答案還沒寫完呢?請再檢查一下哦!");
                return;
            }
            Object[] options = {"確定", "取消"};
            int choice = JOptionPane.showOptionDialog(null,
                    "本題只有一次作答機會，你可以按'取消'再檢查一下，如果真的不後悔，才按'確定'將答案送出",
                    "要繼續嗎?", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
            // 0 is the first option, the confirm button; cancel gives 1 and closing the dialog
            // gives -1, and in both cases nothing is saved.
            if(choice == 0) {
                // Stores 'C' regardless of content. SpendTime is the server-side seconds from the
                // start time to now, e.g. a 10:00:00 start and a 10:02:30 submission give 150.
                DB.executeUpdate("insert into LearnerAnswerOfCPN6(LearnerID, PID, Answer, CorrectOrNot, SpendTime) values('"
                        + learnerId.replace("'", "''") + "', " + problemId + ", '" + answer.replaceAll("'", "''")
                        + "', 'C', " + " DATEDIFF(second, '" + dateTime.toString() + " " + time.toString()
                        + "' ,getdate()) " + ")");
                // Updating the progress row to 'C' is what makes the constructor lock the panel
                // next time; nowErrorTimes is written back unchanged.
                DB.executeUpdate("UPDATE LatestAnsweringProgress SET Answer = '" + answer.replaceAll("'", "''") + "', "
                        + "DateTime = getDate(), " + "NowErrorTimes = " + nowErrorTimes + ", " + "CorrectOrNot = 'C' "
                        + "WHERE LearnerID = '" + learnerId.replace("'", "''") + "' AND PID = " + problemId);
                JOptionPane.showMessageDialog(this, "這一題已經完成了,請繼續做下一題!");
                if(host != null) host.submitAnswer(true, false);
            }
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton送出.actionPerformed() of CPN6ofA : ", e);
        }
    }

    void cancelActionPerformed(ActionEvent event) {
        // Clears the text only; it neither locks the area nor touches the database.
        answerArea.setText("");
    }

    /**
     * Entering or leaving resets the flag, so a release counts only if the press happened inside
     * and the pointer never left.
     */
    void answerAreaMouseEntered(MouseEvent event) {
        mouseDown = false;
    }

    void answerAreaMouseExited(MouseEvent event) {
        mouseDown = false;
    }

    void answerAreaMousePressed(MouseEvent event) {
        mouseDown = true;
    }

    void answerAreaMouseReleased(MouseEvent event) {
        if(mouseDown) {
            // An empty or "Button1" modifier text counts as a left click; a right click gives
            // other text, so the event is consumed and editing stays locked.
            String modifiers = MouseEvent.getMouseModifiersText(event.getModifiers());
            boolean leftButton = true;
            if(!modifiers.equals("") && !modifiers.equalsIgnoreCase("Button1")) {
                leftButton = false;
            }
            if(leftButton) {
                // The colour changes only on the switch from locked to unlocked; clicks while the
                // area is already editable leave it alone.
                if(!answerArea.isEditable()) {
                    answerArea.setEditable(true);
                    // the caret colour changes each time editing is unlocked
                    if(caretColorIndex == 1) {
                        answerArea.setCaretColor(Color.RED);
                        caretColorIndex = 2;
                    }
                    else if(caretColorIndex == 2) {
                        answerArea.setCaretColor(Color.BLUE);
                        caretColorIndex = 3;
                    }
                    else if(caretColorIndex == 3) {
                        answerArea.setCaretColor(Color.MAGENTA);
                        caretColorIndex = 5;
                    }
                    else if(caretColorIndex == 5) {
                        answerArea.setCaretColor(Color.GREEN);
                        caretColorIndex = 6;
                    }
                    else {
                        // Any other index, including the 6 set by the constructor, gives black and
                        // restarts at 1.
                        answerArea.setCaretColor(Color.BLACK);
                        caretColorIndex = 1;
                    }
                    // Makes the caret visible right after unlocking.
                    answerArea.getCaret().setVisible(true);
                }
            }
            else {
                event.consume();
            }
        }
        else {
            event.consume();
        }
        // Cleared so the next release needs a fresh press.
        mouseDown = false;
    }

    void answerAreaFocusLost(FocusEvent event) {
        // Any focus loss relocks the area, so returning to it needs another left-click release.
        answerArea.setEditable(false);
    }

    // Blocks Insert, modifier shortcuts and most action keys; Ctrl+C/Ctrl+V only use the in-program clipboard.
    void answerAreaKeyPressed(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean allowed = true;
        // The text must match exactly, so for example Ctrl+Shift+C misses the copy branch and is
        // blocked by the general modifier branch.
        String modifiers = KeyEvent.getKeyModifiersText(event.getModifiers());
        if(keyCode == KeyEvent.VK_INSERT) {
            allowed = false;
        }
        else if(modifiers.equalsIgnoreCase("Ctrl") && keyCode == KeyEvent.VK_C) {
            // With no selection the stored text is kept, so the previous copy can still be pasted.
            if(answerArea.getSelectionStart() != answerArea.getSelectionEnd()) {
                TextAreaKeys.clipboard = answerArea.getSelectedText();
            }
            allowed = false;
        }
        else if(modifiers.equalsIgnoreCase("Ctrl") && keyCode == KeyEvent.VK_V) {
            // When start equals end the text is inserted at the caret; otherwise it replaces the
            // selection.
            answerArea.replaceRange(TextAreaKeys.clipboard, answerArea.getSelectionStart(), answerArea.getSelectionEnd());
            allowed = false;
        }
        else if(!modifiers.equals("") && !modifiers.equalsIgnoreCase("Shift")) {
            allowed = false;
        }
        else if(event.isActionKey() && keyCode != KeyEvent.VK_UP && keyCode != KeyEvent.VK_DOWN
                && keyCode != KeyEvent.VK_LEFT && keyCode != KeyEvent.VK_RIGHT && keyCode != KeyEvent.VK_KP_UP
                && keyCode != KeyEvent.VK_KP_DOWN && keyCode != KeyEvent.VK_KP_LEFT && keyCode != KeyEvent.VK_KP_RIGHT
                && keyCode != KeyEvent.VK_HOME && keyCode != KeyEvent.VK_END && keyCode != KeyEvent.VK_PAGE_UP
                && keyCode != KeyEvent.VK_PAGE_DOWN && keyCode != KeyEvent.VK_CAPS_LOCK) {
            allowed = false;
        }
        if(!allowed) {
            // Consuming the pressed event keeps the text area's own key handling from acting on
            // it.
            event.consume();
        }
    }

}
