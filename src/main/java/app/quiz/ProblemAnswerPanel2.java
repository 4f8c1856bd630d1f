/*
 * A Swing panel where a learner edits the blocks of a coding problem, writes the chosen data
 * structure (DS) and a reason for it, and submits the program to be compiled and tested. The
 * constructor places every component at fixed pixel bounds. It then fills the editor from the
 * problem's Code in read-only mode, or from the learner's latest stored answer; for users who are
 * not power users, that answer is locked when the week is closed or the answer was already right.
 * Code is kept as ＄-separated blocks: a letter mark, ＊, the block text, ＃, then a reference
 * answer. Each loader splits this into codeLines and lineAnswers. On submit, those arrays are
 * merged with the checked editor items, answer lines are mapped to editor lines, and the code is
 * compiled and judged. The verdict is recorded through saveAnswerRecord, and wrong tries count
 * against the problem's ErrorTimes limit. The save and retrieve buttons write and read the editor
 * through the TempCode column in the same block format.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

public final class ProblemAnswerPanel2 extends JPanel {

	/**
	 * host is the frame whose m_isNewProblem flag picks read-only mode and whose m_answerSaved
	 * flag this panel sets; submit outcomes go back through host.submitAnswer.
	 */
	CalMainFrame host = null;
	/**
	 * Scratch lists that hold the editor's text lines and the answer lines during a submit. They
	 * are used only to build lineMap and are cleared afterwards.
	 */
	ArrayList editorLines = new ArrayList();
	ArrayList answerLines = new ArrayList();	
	/**
	 * Maps a 1-based answer-line number, stored as a String key, to the matching 1-based editor
	 * line as an Integer, or to -1 when no editor line matched. Compile error messages are
	 * renumbered through it.
	 */
	Hashtable lineMap = new Hashtable();
	/**
	 * The current blocks, after splitting on ＄ and cutting each block at ＃. Each entry keeps its
	 * mark prefix and text but drops the reference answer; this array is what the editor receives.
	 */
	String[] codeLines = null;
	/**
	 * Runs parallel to codeLines. For a block whose first character is R or r, the entry holds the
	 * text after ＃, or the block itself when that part is empty. Other entries stay null until a
	 * submit copies in the text of checked items.
	 */
	String[] lineAnswers = null;
	
	String learnerId = "unknown";
	String dbUrl = DB.getServerUrl();
	int  problemId = 0;
	/**
	 * Count of wrong tries so far. restoreAnswer loads it from NowErrorTimes, and it is written
	 * back after each wrong verdict. It is reset to 0 after a right answer or once the limit is
	 * reached.
	 */
	int errorCount = 0;
	/**
	 * The cancel and retrieve handlers act only while mode is 1, its initial value.
	 */
	int mode = 1;
	
	/**
	 * Limit on wrong tries, read from Problem.ErrorTimes. It stays 0 when no Problem row matches,
	 * and then the very first wrong verdict already reaches the limit.
	 */
	int maxErrorTimes = 0;
	/**
	 * Copied from host.m_isNewProblem. When true, only the problem's Code is loaded and no stored
	 * answer or week state is read.
	 */
	private boolean readOnly = true;

	
	/**
	 * The learner's latest stored answer in block format. It keeps its initial text unless the
	 * constructor reads AnswerCode.
	 */
	private String answerCode = "unknow";
	String reason="";
	String dsExplain = "";	
	/**
	 * Set when the pointer enters and leaves the reason area; the difference between the two is
	 * the time spent there, in milliseconds.
	 */
	Date reasonStartTime = new Date();
	Date reasonEndTime = new Date();
    
    private JButton retrieveButton;
    private JButton cancelButton;
    private JButton submitButton;
    private JButton saveButton;
    private JLabel dsLabel;
    private JLabel remainingLabel;
    private JLabel reasonLabel;
    JList errorList;
    private JPanel mainPanel;
    private JPanel inputPanel;
    private JPanel buttonPanel;
    private JPanel errorPanel;
    private JPanel hintHolder;
    private JPanel rightPanel;
    private JScrollPane dsScroll;
    private JScrollPane reasonScroll;
    private JScrollPane errorScroll;
    private JScrollPane codeScroll;
    private JScrollPane listScroll;
    JSplitPane splitPane;
    JTextArea dsArea;
    JTextArea reasonArea;
    JTextArea errorArea;
    ItemListPanel codeEditor;
    private WaterBallPanel hintPanel;

    /**
     * Builds no components, so every component field stays null and every other field keeps its
     * initial value.
     */
    public ProblemAnswerPanel2() {
	}
	
    /**
     * Lays out all components, then reads the wrong-try limit, the learner's flags and the code to
     * show, in that order, because later branches depend on maxErrorTimes, isPowerUser and isOpen.
     * Throws when the latest answer row lacks AnswerCode or CorrectOrNot.
     */
    public ProblemAnswerPanel2(CalMainFrame host, String learnerId, int problemId) throws Exception {
    	super();
        mainPanel = new JPanel();
        splitPane = new JSplitPane();
        listScroll = new JScrollPane();
        errorList = new JList();
        codeScroll = new JScrollPane();
        codeEditor = new ItemListPanel();
        buttonPanel = new JPanel();
        remainingLabel = new JLabel();
        submitButton = new JButton();
        cancelButton = new JButton();
        saveButton = new JButton();
        retrieveButton = new JButton();
        rightPanel = new JPanel();
        hintHolder = new JPanel();
        hintPanel = new WaterBallPanel();
        inputPanel = new JPanel();
        dsLabel = new JLabel();
        reasonLabel = new JLabel();
        dsScroll = new JScrollPane();
        dsArea = new JTextArea();
        reasonScroll = new JScrollPane();
        reasonArea = new JTextArea();
        errorPanel = new JPanel();
        errorScroll = new JScrollPane();
        errorArea = new JTextArea();

        // Default GridBagConstraints place mainPanel and rightPanel side by side, in the order
        // they are added.
        setLayout(new GridBagLayout());

        // With a null layout, every child is placed by the setBounds calls below: the split pane
        // takes y 0 to 500 and the button row y 500 to 540, filling the 650x540 size.
        mainPanel.setLayout(null);

        mainPanel.setBackground(new Color(255, 200, 0));
        mainPanel.setMinimumSize(new Dimension(650, 540));
        mainPanel.setPreferredSize(new Dimension(650, 540));
        splitPane.setBorder(BorderFactory.createEtchedBorder());
        // In a vertical split, the "left" component is the top one, so the code editor sits above
        // the error list. A divider at 494 of the 500-pixel split leaves the list nearly closed
        // until compile errors move it to 450.
        splitPane.setDividerLocation(494);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitPane.setMinimumSize(new Dimension(25, 53));
        listScroll.setBackground(new Color(255, 255, 255));
        listScroll.setMinimumSize(new Dimension(650, 500));
        listScroll.setPreferredSize(new Dimension(650, 500));
        errorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        errorList.setMaximumSize(new Dimension(32767, 32767));
        // Each listener is given this panel so that it can call back into the handler methods
        // below.
        errorList.addMouseListener(new BsPanelHoverAdapter(this));
        listScroll.setViewportView(errorList);

        splitPane.setRightComponent(listScroll);

        codeScroll.setBackground(new Color(255, 255, 255));
        codeScroll.setMinimumSize(new Dimension(650, 500));
        codeScroll.setPreferredSize(new Dimension(650, 500));
        codeEditor.setBackground(new Color(255, 255, 255));
        codeEditor.setMinimumSize(new Dimension(650, 500));
        codeEditor.setPreferredSize(new Dimension(650, 500));
        codeEditor.addMouseListener(new BsPanelHoverAdapter2(this));
        codeScroll.setViewportView(codeEditor);

        splitPane.setLeftComponent(codeScroll);

        mainPanel.add(splitPane);
        splitPane.setBounds(0, 0, 650, 500);

        // The label stays blank until three or fewer tries remain.
        remainingLabel.setFont(new java.awt.Font("Dialog", 0, 14));
        buttonPanel.add(remainingLabel);

        submitButton.setText("確定送出");
        submitButton.addActionListener(new BsPanelActionListener(this));
        buttonPanel.add(submitButton);

        cancelButton.setText("取消重寫");
        cancelButton.addActionListener(new BsPanelActionListener2(this));
        buttonPanel.add(cancelButton);

        saveButton.setText("記錄答案");
        saveButton.addActionListener(new BsPanelActionListener3(this));
        buttonPanel.add(saveButton);

        retrieveButton.setText("取回答案");
        retrieveButton.addActionListener(new BsPanelActionListener4(this));
        buttonPanel.add(retrieveButton);

        mainPanel.add(buttonPanel);
        buttonPanel.setBounds(0, 500, 650, 40);

        add(mainPanel, new GridBagConstraints());

        // Absolute positions again: the DS and reason inputs take y 1 to 299, the run-error text y
        // 299 to 479, and the hint panel y 480 to 540.
        rightPanel.setLayout(null);

        rightPanel.setBackground(new Color(0, 0, 255));
        rightPanel.setMinimumSize(new Dimension(300, 540));
        rightPanel.setPreferredSize(new Dimension(300, 540));
        hintHolder.setLayout(new BorderLayout());

        hintHolder.setBackground(new Color(0, 255, 0));
        hintHolder.setBorder(BorderFactory.createEtchedBorder());
        hintHolder.add(hintPanel, BorderLayout.CENTER);

        rightPanel.add(hintHolder);
        hintHolder.setBounds(0, 480, 300, 60);

        inputPanel.setLayout(null);

        inputPanel.setBackground(Color.pink);
        inputPanel.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
        dsLabel.setFont(new java.awt.Font("Dialog", 0, 16));
        dsLabel.setText("請把你的DS(Data Structure)寫在這裡：");

        inputPanel.add(dsLabel);
        dsLabel.setBounds(4, 5, 250, 23);

        reasonLabel.setFont(new java.awt.Font("Dialog", 0, 14));
        reasonLabel.setText("請把你使用此DS的原因寫在這裡：");

        inputPanel.add(reasonLabel);
        reasonLabel.setBounds(5, 223, 287, 28);

        dsScroll.setBackground(new Color(255, 255, 255));
        dsArea.setColumns(20);
        dsArea.setRows(5);
        dsScroll.setViewportView(dsArea);

        inputPanel.add(dsScroll);
        dsScroll.setBounds(5, 29, 289, 196);

        reasonScroll.setBackground(new Color(255, 255, 255));
        reasonArea.setColumns(20);
        reasonArea.setRows(5);
        reasonArea.addMouseListener(new BsPanelHoverAdapter3(this));
        reasonScroll.setViewportView(reasonArea);
        inputPanel.add(reasonScroll);
        reasonScroll.setBounds(5, 254, 290, 37);

        rightPanel.add(inputPanel);
        inputPanel.setBounds(0, 1, 300, 298);

        errorPanel.setLayout(new BorderLayout());

        errorPanel.setBackground(new Color(0, 255, 255));
        errorPanel.setBorder(BorderFactory.createEtchedBorder());
        errorPanel.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
        errorScroll.setBackground(new Color(255, 255, 255));
        errorScroll.setFont(new java.awt.Font("Serif", 0, 16));
        errorArea.setColumns(20);
        errorArea.setEditable(false);
        errorArea.setFont(new java.awt.Font("Serif", 0, 16));
        errorArea.setRows(5);
        errorArea.setTabSize(4);
        errorArea.setWrapStyleWord(true);
        errorArea.addMouseListener(new BsTreeHoverAdapter(this));
        errorScroll.setViewportView(errorArea);

        errorPanel.add(errorScroll, BorderLayout.CENTER);

        rightPanel.add(errorPanel);
        errorPanel.setBounds(0, 299, 300, 180);

        add(rightPanel, new GridBagConstraints());
        
        this.host = host;
        this.learnerId = learnerId;
        this.problemId = problemId;
        
        this.readOnly = host.m_isNewProblem;
        QueryResult rsTemp=null,res=null;
        
        // If no Problem row matches, maxErrorTimes stays 0.
        rsTemp=DB.executeQuery("select * from Problem where PID="+this.problemId);
        if(rsTemp.next()){
        	this.maxErrorTimes = rsTemp.getInt("ErrorTimes");
        }
        DB.closeResult(rsTemp);
        
        // Cleared here; only the closed-week and already-right branches below set it back to true.
        host.m_answerSaved = false;
        // The remaining count is shown only when maxErrorTimes - errorCount is 3 or less.
        // errorCount is still 0 here, so a limit of 3 shows "剩3次" and a limit of 5 shows nothing.
        if(maxErrorTimes - this.errorCount<=3) {
        	String tR = Integer.toString(maxErrorTimes - this.errorCount);
    		remainingLabel.setText("剩"+tR+"次");
        }

		boolean isPowerUser = false;
		        // escapeQuotes doubles any quote in the learner id before it goes into the SQL
		        // text. A PowerUser bypasses the closed-week and already-right locks below.
		        rsTemp=DB.executeQuery("SELECT * FROM LearnerGeneral where LearnerID='"+escapeQuotes(this.learnerId)+"'");
		        if(rsTemp.next()){
		        	isPowerUser=rsTemp.getBoolean("PowerUser");
		        	// The nickname is passed only when a LearnerGeneral row exists; setSenderPid
		        	// runs either way.
		        	hintPanel.setSender(this.learnerId, rsTemp.getString("Nickname"));
		        }
		        hintPanel.setSenderPid(this.learnerId, this.problemId);
        // In read-only mode, only the problem's own code is loaded. The week and answer
        // queries are skipped.
        if(this.readOnly){
			DB.closeResult(rsTemp);
			reasonArea.setText("");
			dsArea.setText("");
            this.loadProblemCode();
    		// The return skips the CurrentWeek and LatestAnsweringProgress queries, so weekRes and
    		// res are not opened on this path.
    		splitPane.setDividerLocation(493);
    		repaint();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    		return;
        }
        boolean isOpen=true;
		        // Only the first CurrentWeek row is read; with no rows, isOpen stays true.
		        QueryResult weekRes=DB.executeQuery("SELECT * FROM CurrentWeek");
		        if(weekRes.next()){
		        	isOpen=weekRes.getBoolean("IsOpen");
		        }

		
		//讀出學生在此題之最後作答記錄
		res=DB.executeQuery("SELECT AnswerCode,DSExplain,Algorithm,CorrectOrNot FROM LatestAnsweringProgress" +
				" WHERE LearnerID='" + escapeQuotes(this.learnerId) + "' AND PID=" + this.problemId + " ORDER BY PID");
		
		// With no stored record, nothing more is loaded here, and the editor receives no items
		// from this constructor.
		if( null==res || !res.next() ){//沒有作答記錄
			
		}
		else{//有作答記錄
	        //取得先前已存的學生個別作答記錄
	        answerCode = res.getString("AnswerCode");
	        if(answerCode==null) throw new Exception("AnswerCode undefined in LatestAnsweringProgress[] when PID = "+ this.problemId);
			this.dsExplain = res.getString("DSExplain");
			if(reason==null) reason="";
			// reason takes the Algorithm column, and a null value becomes an empty string.
			reason = res.getString("Algorithm");
			if(reason==null) reason="";
			
			String correctOrNot = res.getString("CorrectOrNot");
			if(correctOrNot==null)throw new Exception("CorrectOrNot undefined in LatestAnsweringProgress[] when PID = "+ this.problemId);
			// Power users skip both locks and go straight to restoreAnswer.
			if(!isPowerUser){
				// A closed week shows the stored answer locked: both text areas become read-only,
				// submit and cancel are disabled, and m_answerSaved is set. The save and retrieve
				// buttons stay enabled.
				if(!isOpen) {
				   JOptionPane.showMessageDialog(this,"系統已關閉了!!");
				   String visitNote = "學生在系統關閉後來看題目，題號為："+ this.problemId;
				   DB.reset();
				   // Turning every E＊ mark into R＊ makes the parse loop below fill lineAnswers for
				   // every block, not only the R blocks.
				   answerCode=answerCode.replaceAll("E＊","R＊");
					this.host.m_answerSaved = true;
			        dsArea.setEditable(false);
			        reasonArea.setEditable(false);
			        submitButton.setEnabled(false);
			        cancelButton.setEnabled(false);
			        remainingLabel.setText("已關閉");
					dsArea.setText(this.dsExplain);
					reasonArea.setText(reason);
					// When maxErrorTimes is 3 or less, this overwrites the status text just set
					// with the remaining count, because errorCount is still 0 here.
					if(maxErrorTimes - this.errorCount<=3) {
			        	String tR = Integer.toString(maxErrorTimes - this.errorCount);
			    		remainingLabel.setText("剩"+tR+"次");
			        }
					// Parse example: the block "R＊int a;＃int a = 0;" gives codeLines "R＊int a;"
					// and lineAnswers "int a = 0;". The block "R＊x＃" gives "R＊x" for both, since
					// split drops trailing empty parts; for the same reason a final ＄ adds no
					// block. An empty block throws at charAt(0).
					codeLines = new StringBuffer(TextEscaper.unescapeNewlines( answerCode )).toString().split("＄");
					this.lineAnswers = new String[codeLines.length];
					for(int i = 0; i < codeLines.length; i++)
					{
						String[] temp = codeLines[i].split("＃");
						codeLines[i] = temp[0];
						if((temp[0].charAt(0)=='R') || (temp[0].charAt(0)=='r'))
						{
							if( temp.length>=2 && temp[1].length()>0 )
								this.lineAnswers[i] = temp[1];
							else
								this.lineAnswers[i] = temp[0];	
						}
					}
					
			        this.codeEditor.setItems(codeLines,false);
			        this.codeEditor.layoutItems();	
					repaint();
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));//改成預設游標 
				}
				else if( correctOrNot.equals("C") || correctOrNot.equals("Y") ){//已答對
				    JOptionPane.showMessageDialog(this,"此題你已答對囉!!");
				    String visitNote = "學生在答對後來看題目，題號為："+ this.problemId;
				    DB.reset();
				    answerCode=answerCode.replaceAll("E＊","R＊");
				    this.host.m_answerSaved = true;
				    dsArea.setEditable(false);
				    reasonArea.setEditable(false);
				    submitButton.setEnabled(false);
				    cancelButton.setEnabled(false);
				    remainingLabel.setText("已答對");
					dsArea.setText(this.dsExplain);
					reasonArea.setText(reason);
					if(maxErrorTimes - this.errorCount<=3) {
			        	String tR = Integer.toString(maxErrorTimes - this.errorCount);
			    		remainingLabel.setText("剩"+tR+"次");
			        }
					codeLines = new StringBuffer(TextEscaper.unescapeNewlines( answerCode )).toString().split("＄");
					this.lineAnswers = new String[codeLines.length];
					for(int i = 0; i < codeLines.length; i++)
					{
						String[] temp = codeLines[i].split("＃");
						codeLines[i] = temp[0];
						if((temp[0].charAt(0)=='R') || (temp[0].charAt(0)=='r'))
						{
							if( temp.length>=2 && temp[1].length()>0 )
								this.lineAnswers[i] = temp[1];
							else
								this.lineAnswers[i] = temp[0];	
						}
					}
				    this.codeEditor.setItems(codeLines,false);
				    this.codeEditor.layoutItems();	
					repaint();
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));//改成預設游標 
				}
				else{
					// Any other CorrectOrNot value reloads the stored answer for further editing.
					this.restoreAnswer();
				}
			}
			else{
				this.restoreAnswer();
			}
		}

		// The week, learner and answer results are closed together once the branch above has run.
		DB.closeResult(weekRes);
		DB.closeResult(rsTemp);
		DB.closeResult(res);
    }
    
    /**
     * Fills codeLines and lineAnswers from the problem's Code column and hands the blocks to the
     * editor; the cancel button also uses this. If no Problem row matches, code stays empty, split
     * yields one empty block, and charAt(0) throws StringIndexOutOfBoundsException.
     */
    private void loadProblemCode(){
    	String code = "";
    	QueryResult rsTemp;
    	rsTemp = DB.executeQuery("SELECT * FROM Problem WHERE PID="+this.problemId);
        if(rsTemp.next()){
        	code=rsTemp.getString("Code");
        }
        DB.closeResult(rsTemp);
        codeLines = new StringBuffer(TextEscaper.unescapeNewlines( code )).toString().split("＄");
        this.lineAnswers = new String[codeLines.length];
        for(int i = 0; i < codeLines.length; i++)
        {
        	String[] temp = codeLines[i].split("＃");
        	codeLines[i] = temp[0];
            if((temp[0].charAt(0)=='R') || (temp[0].charAt(0)=='r'))
            {
            	if( temp.length>=2 && temp[1].length()>0 )
            		this.lineAnswers[i] = temp[1];
            	else
            		this.lineAnswers[i] = temp[0];	
            }
        }
        codeEditor.setItems(codeLines, false);
        codeEditor.layoutItems();
    }

    /**
     * Loads errorCount and the learner's stored answer, DS text and reason into the panel. It
     * relies on the constructor having already read answerCode, dsExplain and reason.
     */
    private void restoreAnswer(){
    	QueryResult res=DB.executeQuery("SELECT NowErrorTimes FROM LatestAnsweringProgress WHERE LearnerID='"+escapeQuotes(this.learnerId)+"' and PID="+this.problemId);    	
		if(res.next()) this.errorCount = res.getInt("NowErrorTimes");
		DB.closeResult(res);		
		// Up to three re-reads of AnswerCode, each after DB.CloseDB; the loop stops as soon as
		// isEmptyAnswer returns false.
		if(isEmptyAnswer(answerCode)){		
			for (int i = 1; i <= 3  &&  isEmptyAnswer(answerCode); i++) {
			        DB.CloseDB();
			        
					res=DB.executeQuery("SELECT AnswerCode FROM LatestAnsweringProgress WHERE LearnerID='"+escapeQuotes(this.learnerId)+"' AND PID="+this.problemId+" ORDER BY PID");
					if( null!=res && res.next() ){ 
				        	answerCode = res.getString("AnswerCode");//Code that saved in the datebase
					}
					if (res != null) DB.closeResult(res);
			} 			
		}
		// Only an exactly empty string falls back to the Code column. Text that isEmptyAnswer
		// treats as empty only after stripping spaces or @, or that starts with R＊＃, is shown as
		// stored.
		if( answerCode.equals("") ){ //reload  the latest code      		
			res=DB.executeQuery("SELECT Code FROM LatestAnsweringProgress WHERE LearnerID='"+escapeQuotes(this.learnerId)+"' AND PID="+this.problemId+" ORDER BY PID");
			if( null!=res && res.next() ){ 
		        	answerCode = res.getString("Code");//Code that saved in the datebase
			}        	
			if (res != null) DB.closeResult(res);
		}		
			
		this.dsArea.setText(this.dsExplain);
		this.reasonArea.setText(reason);
    	// The same label rule, now using the loaded count: a limit of 5 with 3 wrong tries shows
    	// "剩2次".
    	if(maxErrorTimes - this.errorCount<=3) {
        	String tR = Integer.toString(maxErrorTimes - this.errorCount);
    		remainingLabel.setText("剩"+tR+"次");
        }
		// This split follows the same block format as the constructor, so the same charAt(0)
		// precondition holds.
		codeLines = new StringBuffer(TextEscaper.unescapeNewlines( answerCode )).toString().split("＄");
		this.lineAnswers = new String[codeLines.length];
		for(int i = 0; i < codeLines.length; i++)
		{
			String[] temp = codeLines[i].split("＃");
			codeLines[i] = temp[0];
			if((temp[0].charAt(0)=='R') || (temp[0].charAt(0)=='r'))
			{
				if( temp.length>=2 && temp[1].length()>0 )
					this.lineAnswers[i] = temp[1];
				else
					this.lineAnswers[i] = temp[0];	
			}				
		}
		codeEditor.setItems(codeLines, false);
		codeEditor.layoutItems();
		repaint();
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));//改成預設游標 
    }

    /**
     * Inserts one history row and updates the learner's LatestAnsweringProgress row with the
     * editor text, DS text, reason, errorCount and the given verdict letter. Callers must settle
     * errorCount first, because NowErrorTimes takes its value at this moment. Throws before
     * writing anything when LearnerProblemRecord has no row for this learner and problem.
     */
    private void saveAnswerRecord(String correctOrNot) throws Exception{
        //取得目前教學週
        QueryResult res= DB.executeQuery("select * from CurrentWeek");
        int element=0;
        while(res.next()) element=res.getInt("WeekNo");
        DB.closeResult(res);
        
    	if(maxErrorTimes - this.errorCount<=3) {
        	String tR = Integer.toString(maxErrorTimes - this.errorCount);
    		remainingLabel.setText("剩"+tR+"次");
        }
        
        //讀出教材配置檔中此題題目敘述
        res=DB.executeQuery("SELECT * FROM Problem WHERE PID="+this.problemId);
        if(res.next()) res.getString("ProblemContent");
        DB.closeResult(res);

        Date bTime=null;
        Time eTime=null;
        // The newest row by LocalNo supplies the start time. Its date and time parts are joined
        // with a space and passed to DATEDIFF(second, ..., getdate()), so SpendTime is the seconds
        // from that record to the server's current time.
        res=DB.executeQuery("SELECT TOP 1 DateTime FROM LearnerProblemRecord WHERE learnerID='"+escapeQuotes(this.learnerId)+"' AND PID="+this.problemId+" ORDER BY LocalNo DESC");
        if(res.next()){
        	bTime=res.getDate("DateTime");
        	eTime=res.getTime("DateTime");
        }
        else {
        	DB.closeResult(res);
        	throw new Exception("(ProgramCoding_insertLearnerAnsweringRecord確定送出) 在 LearnerProblemRecord[] 找不到 PID="+this.problemId+" 的紀錄");
        }
        
        // The insert integer-divides this total by 1000, so 61500 becomes 61. All free text has
        // its single quotes doubled so that apostrophes stay inside the SQL string literals.
        long time = codeEditor.computeTotal();

        //將學生作答記錄存入DB的LearnerAnswerOfCPN5[]        
        DB.executeUpdate("INSERT INTO LearnerAnswerOfCPN5 "+
        		"(learnerID, PID, AnswerCode, DSExplain, Algorithm ,CorrectOrNot, SpendTime, SpendTimeOnAnswering)" +
        		" VALUES "+
        		"('" + escapeQuotes(learnerId) + "', "+
        		this.problemId+", '"+
        		this.getEditorText().replaceAll("'","''")+"', '"+
        		this.dsArea.getText().replaceAll("'","''")+"', '"+
        		this.reasonArea.getText().replaceAll("'","''")+"', '"+
                 correctOrNot+"', "+
        		" DATEDIFF(second, '"+bTime.toString()+" "+eTime.toString()+'\'' +" ,getdate()) "+
        		", "+ time/1000 + ")");
        
      //將學生作答記錄存入DB的LatestAnsweringProgress[] 
		    	String updtStat = "Update LatestAnsweringProgress set "
		    					+ "AnswerCode='"+this.getEditorText().replaceAll("'","''")+"' , " 
				    	        + "DSExplain='"+this.dsArea.getText().replaceAll("'","''")+"' , "
								+ "Algorithm='"+this.reasonArea.getText().replaceAll("'","''")+"' , "
								+ "NowErrorTimes="+this.errorCount+" , "
							    + "CorrectOrNot='"+correctOrNot+"' "
							    + "where LearnerID='"+escapeQuotes(this.learnerId)+"' "
							    + "and PID="+this.problemId;
			// Writes the same texts and verdict as the insert, plus NowErrorTimes, into the row
			// that the constructor and restoreAnswer read back.
			DB.executeUpdate(updtStat);
        DB.closeResult(res);
    }
    
    
	/**
	 * Joins item texts from the first checked item through the last checked item, each followed by
	 * a newline, including any unchecked items between them. With items 0 to 4 and only 1 and 3
	 * checked, it returns items 1, 2 and 3. With nothing checked, first ends at the count and last
	 * at -1, so the result is an empty string.
	 */
	final String getEditorText(){
		StringBuffer result = new StringBuffer();
		int first = 0;
		int last = codeEditor.getTotalCount()-1;
		while(first < codeEditor.getTotalCount() && !codeEditor.isItemChecked(first)){
			first++;
		}
		while(last >= 0 && !codeEditor.isItemChecked(last)){
			last--;
		}
		for(int i=first; i<=last; i++){
			result.append(codeEditor.getItemText(i)).append("\n");
		}

		return result.toString();
	}
	
	
	/**
	 * Builds a full reference program from the problem's Code and CodePattern.SolutionCode, where
	 * the last row read wins. Each block becomes its answer text when it is R- or r-marked with a
	 * non-empty answer, otherwise "NA". Entries before the first NA and after the last NA are
	 * kept, and the span from the first NA through the last NA is replaced by SolutionCode: [a, b,
	 * NA, c, NA, d] gives a, b, SolutionCode, d, one per line. Returns "" when either code is null
	 * or empty, and throws when no Problem row matches.
	 */
	private static String getSolutionCode(int pid)throws Exception{
			
	  String result = "";
	    //讀出此題真正完整的正確程式碼
		QueryResult rs=DB.executeQuery("SELECT Code FROM Problem WHERE PID="+pid);
		if(rs.next()) {
			String buggyCode = rs.getString("Code");
			DB.closeResult(rs);
			
			//讀出此題抽離出來的正解程式
			String miniSolution = "";
			rs=DB.executeQuery("SELECT SolutionCode FROM CodePattern WHERE PID="+pid);
			while(rs.next()){
				miniSolution = rs.getString("SolutionCode");
			}        
			DB.closeResult(rs);
	
			if(buggyCode != null && miniSolution != null){
				if(buggyCode.length() > 0 && miniSolution.length() > 0){
					//對miniSolution的程式碼做行數對齊
					StringBuffer buggyCodeStr = new StringBuffer(TextEscaper.unescapeText( buggyCode ));
					String[] tempBuggyCode =  buggyCodeStr.toString().split("＄");
					String[] tempMiniSolutionLines = new String[tempBuggyCode.length];
					for(int i = 0; i < tempBuggyCode.length; i++)
					{
						String[] temp = tempBuggyCode[i].split("＃");
						if((temp[0].charAt(0)=='R') || (temp[0].charAt(0)=='r'))
						{
							if( temp.length>=2 && temp[1].length()>0 ) //Question line		
								tempMiniSolutionLines[i] = temp[1];
							else
								tempMiniSolutionLines[i] = "NA";		
						}
						else
							tempMiniSolutionLines[i] = "NA";
					}
		        	
					//找到題目頭尾NA的除標線
					int startNA = 0;
					int endNA = tempMiniSolutionLines.length-1;
					// If no entry is NA, startNA runs past the end and throws
					// ArrayIndexOutOfBoundsException.
					while(!tempMiniSolutionLines[startNA].equalsIgnoreCase("NA")){
						startNA++;
					}
					while(!tempMiniSolutionLines[endNA].equalsIgnoreCase("NA")){
						endNA--;
					}
		
					//把題目確實的正確答案第一行定位在題目頭尾NA的除標線之間
					StringBuffer realCorrectAnswer = new StringBuffer();
					for(int i = 0; i < startNA; i++){
						realCorrectAnswer.append(tempMiniSolutionLines[i]).append("\n");    	    	    	      	
					}
					realCorrectAnswer.append(miniSolution).append("\n");
					for(int i = (endNA+1); i < tempMiniSolutionLines.length; i++){
						realCorrectAnswer.append(tempMiniSolutionLines[i]).append("\n");        	    	
					}
					result = realCorrectAnswer.toString();	
				}    					
			}
		}
		else
		{
			throw new Exception("(CALApplet_get真正完整的正確程式碼) 在題目[] 找不到 PID=" + pid + " 的紀錄");
		}	

		return result;
     }  
	
	
	
	/**
	 * Doubles each single quote so the value stays within a quoted SQL literal; null passes
	 * through as null.
	 */
	private static String escapeQuotes(String value){
		return value == null ? null : value.replaceAll("'", "''");
	}
	
	/**
	 * Treats an answer as empty when, after removing spaces and ASCII @, nothing is left or the
	 * text starts with R＊＃, that is, a first R block with no text before its ＃. A non-empty
	 * remainder shorter than three characters makes substring throw, and a null argument throws at
	 * replaceAll.
	 */
	private static boolean isEmptyAnswer(String answerCode){
		boolean result = false;
		answerCode = answerCode.replaceAll(" ","");
		answerCode = answerCode.replaceAll("@","");
		if(answerCode.equals(""))result=true;
		else{
			String firstS = answerCode.substring(0,3);
			if(firstS.equals("R＊＃"))result=true;
		}
		return result;
	}
   
	
	
	final void showRunError(){
		String correctish = "滑鼠移進程式執行錯誤顯示區，目前內容：\n" + errorArea.getText();
		DB.reset();        
	}
	
	
	/**
	 * Starts the hint panel with initialize, whose exceptions pass to the caller; hideHint stops
	 * it with stopRefresh.
	 */
	final void showHint() throws Exception {
		hintPanel.initialize();
	}
	
	
	final void hideHint() {
		hintPanel.stopRefresh();
	}
	
	
	/**
	 * The pointer handlers catch any Throwable and pass it to E.ShowExceptionDialog with a label
	 * naming the handler, so nothing thrown inside them leaves the handler.
	 */
	void errorList_mouseEntered(MouseEvent e) {
		try {
			DB.reset();
		} catch (Throwable ex) {
			E.ShowExceptionDialog("Exception occurred in jScrollPane訊息.mouseEntered() of CPN5ofA : ", ex);
		}
	}
	
	void errorList_mouseExited(MouseEvent e) {
		try {
			DB.reset();
		} catch (Throwable ex) {
			E.ShowExceptionDialog("Exception occurred in jScrollPane訊息.mouseExited() of CPN5ofA : ", ex);
		}
	}
	
	void codeEditor_mouseEntered(MouseEvent e) {
		try {
			DB.reset();
		} catch (Throwable ex) {
			E.ShowExceptionDialog("Exception occurred in answerZone答案.mouseEntered() of CPN5ofA : ", ex);
		}
	}
	
	void codeEditor_mouseExited(MouseEvent e) {
		try {
			DB.reset();
		} catch (Throwable ex) {
			E.ShowExceptionDialog("Exception occurred in answerZone答案.mouseEntered() of CPN5ofA : ", ex);
		}
	}
	
	/**
	 * Handles the 確定送出 button. It requires both the DS and reason texts, rebuilds lineMap,
	 * compiles the merged answer text, then acts on the compile code and the test verdict. Any
	 * Throwable, including the Exception thrown for a server error reply, restores the cursor and
	 * goes to E.ShowExceptionDialog.
	 */
	void submitButton_actionPerformed(ActionEvent e) {
		try {
			DB.reset();
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			reason = reasonArea.getText();
			dsExplain = dsArea.getText();
			if (!reason.equals("") && !dsExplain.equals("")) {
				errorList.setListData(new Vector());
				splitPane.setDividerLocation(493);
				int editorLineCount = 0;
				int answerLineCount = 0;
				editorLines.clear();
				answerLines.clear();
				lineMap.clear();
				// Index in editorLines where the current block's lines begin, so each block's
				// answer lines are matched only against editor lines from that block onward.
				int blockStart = 0;
				// map each answer line to the matching line number in the editor text
				for (int i = 0; i < lineAnswers.length; i++) {
					// Checked items overwrite their lineAnswers entry with the editor text, so the
					// compiled program mixes the learner's checked blocks with the reference
					// answers of the R blocks. A block that is neither checked nor R-marked still
					// holds null here, which StringReader rejects.
					if (codeEditor.isItemChecked(i)) {
						lineAnswers[i] = codeEditor.getItemText(i);
					}
					// Editor lines from every block so far collect in editorLines, numbered
					// 1-based by editorLineCount.
					LineNumberReader editorReader = new LineNumberReader(new StringReader(codeEditor.getItemText(i)));
					String line;
					while ((line = editorReader.readLine()) != null) {
						editorLineCount++;
						editorLines.add(line);
					}
					LineNumberReader answerReader = new LineNumberReader(new StringReader(lineAnswers[i]));
					int lastMatch = blockStart - 1;
					String answerLine;
					while ((answerLine = answerReader.readLine()) != null) {
						answerLineCount++;
						answerLines.add(answerLine);
						int k;
						for (k = lastMatch + 1; k < editorLines.size() && k >= 0; k++) {
							String editorLine = (String) editorLines.get(k);
							if (answerLine.trim().equals(editorLine.trim())) {
								lineMap.put(String.valueOf(answerLineCount), Integer.valueOf(k + 1));
								lastMatch = k;
								break;
							}
						}
						// The loop reaches this check only when no break occurred, so -1 marks an
						// unmapped line.
						if (k >= editorLines.size()) {
							lineMap.put(String.valueOf(answerLineCount), Integer.valueOf(-1));
						}
					}
					// The next block's lines begin after all the editor lines read so far.
					blockStart = editorLineCount;
				}
				answerLines.trimToSize();
				editorLines.trimToSize();
				answerLines.clear();
				editorLines.clear();
				StringBuffer submitted = new StringBuffer();
				// The compiled text is each lineAnswers entry plus a newline, in order; lineMap
				// keys count the lines of these same entries in the same order.
				for (int i = 0; i < lineAnswers.length; i++) {
					submitted.append(lineAnswers[i] + "\n");
				}
				Vector compileErrors = new Vector();
				Vector compileOutput = new Vector();
				new Vector();
				new Vector();
				CompilerClient judge = new CompilerClient(dbUrl);
				// A result of 0 moves on to testing. Results 4 and 3 only show a dialog and leave
				// errorCount and the records untouched. Any other value saves an E record and
				// lists the errors.
				int compileResult = judge.compileCode(learnerId, problemId, submitted.toString(), "C", false, learnerId, -999,
						compileErrors, compileOutput);
				if (compileResult == 0) {
					// Throws when no Problem row matches, which ends the submit in the catch
					// below.
					getSolutionCode(problemId);
					String pid = Integer.toString(problemId);
					String verdict = judge.fetchTestData(learnerId, pid, "C", false, learnerId, -999);
					// A reply containing "Exception occurred" starting within its first five
					// characters (index 0 to 4) is thrown as a server failure, so no record is
					// saved.
					if (-1 < verdict.indexOf("Exception occurred") && verdict.indexOf("Exception occurred") < 5) {
						throw new Exception("Error occurred on Linux server! \nMessage returned by Linux server is as follows.\n//===\n"
								+ verdict);
					}
					// The Y record is saved with the current errorCount as NowErrorTimes. Only
					// afterwards is the count reset to 0, both in the field and in the database,
					// and the host is then told through submitAnswer(true, false).
					if (verdict.equalsIgnoreCase("Right")) {
						saveAnswerRecord("Y");
						errorCount = 0;
						DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + errorCount + " where LearnerID='"
								+ escapeQuotes(learnerId) + "' and PID=" + problemId);
						codeEditor.updateItems();
						codeEditor.refreshItems();
						JOptionPane.showMessageDialog(this, "恭喜你答對了!!");
						host.submitAnswer(true, false);
					} else if (verdict.equalsIgnoreCase("Statement")) {
						saveAnswerRecord("S");
						codeEditor.updateItems();
						codeEditor.refreshItems();
						JOptionPane.showMessageDialog(this, "Statement object cannot be created。", "錯誤",
								JOptionPane.ERROR_MESSAGE);
					} else if (verdict.equalsIgnoreCase("TimeOut")) {
						saveAnswerRecord("T");
						codeEditor.updateItems();
						codeEditor.refreshItems();
						JOptionPane.showMessageDialog(this, "你寫的程式在限定時間內沒有任何回應，可能有包含無窮迴圈或其它的Bug。", "錯誤",
								JOptionPane.ERROR_MESSAGE);
					} else if (verdict.equalsIgnoreCase("Error") || verdict.equalsIgnoreCase("fail")) {
						saveAnswerRecord("A");
						codeEditor.updateItems();
						codeEditor.refreshItems();
						JOptionPane.showMessageDialog(this, "你寫的程式在檢查的過程中發生異常終止，請再試一次或是通知助教。", "錯誤",
								JOptionPane.ERROR_MESSAGE);
					} else if (verdict.equalsIgnoreCase("Wrong")) {
						errorCount++;
						// In this branch, the attempt counts as failed once errorCount reaches
						// maxErrorTimes. With a limit of 3, the third wrong answer fails.
						if (errorCount >= maxErrorTimes) {
							// The "F" record is saved with the final count first. The count is
							// then reset to 0 in the database, so the next attempt starts fresh.
							saveAnswerRecord("F");
							codeEditor.updateItems();
							codeEditor.refreshItems();
							errorCount = 0;
							DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + errorCount
									+ " where LearnerID='" + escapeQuotes(learnerId) + "' and PID=" + problemId);
							JOptionPane.showMessageDialog(this, "你已超過可答錯的次數", "錯誤", JOptionPane.ERROR_MESSAGE);
							host.submitAnswer(false, true);
						} else {
							// Below the limit, the new count is written first and the W record
							// then stores the same count: with a limit of 3 and a previous count
							// of 1, the count becomes 2 and the W row stores 2.
							DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + errorCount
									+ " where LearnerID='" + escapeQuotes(learnerId) + "' and PID=" + problemId);
							saveAnswerRecord("W");
							codeEditor.updateItems();
							codeEditor.refreshItems();
							JOptionPane.showMessageDialog(this, "你的答案錯誤，且無法通過測試，不給看測試數據!", "錯誤",
									JOptionPane.ERROR_MESSAGE);
						}
					} else {
						// the verdict holds input, expected output and actual output separated by ＠
						errorCount++;
						// The reply is trimmed before splitting, and missing parts become empty
						// strings: "5＠10" gives input 5, expected output 10 and an empty actual
						// output. Only the input goes through unescapeText.
						String[] parts = verdict.trim().split("＠");
						String input = parts[0];
						String expected = parts.length > 1 ? parts[1] : "";
						String actual = parts.length > 2 ? parts[2] : "";
						StringBuffer inputText = new StringBuffer(TextEscaper.unescapeText(input));
						errorArea.setText("當" + inputText.toString() + "\n\n時，正確的輸出內容應該是：\n\n" + expected
								+ "\n\n而你的程式輸出的內容為：\n\n" + actual);
						// The same limit rule as the Wrong branch, but with the letters F and N,
						// and errorArea already shows the failing case.
						if (errorCount >= maxErrorTimes) {
							saveAnswerRecord("F");
							codeEditor.updateItems();
							codeEditor.refreshItems();
							errorCount = 0;
							DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + errorCount
									+ " where LearnerID='" + escapeQuotes(learnerId) + "' and PID=" + problemId);
							JOptionPane.showMessageDialog(this, "你已超過可答錯的次數", "錯誤", JOptionPane.ERROR_MESSAGE);
							host.submitAnswer(false, true);
						} else {
							DB.executeUpdate("Update LatestAnsweringProgress set NowErrorTimes=" + errorCount
									+ " where LearnerID='" + escapeQuotes(learnerId) + "' and PID=" + problemId);
							saveAnswerRecord("N");
							codeEditor.updateItems();
							codeEditor.refreshItems();
							JOptionPane.showMessageDialog(this, "你的答案錯誤！請看測試數據的結果。");
						}
					}
				} else if (compileResult == 4) {
					JOptionPane.showMessageDialog(this, "你寫的程式無法在限定時間內compile完成，請再按一次[確定送出]。", "錯誤",
							JOptionPane.ERROR_MESSAGE);
				} else if (compileResult == 3) {
					JOptionPane.showMessageDialog(this, "Parameter Error!請通知助教!謝謝!", "錯誤", JOptionPane.ERROR_MESSAGE);
				} else {
					saveAnswerRecord("E");
					if (compileErrors.size() > 0) {
						// replace the compiler's line numbers with the editor's line numbers
						for (int i = 0; i < compileErrors.size(); i++) {
							String message = (String) compileErrors.get(i);
							// Each message must contain the full-width colon ：. The text before it
							// is the compiler's line number, used as the lineMap key, and the
							// detail keeps the colon at its start. A message without ： makes
							// substring(0, -1) throw.
							String lineNo = message.substring(0, message.indexOf("：")).trim();
							String detail = message.substring(message.indexOf("：")).trim();
							Integer editorLineNo = (Integer) lineMap.get(lineNo);
							if (editorLineNo != null && editorLineNo.intValue() >= 0) {
								String padding = "";
								if (editorLineNo.intValue() >= 100) {
									padding = " ";
								} else if (editorLineNo.intValue() >= 10) {
									padding = "  ";
								} else if (editorLineNo.intValue() < 10) {
									padding = "   ";
								}
								compileErrors.set(i, padding + editorLineNo.toString() + detail);
							} else {
								compileErrors.set(i, "    " + detail);
							}
						}
						errorList.setListData(compileErrors);
						splitPane.setDividerLocation(450);
					}
					JOptionPane.showMessageDialog(this, "您的程式有compile error!!", "錯誤", JOptionPane.ERROR_MESSAGE);
				}
			} else {
				// Each empty field gets its own dialog, so both dialogs appear when both fields
				// are empty.
				if (reason.equals("")) {
					JOptionPane.showMessageDialog(this, "原因沒填不給你送出!");
				}
				if (dsExplain.equals("")) {
					JOptionPane.showMessageDialog(this, "DS沒填不給你送出!");
				}
			}
			repaint();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		} catch (Throwable ex) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			E.ShowExceptionDialog("Exception occurred in jButton確定送出.actionPerformed() of CPN5ofA : ", ex);
		}
	}
	
	/**
	 * Reverts the editor to the problem's Code through loadProblemCode, leaving the DS and reason
	 * texts and errorCount as they are. loadProblemCode has already set the items, so setItems
	 * runs a second time only when the editor has items.
	 */
	void cancelButton_actionPerformed(ActionEvent e) {
		try {
			if (mode == 1) {
				DB.reset();
				Toolkit.getDefaultToolkit().beep();
				loadProblemCode();
				if (codeEditor.getTotalCount() > 0) {
					codeEditor.setItems(codeLines, false);
					codeEditor.layoutItems();
				}
			}
		} catch (Throwable ex) {
			E.ShowExceptionDialog("Exception occurred in jButton取消重寫.actionPerformed() of CPN5ofA : ", ex);
		}
	}
	
	/**
	 * Stores the current editor in TempCode, in the same block format the loaders read. The
	 * reference answers come from the learner row's Code column: the text between each ＃ and the
	 * next ＄ is collected, each followed by ＃, so "R＊x＃a＄R＊y＃b＄" yields "a＃b＃".
	 */
	void saveButton_actionPerformed(ActionEvent e) {
		try {
			String answers = "";
			String sql = "SELECT * FROM LatestAnsweringProgress WHERE LearnerID='" + escapeQuotes(learnerId) + "' AND PID=" + problemId + "";
			QueryResult rs = DB.executeQuery(sql);
			if (rs.next()) {
				String savedCode = rs.getString("Code");
				StringBuffer saved = new StringBuffer(savedCode);
				int pos = 0;
				// A ＃ with no ＄ after it ends the scan, and the > 0 tests mean a ＃ at index 0 is
				// not picked up.
				while ((pos = saved.indexOf("＃", pos)) > 0) {
					int end;
					if ((end = saved.indexOf("＄", pos)) > 0) {
						answers = answers + saved.substring(pos + 1, end) + "＃";
						pos = end;
					} else {
						break;
					}
				}
			}
			DB.closeResult(rs);
			StringBuffer answerBuffer = new StringBuffer(TextEscaper.unescapeText(answers));
			String blockSeparator = "＄";
			String answerSeparator = "＃";
			String markSeparator = "＊";
			StringBuffer newCode = new StringBuffer();
			int answerStart = 0;
			int answerEnd = 0;
			// Each item is written as mark E if checked or R if not, then ＊, its text (three
			// newlines when empty), ＃, and then its own text again when checked or the next stored
			// answer when unchecked. Both paths advance through answerBuffer, so answers stay
			// aligned with item positions: a checked item x and an unchecked item y, with stored
			// "a＃b＃", give "E＊x＃x＄R＊y＃b＄".
			for (int i = 0; i < codeEditor.getTotalCount(); i++) {
				newCode.append(codeEditor.isItemChecked(i) ? "E" : "R");
				newCode.append(markSeparator);
				newCode.append(codeEditor.getItemText(i).length() > 0 ? codeEditor.getItemText(i) : "\n\n\n");
				newCode.append(answerSeparator);
				if (codeEditor.isItemChecked(i)) {
					newCode.append(codeEditor.getItemText(i).length() > 0 ? codeEditor.getItemText(i) : "\n\n\n");
					if ((answerEnd = answerBuffer.indexOf("＃", answerEnd)) > 0) {
						answerStart = answerEnd + 1;
						answerEnd++;
					}
				} else if ((answerEnd = answerBuffer.indexOf("＃", answerEnd)) > 0) {
					newCode.append(answerBuffer.substring(answerStart, answerEnd));
					answerStart = answerEnd + 1;
					answerEnd++;
				}
				newCode.append(blockSeparator);
			}
			// The block text goes through escapeNewlines here, and the retrieve handler reverses
			// it with unescapeNewlines.
			DB.executeUpdate("Update LatestAnsweringProgress set TempCode = '" + TextEscaper.escapeNewlines(newCode.toString())
					+ "' where LearnerID = '" + escapeQuotes(learnerId) + "' and PID = " + problemId);
		} catch (Throwable ex) {
			E.ShowExceptionDialog("Exception occurred in jButton記錄答案.actionPerformed() of CPN5ofA : ", ex);
		}
	}
	
	/**
	 * Reloads the editor from the TempCode written by the save handler, or from the problem's Code
	 * when TempCode is null, using the same split into codeLines and lineAnswers. The DS and
	 * reason texts are not changed.
	 */
	void retrieveButton_actionPerformed(ActionEvent e) {
		try {
			if (mode == 1) {
				String editorState = "按下取回答案的按鈕，此時答案區的狀態為：\n" + getEditorText();
				DB.reset();
				Toolkit.getDefaultToolkit().beep();
				String code = "";
				String tempCode = "";
				QueryResult rs = DB.executeQuery("SELECT * FROM LatestAnsweringProgress WHERE LearnerID='" + escapeQuotes(learnerId)
						+ "' and PID=" + problemId);
				if (rs.next()) {
					rs.getString("DSExplain");
					rs.getString("Algorithm");
					tempCode = rs.getString("TempCode");
				}
				DB.closeResult(rs);
				if (tempCode != null) {
					code = tempCode;
				} else {
					QueryResult problemRes = DB.executeQuery("SELECT * FROM Problem WHERE PID=" + problemId);
					if (problemRes.next()) {
						code = problemRes.getString("Code");
					}
					DB.closeResult(problemRes);
				}
				codeLines = new StringBuffer(TextEscaper.unescapeNewlines(code)).toString().split("＄");
				lineAnswers = new String[codeLines.length];
				for (int i = 0; i < codeLines.length; i++) {
					String[] temp = codeLines[i].split("＃");
					codeLines[i] = temp[0];
					if ((temp[0].charAt(0) == 'R') || (temp[0].charAt(0) == 'r')) {
						if (temp.length >= 2 && temp[1].length() > 0)
							lineAnswers[i] = temp[1];
						else
							lineAnswers[i] = temp[0];
					}
				}
				// Items are replaced only when the editor already has some.
				if (codeEditor.getTotalCount() > 0) {
					codeEditor.setItems(codeLines, false);
					codeEditor.layoutItems();
				}
			}
		} catch (Throwable ex) {
			E.ShowExceptionDialog("Exception occurred in jButton取回答案.actionPerformed() of CPN5ofA : ", ex);
		}
	}
	
	void reasonArea_mouseEntered(MouseEvent e) {
		try {
			// The enter time is kept in reasonStartTime so the exit handler can measure the stay.
			reasonStartTime = new Date();
			String note = problemId + "游標移進作答的<原因>區塊";
			DB.reset();
		} catch (Throwable ex) {
			E.ShowExceptionDialog("Exception occurred in jTextArea原因.mouseEntered() of CPN5ofA : ", ex);
		}
	}
	
	void reasonArea_mouseExited(MouseEvent e) {
		try {
			reasonEndTime = new Date();
			// stayed is the milliseconds between this exit and the latest enter; leaving 2500 ms
			// after entering gives 2500.
			long stayed = reasonEndTime.getTime() - reasonStartTime.getTime() + 0L;
			String note = "游標離開作答的<原因>區塊，共停留了" + stayed + "毫秒";
			DB.reset();
		} catch (Throwable ex) {
			E.ShowExceptionDialog("Exception occurred in jTextArea原因.mouseExited() of CPN5ofA : ", ex);
		}
	}
	
	void errorArea_mouseEntered(MouseEvent e) {
		try {
			// Both error-area handlers go through showRunError and use the same catch pattern as
			// the other handlers.
			showRunError();
		} catch (Throwable ex) {
			E.ShowExceptionDialog("Exception occurred in jTextArea程式錯誤.mouseEntered() of CPN5ofA : ", ex);
		}
	}
	
	void errorArea_mouseExited(MouseEvent e) {
		try {
			showRunError();
		} catch (Throwable ex) {
			E.ShowExceptionDialog("Exception occurred in jTextArea程式錯誤.mouseEntered() of CPN5ofA : ", ex);
		}
	}
}
