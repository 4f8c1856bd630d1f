/*
 * A Swing panel where a learner writes, reviews, runs and finally submits test data sets for one
 * programming problem, backed by SQL tables. The constructor loads the learner's progress row, the
 * problem text and its code, then lists the learner's saved sets. Choosing a list entry copies
 * that set into the input and reason areas and enables the update and delete buttons. The insert,
 * update and delete handlers write to LearnerAnswerOfCPN4 and rebuild the list, and update also
 * appends a history row to AnsweringProgress. Run sends the code and the chosen set to
 * datatest.jsp, and submit marks the answer as finished.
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
import java.awt.event.ActionListener;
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
import javax.swing.event.ListSelectionListener;

public final class TestDataPanel extends javax.swing.JPanel {
    /**
     * "datatest.jsp" is appended to this value with no separator, so it must already end with the
     * path separator.
     */
    String baseUrl = DB.getServerUrl();
    /**
     * Decimal text of the chosen set's TestDataSetID, parsed from the list entry and written
     * unquoted into delete, update and run requests; it stays "" until the first selection.
     */
    String selectedTestDataId = ""; // 目前選取的測試數據編號
    String learnerId = "";
    int problemId = 0;
    String problemContent = "";
    String problemCode = "";
    private String learnerKey = "";
    /**
     * Raw Vector of display strings such as "TestData 3", refilled by clearTestData; the run and
     * submit guards read its size.
     */
    Vector testDataItems = new Vector();
    /**
     * Read from the progress row in the constructor and written into each AnsweringProgress
     * history row.
     */
    int weekNo = 0;
    private boolean isTarget = false;
    /**
     * Numeric copy of isTarget (1 or 0) so it can go straight into the INSERT text.
     */
    int targetFlag = 0;
    String problemName = "";
    /**
     * Turns false when the progress row's CorrectOrNot is "C" or "Y"; while false, the selection
     * handler leaves update and delete disabled.
     */
    boolean editable = true;
    CalMainFrame host = null;

    /**
     * Builds no components, so every Swing field stays null; only the four-argument constructor
     * gives a working panel.
     */
    public TestDataPanel() {
    }

    /**
     * initComponents must run first because the later steps write into codeArea, testDataList and
     * progressView.
     */
    public TestDataPanel(CalMainFrame host, String learnerId, int problemId,
            String learnerKey) {
        initComponents();
        this.host = host;
        this.learnerId = learnerId;
        this.problemId = problemId;
        this.learnerKey = learnerKey;

        String sqlStr
                = "SELECT * FROM LatestAnsweringProgress WHERE LearnerID='"
                + escapeSql(this.learnerId) + "' AND PID=" + this.problemId + "";

        QueryResult qResult = DB.executeQuery(sqlStr);
        if (qResult != null) {
            // If several progress rows match, each overwrites the fields, so the values of the
            // last row remain.
            while (qResult.next()) {
                isTarget = qResult.getBoolean("isTarget");
                if (isTarget == true) {
                    targetFlag = 1;
                }else
                    targetFlag = 0;
                weekNo = qResult.getInt("WeekNo");
                // "C" is what submitTestDataActionPerformed writes, so a panel reopened after
                // submitting comes up read-only.
                if(qResult.getString("CorrectOrNot").equals("C")||qResult.getString("CorrectOrNot").equals("Y"))
                        editable=false;
                problemName = qResult.getString("ProblemName");

            }
        }
        DB.closeResult(qResult);
        // problemContent and problemCode are loaded here because updateTestDataActionPerformed
        // copies both into every history row.
        loadProblemContent();

        String sql;
        qResult
                = DB.executeQuery(sql = "SELECT * FROM Problem WHERE PID="
                        + problemId + "");

        // Only the first Problem row is read; its code is kept in problemCode and shown in the
        // read-only codeArea.
        if (qResult != null && qResult.next()) {
            problemCode = qResult.getString("Code");
            codeArea.setText(problemCode);
        }
        DB.closeResult(qResult);
        clearTestData();

        // Passes the learner and problem ids to the progress view; it is only started later
        // through startProgressView.
        progressView.setSenderPid(this.learnerId, this.problemId);
        progressView.setSender(this.learnerId, this.learnerKey);

        // Both stay off until an entry is chosen, since their SQL needs selectedTestDataId.
        updateAnswerButton.setEnabled(false);
        updateTestDataButton.setEnabled(false);
        // Locked mode disables add, run and submit and makes both text areas read-only; codeArea
        // is already read-only from initComponents.
        if(!editable){
            addButton.setEnabled(false);
            executeButton.setEnabled(false);
            submitButton.setEnabled(false);
        inputDataArea.setEditable(false);
        reasonArea.setEditable(false);
        }
        repaint();
    }

    /**
     * Reads every matching row, so the last one wins; problemContent stays "" when no row matches.
     */
    private void loadProblemContent() {
        String sqlString
                = "SELECT ProblemContent FROM Problem WHERE PID=" + problemId + "";
        QueryResult qResult = DB.executeQuery(sqlString);
        if (qResult != null) {
            while (qResult.next()) {
                problemContent = qResult.getString("ProblemContent");
            }
        }
        DB.closeResult(qResult);
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. O'Neil
     * becomes O''Neil; null becomes "".
     */
    private static String escapeSql(String value) {
        return value == null ? "" : value.replace("'", "''");
    }

    ///////////////////////////////////////////////////////////////////////
    //清空測試數據項目
    ///////////////////////////////////////////////////////////////////////
    final void clearTestData() {
        // Rebuilds the list rather than clearing it: the vector is emptied and refilled from
        // LearnerAnswerOfCPN4 in ascending id order, so ids 1, 2 and 5 show as "TestData 1",
        // "TestData 2", "TestData 5". If the query returns null, the vector is emptied but the
        // JList keeps its old entries.
        testDataItems.removeAllElements();

        String sql
                = "SELECT TestDataSetID FROM LearnerAnswerOfCPN4 WHERE LearnerID='"
                + escapeSql(learnerId) + "' AND PID=" + problemId + " ORDER BY TestDataSetID";
        QueryResult qResult = DB.executeQuery(sql);
        if (qResult != null) {
            while (qResult.next()) {
                testDataItems.addElement("TestData " + qResult.getInt("TestDataSetID"));
            }
            DB.closeResult(qResult);
            // Replacing the list data drops the selection, and the listener then sees a null value
            // and disables update and delete.
            testDataList.setListData(testDataItems);
        }
    }

    ///////////////////////////////////////////////////////////////////////
    //詢問使用者是否進行動作
    ///////////////////////////////////////////////////////////////////////
    final boolean confirm(String strMsg) {
        // Returns true only for the first option, "確定" at index 0, which matches OK_OPTION (0);
        // "取消" gives 1 and closing the dialog gives CLOSED_OPTION (-1), and both return false.
        JLabel label = new JLabel(strMsg);
        String[] options = {"確定", "取消"};
        int newTabOption = JOptionPane.showOptionDialog(this, label,
                "CAL教學系統", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (newTabOption == JOptionPane.OK_OPTION) {
            return true;
        } else {
            return false;
        }
    }

    ///////////////////////////////////////////////////////////////////////
    //啟動progressView
    ///////////////////////////////////////////////////////////////////////
    final void startProgressView() throws Exception {
        // Any exception from initialize goes to the caller, which owns the matching
        // stopProgressView call.
        progressView.initialize();
    }

    final void stopProgressView() {
        progressView.stopRefresh();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
      // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        codePanel = new JPanel();
        codeScroll = new JScrollPane();
        codeArea = new JTextArea();
        testListPanel = new JPanel();
        testListScroll = new JScrollPane();
        testDataList = new JList<Object>();
        addPanel = new JPanel();
        addButton = new JButton();
        updatePanel = new JPanel();
        updateTestDataButton = new JButton();
        executePanel = new JPanel();
        executeButton = new JButton();
        submitPanel = new JPanel();
        submitButton = new JButton();
        inputPanel = new JPanel();
        inputScroll = new JScrollPane();
        inputDataArea = new JTextArea();
        reasonPanel = new JPanel();
        reasonScroll = new JScrollPane();
        reasonArea = new JTextArea();
        sidePanel = new JPanel();
        outputPanel = new JPanel();
        outputScroll = new JScrollPane();
        progressPanel = new JPanel();
        progressView = new WaterBallPanel();
        statusPanel = new JPanel();
        statusLabel = new JLabel();
        updateAnswerPanel = new JPanel();
        updateAnswerButton = new JButton();

        // Components added with default gridx/gridy are placed after the one added before them, so
        // the code, list and side panels sit side by side; the button column uses gridx 2, rows 0
        // to 4, and the input and reason areas use rows 5 and 6 across columns 1 and 2.
        setLayout(new GridBagLayout());

        // The minimum size of 950 by 540 roughly covers the code column (350), the list column
        // (230) and the side panel (300) at the side panel's height.
        setMinimumSize(new Dimension(950, 540));
        codePanel.setLayout(new BorderLayout());

        codePanel.setMinimumSize(new Dimension(350, 500));
        codePanel.setPreferredSize(new Dimension(300, 500));
        codeScroll.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "程式碼", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 13), new Color(0, 0, 0)));
        codeScroll.setMinimumSize(new Dimension(0, 0));
        codeScroll.setPreferredSize(new Dimension(0, 0));
        codeArea.setColumns(20);
        // The code is only shown here; the run handler sends this text, so it is the problem's
        // stored code, not learner edits.
        codeArea.setEditable(false);
        codeArea.setRows(5);
        codeScroll.setViewportView(codeArea);

        codePanel.add(codeScroll, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Spanning seven rows keeps the code column beside the whole button column and the two
        // text areas.
        gridBagConstraints.gridheight = 7;
        add(codePanel, gridBagConstraints);

        testListPanel.setLayout(new BorderLayout());

        testListPanel.setMinimumSize(new Dimension(230, 300));
        testListPanel.setPreferredSize(new Dimension(230, 300));
        testListScroll.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "測試數據列表", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 13), new Color(0, 0, 0)));
        testListScroll.setMinimumSize(new Dimension(0, 0));
        testListScroll.setPreferredSize(new Dimension(0, 0));
        // Fires on every selection change, including the clear caused when setListData replaces
        // the data.
        testDataList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                testDataListValueChanged(evt);
            }
        });
        testListScroll.setViewportView(testDataList);

        testListPanel.add(testListScroll, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridheight = 5;
        add(testListPanel, gridBagConstraints);

        addPanel.setLayout(new BorderLayout());

        addPanel.setMinimumSize(new Dimension(120, 60));
        addPanel.setPreferredSize(new Dimension(120, 60));
        addButton.setText("新增測試數據");
        addButton.setMaximumSize(new Dimension(120, 60));
        addButton.setMinimumSize(new Dimension(120, 60));
        addButton.setPreferredSize(new Dimension(120, 60));
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                insertTestDataActionPerformed(evt);
            }
        });

        addPanel.add(addButton, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        add(addPanel, gridBagConstraints);

        updatePanel.setLayout(new BorderLayout());

        updatePanel.setMinimumSize(new Dimension(120, 60));
        updatePanel.setPreferredSize(new Dimension(120, 60));
        // Labelled delete although the field name says update; its action goes through
        // TestDataPanelButtonListener, which is given this panel, and
        // deleteTestDataActionPerformed is package-private so a listener outside this class can
        // reach it.
        updateTestDataButton.setText("刪除測試數據");
        // Kept disabled here and in the constructor; only a selection in an editable panel turns
        // it on.
        updateTestDataButton.setEnabled(false);
        updateTestDataButton.setMaximumSize(new Dimension(100, 60));
        updateTestDataButton.setMinimumSize(new Dimension(100, 60));
        updateTestDataButton.setPreferredSize(new Dimension(100, 60));
        updateTestDataButton.addActionListener(new TestDataPanelButtonListener(this));

        updatePanel.add(updateTestDataButton, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        add(updatePanel, gridBagConstraints);

        executePanel.setLayout(new BorderLayout());

        executePanel.setMinimumSize(new Dimension(120, 60));
        executePanel.setPreferredSize(new Dimension(120, 60));
        executeButton.setText("執行此組數據");
        executeButton.setMaximumSize(new Dimension(100, 60));
        executeButton.setMinimumSize(new Dimension(100, 60));
        executeButton.setPreferredSize(new Dimension(100, 60));
        executeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkTestDataActionPerformed(evt);
            }
        });

        executePanel.add(executeButton, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        add(executePanel, gridBagConstraints);

        submitPanel.setLayout(new BorderLayout());

        submitPanel.setMinimumSize(new Dimension(120, 60));
        submitPanel.setPreferredSize(new Dimension(120, 60));
        submitButton.setText("結束答題");
        submitButton.setMaximumSize(new Dimension(100, 60));
        submitButton.setMinimumSize(new Dimension(100, 60));
        submitButton.setPreferredSize(new Dimension(100, 60));
        submitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                submitTestDataActionPerformed(evt);
            }
        });

        submitPanel.add(submitButton, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        add(submitPanel, gridBagConstraints);

        inputPanel.setLayout(new BorderLayout());

        inputPanel.setMinimumSize(new Dimension(300, 100));
        inputPanel.setPreferredSize(new Dimension(350, 100));
        // The border text tells the learner to press the add button after typing, which matches
        // insertTestDataActionPerformed reading both areas.
        inputScroll.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "請在此輸入測試數據，輸入完請按\"新增測試數據鈕\"", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 13), new Color(0, 0, 0)));
        inputScroll.setMinimumSize(new Dimension(0, 0));
        inputScroll.setPreferredSize(new Dimension(0, 0));
        inputDataArea.setColumns(20);
        inputDataArea.setRows(5);
        inputScroll.setViewportView(inputDataArea);

        inputPanel.add(inputScroll, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        add(inputPanel, gridBagConstraints);

        reasonPanel.setLayout(new BorderLayout());

        reasonPanel.setMinimumSize(new Dimension(350, 100));
        reasonPanel.setPreferredSize(new Dimension(350, 100));
        reasonScroll.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "輸入此數據的原因", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 13), new Color(0, 0, 0)));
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

        sidePanel.setLayout(new GridBagLayout());

        sidePanel.setMinimumSize(new Dimension(300, 540));
        sidePanel.setPreferredSize(new Dimension(300, 540));
        sidePanel.setRequestFocusEnabled(false);
        outputPanel.setLayout(new BorderLayout());

        outputPanel.setMinimumSize(new Dimension(300, 480));
        outputPanel.setPreferredSize(new Dimension(300, 480));
        outputScroll.setMinimumSize(new Dimension(0, 0));
        outputScroll.setPreferredSize(new Dimension(0, 0));
        outputPanel.add(outputScroll, BorderLayout.CENTER);

        sidePanel.add(outputPanel, new GridBagConstraints());

        progressPanel.setLayout(new BorderLayout());

        // The green background only shows where progressView leaves the panel uncovered.
        progressPanel.setBackground(Color.green);
        progressPanel.setMinimumSize(new Dimension(300, 60));
        progressPanel.setPreferredSize(new Dimension(300, 60));
        progressView.setMinimumSize(new Dimension(300, 60));
        progressPanel.add(progressView, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        sidePanel.add(progressPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Spanning eight rows lets the side panel run down the full height, next to the status
        // row.
        gridBagConstraints.gridheight = 8;
        add(sidePanel, gridBagConstraints);

        statusPanel.setLayout(new BorderLayout());

        statusPanel.setMinimumSize(new Dimension(650, 40));
        statusPanel.setPreferredSize(new Dimension(650, 40));
        statusLabel.setBackground(Color.gray);
        statusPanel.add(statusLabel, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // RELATIVE makes the status panel stretch to the next-to-last column, so it does not reach
        // the side panel's column.
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        add(statusPanel, gridBagConstraints);

        updateAnswerPanel.setLayout(new BorderLayout());

        updateAnswerPanel.setMinimumSize(new Dimension(120, 60));
        updateAnswerPanel.setPreferredSize(new Dimension(120, 60));
        // Labelled "update test data" but the field is named updateAnswerButton; it runs
        // updateTestDataActionPerformed.
        updateAnswerButton.setText("更新測試數據");
        updateAnswerButton.setMaximumSize(new Dimension(100, 60));
        updateAnswerButton.setMinimumSize(new Dimension(100, 60));
        updateAnswerButton.setPreferredSize(new Dimension(100, 60));
        updateAnswerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateTestDataActionPerformed(evt);
            }
        });

        updateAnswerPanel.add(updateAnswerButton, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        add(updateAnswerPanel, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void testDataListValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_testDataListValueChanged
        try {
            String selectedValue = (String) testDataList.getSelectedValue();
            // A null value means nothing is selected, for example after the list is rebuilt, so
            // both buttons turn off and the text areas keep their contents.
            if (selectedValue == null) {
                updateAnswerButton.setEnabled(false);
                updateTestDataButton.setEnabled(false);
                return;
            }
            // 清單項目第9個字元之後為TestDataSetID
            selectedTestDataId = String.valueOf(Integer.parseInt(selectedValue.substring(9).trim()));
            // Update and delete are enabled only while editable, so a submitted answer stays
            // read-only even when entries are chosen.
            if (editable) {
                updateAnswerButton.setEnabled(true);
                updateTestDataButton.setEnabled(true);
            }

            String sqlStr
                    = "SELECT TestDataContent, TestDataReason FROM LearnerAnswerOfCPN4 WHERE LearnerID='"
                    + escapeSql(learnerId) + "' AND PID=" + problemId + " AND TestDataSetID=" + selectedTestDataId;
            QueryResult qResult = DB.executeQuery(sqlStr);
            // Only the first matching row is loaded; if none match, the areas keep their previous
            // text.
            if (qResult.next()) {
                inputDataArea.setText(qResult.getString("TestDataContent"));
                reasonArea.setText(qResult.getString("TestDataReason"));
                repaint();
            }
            DB.closeResult(qResult);
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jListTestData.ListSelection.valueChanged() of Component_4a : ",
                    e);
        }
    }//GEN-LAST:event_testDataListValueChanged

    private void insertTestDataActionPerformed(ActionEvent evt) {//GEN-FIRST:event_insertTestDataActionPerformed
        try {
            // An entry made only of whitespace counts as empty, so both the data and the reason
            // are required before anything is written.
            if (inputDataArea.getText().trim().equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(this, "請輸入 InputData 的值!!",
                        "CAL教學系統", JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (reasonArea.getText().trim().equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(this,
                        "請輸入使用這組 InputData 的理由!!",
                        "CAL教學系統", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The new id is the highest stored id plus one, or 1 when none exist; with ids 1, 2
            // and 5 the next is 6, and gaps left by deletes are not filled.
            int testDataSetId = 1;
            String recordSql
                    = "SELECT TOP 1 GivenDateTime FROM LearnerProblemRecord WHERE LearnerID='"
                    + escapeSql(learnerId) + "' AND PID=" + problemId + " ORDER BY LocalNo DESC";
            QueryResult idResult = DB.executeQuery(
                    "SELECT TOP 1 TestDataSetID FROM LearnerAnswerOfCPN4 WHERE LearnerID='"
                    + escapeSql(learnerId) + "' AND PID=" + problemId + " ORDER BY TestDataSetID DESC");
            QueryResult recordResult = DB.executeQuery(recordSql);
            if (idResult.next()) {
                testDataSetId = idResult.getInt("TestDataSetID") + 1;
            }
            DB.closeResult(idResult);

            // Both text areas are stored with single quotes doubled; replaceAll acts like replace
            // here because a quote has no special meaning in the pattern or in the replacement.
            String sqlStr
                    = "INSERT INTO LearnerAnswerOfCPN4(LearnerID, PID, TestDataSetID, TestDataContent, TestDataReason) VALUES ( '"
                    + escapeSql(learnerId) + "', " + problemId + ", " + testDataSetId + ", '"
                    + inputDataArea.getText().replaceAll("'", "''") + "', '"
                    + reasonArea.getText().replaceAll("'", "''") + "')";
            DB.executeUpdate(sqlStr);

            JOptionPane.showMessageDialog(this, "新增資料庫完畢!!");
            // The form is cleared and the list rebuilt so the new "TestData n" entry shows; the
            // rebuild also drops the selection.
            inputDataArea.setText("");
            reasonArea.setText("");
            clearTestData();
            DB.closeResult(recordResult);
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButtonInsertTestData.actionPerformed() of Component_4a : ", e);
        }
    }//GEN-LAST:event_insertTestDataActionPerformed

    void deleteTestDataActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteTestDataActionPerformed
        try {
            // The DELETE is built first but only runs if confirmed; the areas are cleared and the
            // list rebuilt whether or not it ran.
            String sqlStr
                    = "DELETE FROM LearnerAnswerOfCPN4 WHERE LearnerID='" + escapeSql(learnerId) + "' AND PID=" + problemId
                    + " AND TestDataSetID=" + selectedTestDataId;
            if (confirm("確定要刪除資料庫記錄嗎？\n\n")) {
                DB.executeUpdate(sqlStr);
            }
            inputDataArea.setText("");
            reasonArea.setText("");
            clearTestData();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButtonDeleteTestData.actionPerformed() of Component_4a : ", e);
        }
    }//GEN-LAST:event_deleteTestDataActionPerformed

    private void checkTestDataActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkTestDataActionPerformed
        try {
            // Running needs at least one saved set and a chosen one; these dialogs have no parent,
            // unlike the result dialog below.
            if (testDataItems.size() <= 0) {
                JOptionPane.showMessageDialog(null, "請先建立測試數據!!");
                return;
            }
            if (testDataList.isSelectionEmpty()) {
                JOptionPane.showMessageDialog(null,
                        "請先選擇一個要套用的測試數據!!");
                return;
            }

            // The code is sent with its single quotes already doubled, so the receiving page gets
            // the SQL-escaped form.
            String code = codeArea.getText().replaceAll("'", "''");
            // Parameters form a flat list of alternating names and values: LearnerID, PID, Code,
            // TestDataSetID.
            ArrayList<String> params = new ArrayList<String>();
            params.add("LearnerID");
            params.add(learnerId);
            params.add("PID");
            params.add(String.valueOf(problemId));
            params.add("Code");
            params.add(code);
            params.add("TestDataSetID");
            params.add(selectedTestDataId);
            String response = HttpHelper.fetchContent(baseUrl + "datatest.jsp", params);
            // The list is emptied once the response has been read.
            params.clear();

            // 回傳內容以＠分隔：[0]為輸入數據，[2]為程式輸出
            String trimmed = response.trim();
            // The response is split on the full-width "＠" and needs at least three parts: part 0
            // is the input and part 2 the program output, while part 1 is ignored. For example, "3
            // 4＠x＠7" shows input "3 4" and output "7".
            String[] parts = trimmed.trim().split("＠");
            if (parts.length >= 3) {
                String inputData = parts[0];
                String output = parts[2];
                JOptionPane.showMessageDialog(this,
                        "當\n" + inputData
                        + "\n時，你的程式輸出的內容為\n\n" + output);
                return;
            }
            // Any response with fewer than three parts is shown raw in an error dialog.
            JOptionPane.showMessageDialog(null,
                    "你的程式有蟲蟲....\n請通知alex\n\ndatatest.jsp傳回\n"
                    + trimmed);
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButtonCheckTestData.actionPerformed() of Component_4a : ", e);
        }
    }//GEN-LAST:event_checkTestDataActionPerformed

    private void submitTestDataActionPerformed(ActionEvent evt) {//GEN-FIRST:event_submitTestDataActionPerformed
        try {
            // Submitting requires at least one saved set.
            if (testDataItems.size() <= 0) {
                JOptionPane.showMessageDialog(null, "不可以交白卷喔 ^_^ !!");
                return;
            }
            // Setting CorrectOrNot to "C" makes later constructions of this panel read-only; the
            // UPDATE runs only after confirmation, followed by the host call.
            String sql
                    = "UPDATE LatestAnsweringProgress SET CorrectOrNot='C' WHERE LearnerID='" + escapeSql(learnerId) + "' AND PID="
                    + problemId + "";
            if (confirm("確定要結束答題了嗎？\n\n")) {
                DB.executeUpdate(sql);
                JOptionPane.showMessageDialog(this, "請選擇其他題目繼續作答");
                host.submitAnswer(true, false);
            }
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButtonSubmitTestData.actionPerformed() of Component_4a : ", e);
        }
    }//GEN-LAST:event_submitTestDataActionPerformed

    private void updateTestDataActionPerformed(ActionEvent evt) {//GEN-FIRST:event_updateTestDataActionPerformed
        try {
            // Rewrites the chosen set's content, reason and DateTime (getdate() is the SQL Server
            // current time) from the two text areas.
            String sqlStr = new StringBuilder()
                    .append("UPDATE LearnerAnswerOfCPN4 SET DateTime=getdate(), TestDataContent='")
                    .append(inputDataArea.getText().replaceAll("'", "''")).append("', TestDataReason='")
                    .append(reasonArea.getText().replaceAll("'", "''")).append("'").append(" WHERE LearnerID ='")
                    .append(escapeSql(learnerId)).append("' AND PID=").append(problemId).append(" AND TestDataSetID=")
                    .append(selectedTestDataId)
                    .toString();
            // Both writes happen only after confirmation; the UPDATE goes first, then a history
            // row is added.
            if (confirm("確定要更新TestData紀錄到資料庫嗎？\n\n")) {
                DB.executeUpdate(sqlStr);
                // Each confirmed update appends a new AnsweringProgress row holding snapshots of
                // the problem text, code, set and reason, with the constant type "程式的測試",
                // ComponentID '50' and CorrectOrNot 'N'; weekNo and targetFlag come from the
                // constructor.
                String sql
                        = "INSERT INTO AnsweringProgress(LearnerID, PID, ProblemType, isTarget, ComponentID, ProblemContent, Code, TestDataSetID, TestDataContent, TestDataReason, WeekNo, DateTime, CorrectOrNot, ProblemName) VALUES ('"
                        + escapeSql(learnerId) + "', " + problemId + ", '程式的測試', " + targetFlag + ", '50', '"
                        + problemContent.replaceAll("'", "''")
                        + "', '" + problemCode.replaceAll("'", "''") + "', " + selectedTestDataId + ", '"
                        + inputDataArea.getText().replaceAll("'", "''") + "', '"
                        + reasonArea.getText().replaceAll("'", "''") + "', " + weekNo + ", getdate(), 'N', '"
                        + problemName.replaceAll("'", "''") + "')";
                DB.executeUpdate(sql);
                JOptionPane.showMessageDialog(this, "更新資料庫完畢!!");
                // The form is cleared and the list rebuilt, which drops the selection and turns
                // update and delete off again.
                inputDataArea.setText("");
                reasonArea.setText("");
                clearTestData();
            }
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButtonUpdateTestData.actionPerformed() of Component_4a : ", e);
        }
    }//GEN-LAST:event_updateTestDataActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addButton;
    private JPanel addPanel;
    /**
     * Package-private, like testDataList, the two text areas and the two update/delete buttons, so
     * other classes in the package can reach them.
     */
    JTextArea codeArea;
    private JPanel codePanel;
    private JScrollPane codeScroll;
    /**
     * Raw type; the selection handler casts each value to String, matching the "TestData n"
     * entries.
     */
    JList testDataList;
    private JPanel testListPanel;
    private JScrollPane testListScroll;
    JTextArea inputDataArea;
    private JPanel inputPanel;
    private JScrollPane inputScroll;
    private JButton executeButton;
    private JPanel executePanel;
    private JButton submitButton;
    private JPanel submitPanel;
    private JScrollPane outputScroll;
    private JPanel outputPanel;
    private WaterBallPanel progressView;
    private JPanel progressPanel;
    JTextArea reasonArea;
    private JPanel reasonPanel;
    private JScrollPane reasonScroll;
    private JPanel sidePanel;
    private JLabel statusLabel;
    private JPanel statusPanel;
    /**
     * The button labelled delete (刪除測試數據).
     */
    JButton updateTestDataButton;
    private JPanel updatePanel;
    /**
     * The button labelled update (更新測試數據).
     */
    JButton updateAnswerButton;
    private JPanel updateAnswerPanel;
    // End of variables declaration//GEN-END:variables

}
