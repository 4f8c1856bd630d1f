/*
 * Swing panel in which a learner writes test input data sets for the fixed program of one problem,
 * saves them to the database, runs the program on a chosen set through a web page, and finally
 * ends answering. The constructor builds the layout, then reads the learner's progress row to get
 * the target flag, week number, problem name and whether the panel is read-only, loads the problem
 * text and code, and fills the list of the learner's saved sets. Selecting a list entry sets
 * selectedTestDataId and copies that set's content and reason into the two text areas. Delete, run
 * and update act on that id, so a selection must come first. Insert, delete and update change the
 * table and then call refreshTestDataList to rebuild the list, and update also appends a history
 * row built from the values the constructor loaded.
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
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

public final class TestDataPanel2 extends JPanel {

    /**
     * Read once, when the panel is created; the run action appends the page name "datatest.jsp" to
     * it, so it is expected to end with a path separator.
     */
    String baseUrl = DB.getServerUrl();
    /**
     * Numeric id of the selected set, kept as text because it is pasted straight into SQL; empty
     * until a list entry is selected.
     */
    String selectedTestDataId = "";
    String learnerId = "";
    int problemId = 0;
    String problemContent = "";
    String code = "";
    private String learnerName = "";
    /**
     * Holds display strings of the form "TestData <id>", in ascending id order, and doubles as the
     * JList data, so its size is the number of saved sets.
     */
    Vector testDataItems = new Vector();
    int weekNo = 0;
    private boolean isTargetFlag = false;
    /**
     * Mirrors isTargetFlag as 1 or 0 so it can be written as a number into the history insert.
     */
    int targetCode = 0;
    String problemName = "";
    /**
     * Set to false in the constructor when the progress row is marked finished; it then blocks
     * editing controls and stops selection from enabling the save and delete-labelled buttons.
     */
    boolean editable = true;
    CalMainFrame parentWindow = null;
    private JButton runButton;
    JButton updateTestDataButton;
    private JButton insertButton;
    private JButton submitButton;
    JButton saveTestDataButton;
    private JLabel statusLabel;
    JList testDataListView;
    private JPanel runPanel;
    private JPanel submitPanel;
    private JPanel rightPanel;
    private JPanel outputPanel;
    private JPanel editorPanel;
    private JPanel codePanel;
    private JPanel inputPanel;
    private JPanel statusPanel;
    private JPanel listPanel;
    private JPanel reasonPanel;
    private JPanel updatePanel;
    private JPanel insertPanel;
    private JPanel savePanel;
    private JScrollPane outputScroll;
    private JScrollPane codeScroll;
    private JScrollPane inputScroll;
    private JScrollPane testListScroll;
    private JScrollPane reasonScroll;
    JTextArea codeArea;
    JTextArea inputArea;
    JTextArea reasonArea;
    private WaterBallPanel editor;

    /**
     * Builds no components, so every component field stays null; only the four-argument
     * constructor produces a usable panel.
     */
    public TestDataPanel2() {
    }

    /**
     * The panel must be built before the queries run, because the query results are written into
     * codeArea, the list and the editor.
     */
    public TestDataPanel2(CalMainFrame parentWindow, String learnerId, int problemId, String learnerName) {
        //{{INIT_CONTROLS
        codePanel = new JPanel();
        codeScroll = new JScrollPane();
        codeArea = new JTextArea();
        listPanel = new JPanel();
        testListScroll = new JScrollPane();
        testDataListView = new JList();
        insertPanel = new JPanel();
        insertButton = new JButton();
        updatePanel = new JPanel();
        updateTestDataButton = new JButton();
        runPanel = new JPanel();
        runButton = new JButton();
        submitPanel = new JPanel();
        submitButton = new JButton();
        inputPanel = new JPanel();
        inputScroll = new JScrollPane();
        inputArea = new JTextArea();
        reasonPanel = new JPanel();
        reasonScroll = new JScrollPane();
        reasonArea = new JTextArea();
        rightPanel = new JPanel();
        outputPanel = new JPanel();
        outputScroll = new JScrollPane();
        editorPanel = new JPanel();
        editor = new WaterBallPanel();
        statusPanel = new JPanel();
        statusLabel = new JLabel();
        savePanel = new JPanel();
        saveTestDataButton = new JButton();
        //}}

        setLayout(new GridBagLayout());
        // The outer grid puts the code panel and the list in the first two columns, the action
        // buttons stacked in column 2 at rows 0 to 4, and the input and reason areas in rows 5 and
        // 6 spanning two columns.
        setMinimumSize(new Dimension(950, 540));
        codePanel.setLayout(new BorderLayout());
        codePanel.setMinimumSize(new Dimension(350, 500));
        codePanel.setPreferredSize(new Dimension(300, 500));
        codeScroll.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "程式碼", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 13), new Color(0, 0, 0)));
        codeScroll.setMinimumSize(new Dimension(0, 0));
        codeScroll.setPreferredSize(new Dimension(0, 0));
        codeArea.setColumns(20);
        codeArea.setEditable(false);
        codeArea.setRows(5);
        codeScroll.setViewportView(codeArea);
        codePanel.add(codeScroll, BorderLayout.CENTER);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridheight = 7;
        add(codePanel, gridBagConstraints);
        listPanel.setLayout(new BorderLayout());
        listPanel.setMinimumSize(new Dimension(230, 300));
        listPanel.setPreferredSize(new Dimension(230, 300));
        testListScroll.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "測試數據列表", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 13), new Color(0, 0, 0)));
        testListScroll.setMinimumSize(new Dimension(0, 0));
        testListScroll.setPreferredSize(new Dimension(0, 0));
        // The listener receives this panel, so it can reach the list and the handler methods
        // below.
        testDataListView.addListSelectionListener(new TestDataPanel2SelectionListener(this));
        testListScroll.setViewportView(testDataListView);
        listPanel.add(testListScroll, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridheight = 5;
        add(listPanel, gridBagConstraints);
        insertPanel.setLayout(new BorderLayout());
        insertPanel.setMinimumSize(new Dimension(120, 60));
        insertPanel.setPreferredSize(new Dimension(120, 60));
        insertButton.setText("新增測試數據");
        insertButton.setMaximumSize(new Dimension(120, 60));
        insertButton.setMinimumSize(new Dimension(120, 60));
        insertButton.setPreferredSize(new Dimension(120, 60));
        insertButton.addActionListener(new TestDataPanel2Button1Listener(this));
        insertPanel.add(insertButton, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        add(insertPanel, gridBagConstraints);
        updatePanel.setLayout(new BorderLayout());
        updatePanel.setMinimumSize(new Dimension(120, 60));
        updatePanel.setPreferredSize(new Dimension(120, 60));
        updateTestDataButton.setText("刪除測試數據");
        // Starts disabled because nothing is selected yet; the constructor disables it again after
        // the list is filled.
        updateTestDataButton.setEnabled(false);
        updateTestDataButton.setMaximumSize(new Dimension(100, 60));
        updateTestDataButton.setMinimumSize(new Dimension(100, 60));
        updateTestDataButton.setPreferredSize(new Dimension(100, 60));
        updateTestDataButton.addActionListener(new TestDataPanel2Button2Listener(this));
        updatePanel.add(updateTestDataButton, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        add(updatePanel, gridBagConstraints);
        runPanel.setLayout(new BorderLayout());
        runPanel.setMinimumSize(new Dimension(120, 60));
        runPanel.setPreferredSize(new Dimension(120, 60));
        runButton.setText("執行此組數據");
        runButton.setMaximumSize(new Dimension(100, 60));
        runButton.setMinimumSize(new Dimension(100, 60));
        runButton.setPreferredSize(new Dimension(100, 60));
        runButton.addActionListener(new TestDataPanel2Button3Listener(this));
        runPanel.add(runButton, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        add(runPanel, gridBagConstraints);
        submitPanel.setLayout(new BorderLayout());
        submitPanel.setMinimumSize(new Dimension(120, 60));
        submitPanel.setPreferredSize(new Dimension(120, 60));
        submitButton.setText("結束答題");
        submitButton.setMaximumSize(new Dimension(100, 60));
        submitButton.setMinimumSize(new Dimension(100, 60));
        submitButton.setPreferredSize(new Dimension(100, 60));
        submitButton.addActionListener(new TestDataPanel2Button4Listener(this));
        submitPanel.add(submitButton, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        add(submitPanel, gridBagConstraints);
        inputPanel.setLayout(new BorderLayout());
        inputPanel.setMinimumSize(new Dimension(300, 100));
        inputPanel.setPreferredSize(new Dimension(350, 100));
        inputScroll.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "請在此輸入測試數據，輸入完請按\"新增測試數據鈕\"", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 13), new Color(0, 0, 0)));
        inputScroll.setMinimumSize(new Dimension(0, 0));
        inputScroll.setPreferredSize(new Dimension(0, 0));
        inputArea.setColumns(20);
        inputArea.setRows(5);
        inputScroll.setViewportView(inputArea);
        inputPanel.add(inputScroll, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        add(inputPanel, gridBagConstraints);
        reasonPanel.setLayout(new BorderLayout());
        reasonPanel.setMinimumSize(new Dimension(350, 100));
        reasonPanel.setPreferredSize(new Dimension(350, 100));
        reasonScroll.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "輸入此數據的原因", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 13), new Color(0, 0, 0)));
        reasonScroll.setMinimumSize(new Dimension(0, 0));
        reasonScroll.setPreferredSize(new Dimension(0, 0));
        reasonArea.setColumns(20);
        reasonArea.setRows(5);
        reasonScroll.setViewportView(reasonArea);
        reasonPanel.add(reasonScroll, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        add(reasonPanel, gridBagConstraints);
        rightPanel.setLayout(new GridBagLayout());
        rightPanel.setMinimumSize(new Dimension(300, 540));
        rightPanel.setPreferredSize(new Dimension(300, 540));
        rightPanel.setRequestFocusEnabled(false);
        outputPanel.setLayout(new BorderLayout());
        outputPanel.setMinimumSize(new Dimension(300, 480));
        outputPanel.setPreferredSize(new Dimension(300, 480));
        outputScroll.setMinimumSize(new Dimension(0, 0));
        outputScroll.setPreferredSize(new Dimension(0, 0));
        outputPanel.add(outputScroll, BorderLayout.CENTER);
        rightPanel.add(outputPanel, new GridBagConstraints());
        editorPanel.setLayout(new BorderLayout());
        editorPanel.setBackground(Color.green);
        editorPanel.setMinimumSize(new Dimension(300, 60));
        editorPanel.setPreferredSize(new Dimension(300, 60));
        editor.setMinimumSize(new Dimension(300, 60));
        editorPanel.add(editor, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        rightPanel.add(editorPanel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridheight = 8;
        add(rightPanel, gridBagConstraints);
        statusPanel.setLayout(new BorderLayout());
        statusPanel.setMinimumSize(new Dimension(650, 40));
        statusPanel.setPreferredSize(new Dimension(650, 40));
        statusLabel.setBackground(Color.gray);
        statusPanel.add(statusLabel, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // A gridwidth of -1 is GridBagConstraints.RELATIVE, which makes the status bar run up to
        // the next-to-last cell of its row.
        gridBagConstraints.gridwidth = -1;
        add(statusPanel, gridBagConstraints);
        savePanel.setLayout(new BorderLayout());
        savePanel.setMinimumSize(new Dimension(120, 60));
        savePanel.setPreferredSize(new Dimension(120, 60));
        saveTestDataButton.setText("更新測試數據");
        saveTestDataButton.setMaximumSize(new Dimension(100, 60));
        saveTestDataButton.setMinimumSize(new Dimension(100, 60));
        saveTestDataButton.setPreferredSize(new Dimension(100, 60));
        saveTestDataButton.addActionListener(new SettingsPanelActionListener(this));
        savePanel.add(saveTestDataButton, BorderLayout.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        add(savePanel, gridBagConstraints);

        // Stored before the queries below, since each SQL string is built from these fields.
        this.parentWindow = parentWindow;
        this.learnerId = learnerId;
        this.problemId = problemId;
        this.learnerName = learnerName;

        // Only the progress row of this learner and problem is read; if several rows match, the
        // loop leaves the values from the last one.
        String getTargetCode =	"SELECT * FROM LatestAnsweringProgress "
        	  					+ "WHERE LearnerID='" + learnerId + "' AND PID=" + this.problemId + "";
        QueryResult result;
    	if ((result = DB.executeQuery(getTargetCode)) != null) {
	    	while(result.next()) {
	    		// Both the boolean and its numeric copy targetCode are kept; for example isTarget
	    		// true gives targetCode 1 in the later history insert.
	    		this.isTargetFlag = result.getBoolean("isTarget");
	    		if (isTargetFlag) {
	    			this.targetCode = 1;
	    		}
	    		else {
	    			this.targetCode = 0;
	    		}
	    		weekNo = result.getInt("WeekNo");
	    		if (result.getString("CorrectOrNot").equals("C") || result.getString("CorrectOrNot").equals("Y")) {	//answers marked C or Y are read-only
	    			editable = false;
	    		}
	    		problemName = result.getString("ProblemName");
	    	}
	    }
	    // The result is closed whether or not the query returned one.
	    DB.closeResult(result);

        // Fills problemContent, which is used only when update writes a history row.
        loadProblemContent();

        String getProblemPid =	"SELECT * FROM Problem "
								+ "WHERE PID=" + this.problemId + "";
        // Only the first Problem row for this id is used; its code is kept in code for the history
        // insert and also shown read-only in codeArea.
        if ((result = DB.executeQuery(getProblemPid)) != null && result.next()) {
            this.code = result.getString("Code");
            this.codeArea.setText(code);	//程式碼
        }
        DB.closeResult(result);

        // Filling the list here lets the learner see and pick earlier sets straight away.
        refreshTestDataList();
        editor.setSenderPid(this.learnerId, this.problemId);
        editor.setSender(this.learnerId, this.learnerName);
        
        // Both list-dependent buttons start off; the list handler enables them only when an entry
        // is selected and the panel is editable.
        saveTestDataButton.setEnabled(false);
        updateTestDataButton.setEnabled(false);	//enabled once a test data set is selected
        // When the answer is already marked finished, every control that writes or runs is
        // switched off, leaving only browsing of the saved sets.
        if (!editable) {
        	insertButton.setEnabled(false);
        	runButton.setEnabled(false);
        	submitButton.setEnabled(false);
        	inputArea.setEditable(false);
        	reasonArea.setEditable(false);
        }

    	repaint();
    }

    /**
     * Keeps the last ProblemContent returned for this id; if no row matches, problemContent stays
     * at its previous value, empty by default.
     */
    private void loadProblemContent() {
    	QueryResult result;
    	String getContent = 
			"SELECT ProblemContent FROM Problem "
			+ "WHERE PID=" + this.problemId + "";
		if ((result = DB.executeQuery(getContent)) != null) {
	    	while (result.next()) {
	    		this.problemContent = result.getString("ProblemContent");
	    	}
		}
		DB.closeResult(result);
    }

    /**
     * Rebuilds the list from the database rather than patching it, so it always matches the stored
     * sets after an insert, delete or update; for ids 1, 2 and 5 the list shows "TestData 1",
     * "TestData 2" and "TestData 5".
     */
    final void refreshTestDataList() {
    	QueryResult result1;
        testDataItems.removeAllElements();	//clean testDataList up
        String getTestDataIDFromDB0 =	"SELECT TestDataSetID FROM LearnerAnswerOfCPN4 "
									+ "WHERE LearnerID='" + learnerId + "' AND PID=" + this.problemId + " "
									+ "ORDER BY TestDataSetID";

	if ((result1 = DB.executeQuery(getTestDataIDFromDB0)) != null) {
            while(result1.next()) {
                int b1 = result1.getInt("TestDataSetID");
                testDataItems.addElement("TestData " + String.valueOf(b1) + "");
            }
            DB.closeResult(result1);
            // Replacing the JList model also clears the list's selection, so a set must be picked
            // again after any refresh.
            testDataListView.setListData(testDataItems);
	}
    }

    /**
     * Shows a two-button dialog and returns true only when the first button is chosen; cancelling
     * or closing the dialog returns a different index, so the result is false.
     */
    final boolean confirm(String text) {
        JLabel label = new JLabel(text);
        String[] buttons = new String[2];
        buttons[0] = "確定"; //okayButtonText
        buttons[1] = "取消"; //cancelButtonText
        int result = JOptionPane.showOptionDialog(this, label, "CAL教學系統", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, buttons, buttons[0]);
        if (result == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delegates to the editor panel; any exception from its start-up is passed on to the caller.
     */
    final void runEditor() throws Exception {
        editor.initialize();
    }

    /**
     * Delegates to the editor panel to stop its refreshing.
     */
    final void resetEditor() {
        editor.stopRefresh();
    }

    /**
     * Runs on every selection change, including the change to no selection that a list refresh
     * causes.
     */
    void testDataListValueChanged(ListSelectionEvent event) {
        try {
            String selectedValue;
            // With no selection, both buttons that need an id are disabled and nothing is loaded,
            // so the text areas keep whatever they held.
            if ((selectedValue = (String) testDataListView.getSelectedValue()) == null) {
                saveTestDataButton.setEnabled(false);
                updateTestDataButton.setEnabled(false);
                return;
            }
            // "TestData " is nine characters long, so for the entry "TestData 12" the id becomes
            // "12".
            selectedTestDataId = selectedValue.substring(9);	//strip the "TestData " prefix
            // On a read-only panel the buttons stay disabled, but the set's content is still
            // loaded for viewing.
            if (editable) {
                saveTestDataButton.setEnabled(true);
                updateTestDataButton.setEnabled(true);
            }
            QueryResult result = DB.executeQuery("SELECT TestDataContent, TestDataReason FROM LearnerAnswerOfCPN4 "
                    + "WHERE LearnerID='" + learnerId + "' AND PID=" + problemId + " AND TestDataSetID=" + selectedTestDataId);
            // Only the first matching row is shown; if none matches, the text areas are left
            // unchanged.
            if (result.next()) {
                inputArea.setText(result.getString("TestDataContent"));
                reasonArea.setText(result.getString("TestDataReason"));
                repaint();
            }
            DB.closeResult(result);
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jListTestData.ListSelection.valueChanged() of Component_4a : ", e);
        }
    }

    /**
     * Both text areas must be non-blank after trimming before anything is written; each check
     * shows an error dialog and returns early.
     */
    void insertTestDataActionPerformed(ActionEvent event) {
        try {
            if (inputArea.getText().trim().equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(this, "請輸入 InputData 的值!!", "CAL教學系統", JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (reasonArea.getText().trim().equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(this, "請輸入使用這組 InputData 的理由!!", "CAL教學系統", JOptionPane.ERROR_MESSAGE);
                return;
            }
            String getLastGivenTime = "SELECT TOP 1 GivenDateTime FROM LearnerProblemRecord "
                    + "WHERE LearnerID='" + learnerId + "' AND PID=" + problemId + " ORDER BY LocalNo DESC";
            QueryResult lastIdResult = DB.executeQuery("SELECT TOP 1 TestDataSetID FROM LearnerAnswerOfCPN4 "
                    + "WHERE LearnerID='" + learnerId + "' AND PID=" + problemId + " ORDER BY TestDataSetID DESC");
            // The new id is one more than the largest stored id, or 1 when the learner has no sets
            // for this problem; for example, stored ids 1, 2 and 5 give 6, so gaps left by
            // deletions are not reused.
            int nextId = 1;
            QueryResult givenTimeResult = DB.executeQuery(getLastGivenTime);
            if (lastIdResult.next()) {
                nextId = lastIdResult.getInt("TestDataSetID") + 1;
            }
            DB.closeResult(lastIdResult);
            // Single quotes in the typed text are doubled so they stay inside the SQL string
            // literals; for example, "it's" is stored as "it's" rather than ending the literal.
            DB.executeUpdate("INSERT INTO LearnerAnswerOfCPN4(LearnerID, PID, TestDataSetID, TestDataContent, TestDataReason) VALUES ( '"
                    + learnerId + "', " + problemId + ", " + nextId + ", '" + inputArea.getText().replaceAll("'", "''") + "', '"
                    + reasonArea.getText().replaceAll("'", "''") + "')");
            JOptionPane.showMessageDialog(this, "新增資料庫完畢!!");
            inputArea.setText("");
            reasonArea.setText("");
            // The text areas are cleared and the list rebuilt so the new set appears as its own
            // entry.
            refreshTestDataList();
            DB.closeResult(givenTimeResult);
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButtonInsertTestData.actionPerformed() of Component_4a : ", e);
        }
    }

    /**
     * Deletes the set whose id was last stored by the selection handler, after the learner
     * confirms.
     */
    void deleteTestDataActionPerformed(ActionEvent event) {
        try {
            String deleteTestData = "DELETE FROM LearnerAnswerOfCPN4 WHERE LearnerID='" + learnerId + "' AND PID=" + problemId
                    + " AND TestDataSetID=" + selectedTestDataId;
            if (confirm("確定要刪除資料庫記錄嗎？\n\n")) {
                DB.executeUpdate(deleteTestData);
            }
            // These steps run whether or not the deletion was confirmed, so cancelling still
            // empties both text areas and rebuilds the list.
            inputArea.setText("");
            reasonArea.setText("");
            refreshTestDataList();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButtonDeleteTestData.actionPerformed() of Component_4a : ", e);
        }
    }

    /**
     * Requires at least one saved set and a selected entry; both checks show a message and return
     * early.
     */
    void checkTestDataActionPerformed(ActionEvent event) {
        try {
            if (testDataItems.size() <= 0) {
                JOptionPane.showMessageDialog(null, "請先建立測試數據!!");
                return;
            }
            if (testDataListView.isSelectionEmpty()) {
                JOptionPane.showMessageDialog(null, "請先選擇一個要套用的測試數據!!");
                return;
            }
            // Sends the displayed program code with single quotes doubled, together with the
            // learner, problem and selected set id.
            String escapedCode = codeArea.getText().replaceAll("'", "''");
            ArrayList params = new ArrayList();	//alternating parameter names and values
            params.add("LearnerID");
            params.add(learnerId);
            params.add("PID");
            params.add(String.valueOf(problemId));
            params.add("Code");
            params.add(escapedCode);
            params.add("TestDataSetID");
            params.add(selectedTestDataId);
            // The list holds name-value pairs in turn, for example "PID" followed by "7", which
            // the helper sends to the page; the list is emptied once the reply is back.
            String response = HttpHelper.fetchContent(baseUrl + "datatest.jsp", params);
            params.clear();
            String trimmed = response.trim();
            // The reply is split on the full-width "＠" character; field 0 is shown as the test
            // input and field 2 as the program output, and field 1 is not displayed.
            String[] parts = trimmed.trim().split("＠");
            // At least three fields are needed; for example the reply "3＠x＠9" shows input "3" and
            // output "9", while a reply with fewer fields falls through to the raw-text message.
            if (parts.length >= 3) {
                String testInput = parts[0];
                String programOutput = parts[2];
                JOptionPane.showMessageDialog(this,
                        "當\n" + testInput + "\n時，你的程式輸出的內容為\n\n" + programOutput);
                return;
            }
            // Shows the whole trimmed reply so its content can be inspected.
            JOptionPane.showMessageDialog(null, "你的程式有蟲蟲....\n請通知jdoe\n\ndatatest.jsp傳回\n" + trimmed);
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButtonCheckTestData.actionPerformed() of Component_4a : ", e);
        }
    }

    /**
     * Refuses to finish when no sets have been saved; otherwise, after confirmation, it marks the
     * progress row finished and hands control back to the main frame.
     */
    void submitTestDataActionPerformed(ActionEvent event) {
        try {
            if (testDataItems.size() <= 0) {
                JOptionPane.showMessageDialog(null, "不可以交白卷喔 ^_^ !!");
                return;
            }
            // Setting CorrectOrNot to 'C' is what makes the constructor open this problem
            // read-only the next time.
            String finishAnswering = "UPDATE LatestAnsweringProgress SET CorrectOrNot='C' WHERE LearnerID='" + learnerId
                    + "' AND PID=" + problemId + "";
            if (confirm("確定要結束答題了嗎？\n\n")) {
                DB.executeUpdate(finishAnswering);
                JOptionPane.showMessageDialog(this, "請選擇其他題目繼續作答");
                // Called only after the database update, so the main frame acts on an
                // already-finished answer.
                parentWindow.submitAnswer(true, false);
            }
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButtonSubmitTestData.actionPerformed() of Component_4a : ", e);
        }
    }

    /**
     * Overwrites the selected set with the current text areas and stamps it with the database
     * time, then appends one row to the history table.
     */
    void updateTestDataActionPerformed(ActionEvent event) {
        try {
            // getdate() is evaluated by the database server, so the stored time comes from the
            // server clock.
            String updateTestData = "UPDATE LearnerAnswerOfCPN4 SET DateTime=getdate(), TestDataContent='"
                    + inputArea.getText().replaceAll("'", "''") + "', TestDataReason='"
                    + reasonArea.getText().replaceAll("'", "''") + "'" + " WHERE LearnerID ='"
                    + learnerId + "' AND PID=" + problemId + " AND TestDataSetID=" + selectedTestDataId;
            if (confirm("確定要更新TestData紀錄到資料庫嗎？\n\n")) {
                DB.executeUpdate(updateTestData);
                // The history row reuses targetCode, weekNo, problemContent, code and problemName
                // from the constructor, together with the fixed ComponentID '50' and CorrectOrNot
                // 'N'; every text value has its single quotes doubled like the other statements.
                DB.executeUpdate("INSERT INTO AnsweringProgress(LearnerID, PID, ProblemType, isTarget, ComponentID, ProblemContent, Code, TestDataSetID, TestDataContent, TestDataReason, WeekNo, DateTime, CorrectOrNot, ProblemName) VALUES ('"
                        + learnerId + "', " + problemId + ", '程式的測試', " + targetCode + ", '50', '"
                        + problemContent.replaceAll("'", "''") + "', '" + code.replaceAll("'", "''") + "', "
                        + selectedTestDataId + ", '" + inputArea.getText().replaceAll("'", "''") + "', '"
                        + reasonArea.getText().replaceAll("'", "''") + "', " + weekNo + ", getdate(), 'N', '"
                        + problemName.replaceAll("'", "''") + "')");
                JOptionPane.showMessageDialog(this, "更新資料庫完畢!!");
                inputArea.setText("");
                reasonArea.setText("");
                refreshTestDataList();
            }
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButtonUpdateTestData.actionPerformed() of Component_4a : ", e);
        }
    }
}
