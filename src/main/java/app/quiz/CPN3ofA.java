/*
 * Builds a Swing answering panel where a learner defines function signatures (return type, name,
 * parameter table) and writes a free-text description of how the functions work, then submits them
 * once. The constructor reads the learner's nickname and power flag, then loadProgress reads the
 * current week's open state and the learner's saved progress for the problem and decides what to
 * show and what to lock. Completed signatures collect in functionListModel, which the list, the
 * complete, delete, cancel and submit handlers and joinFunctions all share. Submitting writes one
 * answer row per function and stores the whole list, joined with '$', back into the progress row
 * that loadProgress later splits on '$'.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;

public class CPN3ofA extends javax.swing.JPanel {

    /**
     * Stays null when the panel is built from main, so submit checks it before calling
     * submitAnswer.
     */
    CalMainFrame mainFrame = null;

    String learnerId = "";                      //學員的ID
    private String nickname = "";

    int problemId = 0;                         //題目之題號
    /**
     * Only reset to 0 in loadProgress; nothing in this class reads it afterwards.
     */
    private int attemptCount = 0;               //測驗嘗試的次數
    private boolean powerUser = false;           //管理者權限
    /**
     * Starts true, so if CurrentWeek returns no row the open-week branch of loadProgress is taken.
     */
    private boolean weekOpen = true;             //是否開放的單元
    /**
     * "C" marks a problem already passed; loadProgress then shows the saved answer read-only, and
     * submit writes "C" itself.
     */
    private String correctStatus = "";          //是否已經成功嘗試

    private String problemContent = "";         //題目敘述的內容
    String description = "";             //學員對函式運作過程的說明
    /**
     * Holds signatures separated by '$', the same form joinFunctions produces and loadProgress
     * splits back into list entries.
     */
    private String functionContent = "";         //用以暫存從資料庫抓出的函式內容

    /**
     * Backs functionList after the constructor sets it as the list's model; entries are the plain
     * signature strings shown in the list and saved on submit.
     */
    DefaultListModel functionListModel = new DefaultListModel();  //函式列表所使用的資料模型   

    /**
     * Minute precision only: seconds of the start time are dropped before the SQL time difference
     * is taken, so a start at 10:05:40 is counted from 10:05:00.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Fallback start time (panel creation) used for SpendTime when no LearnerProblemRecord row is
     * found on submit.
     */
    Date startTime = new Date();

    /**
     * Builds no components, so every widget field stays null with this constructor.
     */
    public CPN3ofA() {
    }

    /**
     * Order matters: initComponents must run first because loadProgress writes into the text
     * panes, list model and buttons it creates, and the header is only given the learner id and
     * nickname after both lookups finish.
     */
    public CPN3ofA(CalMainFrame parentFrame, String id, int pid, boolean isOpen) {
        initComponents();
        this.mainFrame = parentFrame;
        //以下抓取個人資料設定值

        String sql = "";
        QueryResult rs = null;
        learnerId = id;
        // The learner id is quoted with escapeSqlLiteral so a single quote in the id becomes two
        // and stays inside the literal.
        sql = "SELECT Nickname, PowerUser FROM LearnerGeneral WHERE (LearnerID = '" + escapeSqlLiteral(this.learnerId) + "')";
        rs = DB.executeQuery(sql);

        // Only the first matching row is read; with no row the nickname stays "" and powerUser
        // stays false, which leaves a closed week fully locked.
        if (rs.next()) {
            nickname = rs.getString("Nickname");
            powerUser = rs.getBoolean("PowerUser");
        }
        DB.closeResult(rs);
        //以下抓取題目文字設定值：
        loadProgress(id, pid, isOpen);

        functionList.setModel(functionListModel);
        problemHeader.setSenderPid(learnerId, pid);
        problemHeader.setSender(learnerId, nickname);
    }//end constructor

    /**
     * Resets the per-problem fields, reads the week's open flag and the saved progress, then picks
     * one of four display modes: closed week (saved answer, locked unless power user), open
     * problem (problem text only), already passed (saved answer, locked) or in progress (saved
     * answer, editable).
     */
    private void loadProgress(String id, int pid, boolean isOpen) {
        this.learnerId = id;
        this.problemId = pid;
        // These resets happen before the queries, so a missing progress row leaves empty text
        // rather than values from an earlier load.
        attemptCount = 0;
        problemContent = "";
        description = "";
        functionContent = "";

        // Only the first CurrentWeek row is used; its IsOpen flag decides between the closed-week
        // and open-week branches below.
        String sql = "SELECT WeekNo, IsOpen FROM CurrentWeek";
        QueryResult rs = DB.executeQuery(sql);
        if (rs.next()) {
            int weekNo = rs.getInt("WeekNo");
            weekOpen = rs.getBoolean("IsOpen"); // 抓出此週次是否開放測驗的狀態
        }
        DB.closeResult(rs);

        // pid is an int, so it needs no escaping; the learner id is escaped. Only the first
        // matching progress row is read.
        sql = "SELECT ProblemContent, CorrectOrNot, FunctionContent, Description FROM LatestAnsweringProgress WHERE PID='" + pid + "' AND LearnerID='" + escapeSqlLiteral(id) + "' ";
        rs = DB.executeQuery(sql);
        if (rs.next()) {
            problemContent = rs.getString("ProblemContent");
            correctStatus = rs.getString("CorrectOrNot");

            functionContent = rs.getString("FunctionContent");
            description = rs.getString("Description");
        }
        DB.closeResult(rs);

        // Saved text stores line breaks in an escaped form, so both texts are converted back
        // before being shown in the text areas.
        description = TextEscaper.unescapeNewlines(description);
        problemContent = TextEscaper.unescapeNewlines(problemContent);

        // Closed week: the saved problem text, description and functions are shown; all answer
        // controls are disabled unless the learner is a power user.
        if (weekOpen == false) {
            problemContentArea.setText(problemContent);
            descriptionArea.setText(description);

            if (functionContent != null) {
                // StringTokenizer skips empty tokens, so the trailing '$' written by joinFunctions
                // adds no blank entry: "int f(int a);$void g();$" yields two list items.
                StringTokenizer tokens = new StringTokenizer(functionContent, "$");
                while (tokens.hasMoreTokens()) {
                    functionListModel.addElement(tokens.nextToken());
                }
            }
            //如果不是powerUser, 則不提供題目之編輯權限
            if (powerUser == false) {
                descriptionArea.setEditable(false);
                functionNameField.setEditable(false);
                returnTypeField.setEditable(false);
                paramTable.setEnabled(false);
                addParamButton.setEnabled(false);
                deleteParamButton.setEnabled(false);
                completeButton.setEnabled(false);
                deleteFunctionButton.setEnabled(false);
                cancelButton.setEnabled(false);
                submitButton.setEnabled(false);
            }
            if (powerUser == true) { //如果是powerUser, 可進行在正常情況下題目無法做的動作
                problemContentArea.setText(problemContent);
                descriptionArea.setText(description);
            }
        } else {

            // When the caller marks the problem open, only the problem text is shown and the
            // answer fields keep their empty, editable state.
            if (isOpen) {
                problemContentArea.setText(problemContent);

            } else {

                // A passed problem keeps its saved answer visible but disables every editing
                // control and the submit and cancel buttons, so it cannot be answered again.
                if (correctStatus.equals("C")) {
                    //如果此題已通過, 只可觀看題目敘述, 不可修改作答內容

                    problemContentArea.setText(problemContent);
                    descriptionArea.setText(description);

                    if (functionContent != null) {
                        StringTokenizer tokens = new StringTokenizer(functionContent, "$");
                        while (tokens.hasMoreTokens()) {
                            functionListModel.addElement(tokens.nextToken());
                        }
                    }
                    descriptionArea.setEditable(false);
                    functionNameField.setEditable(false);
                    returnTypeField.setEditable(false);
                    paramTable.setEnabled(false);
                    addParamButton.setEnabled(false);
                    deleteParamButton.setEnabled(false);
                    completeButton.setEnabled(false);
                    deleteFunctionButton.setEnabled(false);
                    cancelButton.setEnabled(false);
                    submitButton.setEnabled(false);
                } else {
                    // Not yet passed: the saved description and functions are restored and every
                    // control stays enabled so the learner can continue.
                    problemContentArea.setText(problemContent);
                    descriptionArea.setText(description);

                    if (functionContent != null) {
                        StringTokenizer tokens = new StringTokenizer(functionContent, "$");
                        while (tokens.hasMoreTokens()) {
                            functionListModel.addElement(tokens.nextToken());
                        }
                    }
                }

            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        rootPanel = new javax.swing.JPanel();
        leftPanel = new javax.swing.JPanel();
        paramPanel = new javax.swing.JPanel();
        tablePanel = new javax.swing.JPanel();
        tableScroll = new javax.swing.JScrollPane();
        paramTable = new ParameterTable();
        paramButtonPanel = new javax.swing.JPanel();
        addParamButton = new javax.swing.JButton();
        deleteParamButton = new javax.swing.JButton();
        completeButton = new javax.swing.JButton();
        deleteFunctionButton = new javax.swing.JButton();
        submitPanel = new javax.swing.JPanel();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        functionListPanel = new javax.swing.JPanel();
        functionListScroll = new javax.swing.JScrollPane();
        functionList = new javax.swing.JList();
        functionListLabel = new javax.swing.JLabel();
        functionNameScroll = new javax.swing.JScrollPane();
        functionNameField = new javax.swing.JTextPane();
        functionNameLabel = new javax.swing.JLabel();
        returnTypeLabel = new javax.swing.JLabel();
        returnTypeScroll = new javax.swing.JScrollPane();
        returnTypeField = new javax.swing.JTextPane();
        instructionPanel = new javax.swing.JPanel();
        problemContentScroll = new javax.swing.JScrollPane();
        problemContentArea = new javax.swing.JTextPane();
        headerPanel = new javax.swing.JPanel();
        rightPanel = new javax.swing.JPanel();
        problemHeader = new app.quiz.WaterBallPanel();
        helpPanel = new javax.swing.JPanel();
        instructionLabel = new javax.swing.JLabel();
        helpScroll = new javax.swing.JScrollPane();
        helpText = new javax.swing.JTextPane();
        descriptionScroll = new javax.swing.JScrollPane();
        descriptionArea = new javax.swing.JTextArea();

        // With a null layout the panel does not arrange its child; rootPanel is placed by its
        // explicit bounds at the end of this method.
        setLayout(null);

        setMinimumSize(new java.awt.Dimension(950, 540));
        setPreferredSize(new java.awt.Dimension(950, 540));
        rootPanel.setLayout(new java.awt.GridBagLayout());

        rootPanel.setAlignmentX(0.0F);
        rootPanel.setAlignmentY(0.0F);
        rootPanel.setMinimumSize(new java.awt.Dimension(950, 540));
        rootPanel.setPreferredSize(new java.awt.Dimension(950, 540));
        leftPanel.setLayout(new java.awt.GridBagLayout());

        leftPanel.setMinimumSize(new java.awt.Dimension(650, 540));
        leftPanel.setPreferredSize(new java.awt.Dimension(650, 540));
        paramPanel.setLayout(new java.awt.GridBagLayout());

        paramPanel.setMinimumSize(new java.awt.Dimension(650, 200));
        paramPanel.setPreferredSize(new java.awt.Dimension(650, 200));
        tablePanel.setLayout(new java.awt.BorderLayout());

        tablePanel.setMinimumSize(new java.awt.Dimension(450, 200));
        tablePanel.setPreferredSize(new java.awt.Dimension(450, 200));
        paramTable.addMouseListener(new app.quiz.TableMouseListener(this));

        tableScroll.setViewportView(paramTable);

        tablePanel.add(tableScroll, BorderLayout.CENTER);

        paramPanel.add(tablePanel, new java.awt.GridBagConstraints());

        paramButtonPanel.setLayout(null);

        paramButtonPanel.setMinimumSize(new java.awt.Dimension(200, 200));
        paramButtonPanel.setPreferredSize(new java.awt.Dimension(200, 200));
        paramButtonPanel.addMouseListener(new app.quiz.ContentPanelHoverListener(this));

        addParamButton.setFont(new java.awt.Font("Dialog", 0, 14));
        addParamButton.setText("新增參數");
        addParamButton.addActionListener(new app.quiz.ContentPanelActionListener(this));

        paramButtonPanel.add(addParamButton);
        addParamButton.setBounds(40, 21, 117, 31);

        deleteParamButton.setFont(new java.awt.Font("Dialog", 0, 14));
        deleteParamButton.setText("刪除參數");
        deleteParamButton.addActionListener(new app.quiz.DeleteParamListener(this));

        paramButtonPanel.add(deleteParamButton);
        deleteParamButton.setBounds(41, 63, 117, 33);

        completeButton.setBackground(javax.swing.UIManager.getDefaults().getColor("InternalFrame.activeTitleGradient"));
        completeButton.setFont(new java.awt.Font("Dialog", 0, 14));
        completeButton.setText("完成函式");
        completeButton.addActionListener(new app.quiz.CompleteFunctionListener(this));

        paramButtonPanel.add(completeButton);
        completeButton.setBounds(41, 112, 117, 31);

        deleteFunctionButton.setBackground(new java.awt.Color(128, 138, 150));
        deleteFunctionButton.setFont(new java.awt.Font("Dialog", 0, 14));
        deleteFunctionButton.setText("刪除函式");
        deleteFunctionButton.addActionListener(new app.quiz.SubmitListener(this));

        paramButtonPanel.add(deleteFunctionButton);
        deleteFunctionButton.setBounds(41, 154, 117, 31);

        paramPanel.add(paramButtonPanel, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();

        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 2;

        leftPanel.add(paramPanel, gridBagConstraints12);

        submitPanel.setLayout(null);

        submitPanel.setMinimumSize(new java.awt.Dimension(650, 60));
        submitPanel.setPreferredSize(new java.awt.Dimension(650, 60));
        submitPanel.addMouseListener(new app.quiz.HeaderMouseListener(this));

        submitButton.setFont(new java.awt.Font("Dialog", 0, 12));
        submitButton.setText("確定送出");
        submitButton.addActionListener(new app.quiz.AddParamListener(this));

        submitPanel.add(submitButton);
        submitButton.setBounds(298, 13, 100, 35);

        cancelButton.setFont(new java.awt.Font("Dialog", 0, 12));
        cancelButton.setText("取消重寫");
        cancelButton.addActionListener(new app.quiz.PanelActionListener(this));

        submitPanel.add(cancelButton);
        cancelButton.setBounds(459, 13, 100, 35);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();

        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;

        leftPanel.add(submitPanel, gridBagConstraints3);

        functionListPanel.setLayout(null);

        functionListPanel.setMinimumSize(new java.awt.Dimension(650, 110));
        functionListPanel.setPreferredSize(new java.awt.Dimension(650, 110));
        functionList.addMouseListener(new app.quiz.PanelHoverListener(this));

        functionListScroll.setViewportView(functionList);

        functionListPanel.add(functionListScroll);
        functionListScroll.setBounds(100, 0, 540, 66);

        functionListLabel.setFont(new java.awt.Font("Dialog", 0, 14));
        functionListLabel.setText("函式列表：");
        functionListPanel.add(functionListLabel);
        functionListLabel.setBounds(8, 5, 75, 17);

        functionNameScroll.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        functionNameScroll.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        functionNameField.setFont(new java.awt.Font("Dialog", 0, 14));
        functionNameScroll.setViewportView(functionNameField);
        functionListPanel.add(functionNameScroll);
        functionNameScroll.setBounds(104, 79, 171, 23);

        functionNameLabel.setFont(new java.awt.Font("Dialog", 0, 14));
        functionNameLabel.setText("此函式名稱為：");
        functionListPanel.add(functionNameLabel);
        functionNameLabel.setBounds(0, 80, 107, 17);

        returnTypeLabel.setFont(new java.awt.Font("Dialog", 0, 14));
        returnTypeLabel.setText("此函式之回傳值的變數型態為：");
        functionListPanel.add(returnTypeLabel);
        returnTypeLabel.setBounds(325, 80, 197, 17);

        returnTypeScroll.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        returnTypeScroll.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        returnTypeScroll.setFocusable(false);
        returnTypeField.setFont(new java.awt.Font("Dialog", 0, 14));
        returnTypeScroll.setViewportView(returnTypeField);
        functionListPanel.add(returnTypeScroll);
        returnTypeScroll.setBounds(520, 79, 101, 25);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();

        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;

        leftPanel.add(functionListPanel, gridBagConstraints2);

        instructionPanel.setLayout(new java.awt.BorderLayout());

        instructionPanel.setMinimumSize(new java.awt.Dimension(650, 170));
        instructionPanel.setPreferredSize(new java.awt.Dimension(650, 170));
        // The problem text is display-only and not focusable; loadProgress is the only place that
        // fills it.
        problemContentArea.setEditable(false);
        problemContentArea.setFont(new java.awt.Font("Dialog", 0, 11));
        problemContentArea.setFocusable(false);
        problemContentScroll.setViewportView(problemContentArea);

        instructionPanel.add(problemContentScroll, BorderLayout.CENTER);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;

        leftPanel.add(instructionPanel, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();

        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 0;
        gridBagConstraints42.anchor = java.awt.GridBagConstraints.NORTHWEST;

        rootPanel.add(leftPanel, gridBagConstraints42);

        rightPanel.setLayout(new java.awt.GridBagLayout());

        rightPanel.setMinimumSize(new java.awt.Dimension(300, 540));
        rightPanel.setPreferredSize(new java.awt.Dimension(300, 540));
        headerPanel.setBackground(new java.awt.Color(42, 255, 152));

        headerPanel.setMinimumSize(new java.awt.Dimension(300, 100));
        headerPanel.setPreferredSize(new java.awt.Dimension(300, 100));
        problemHeader.setMinimumSize(new java.awt.Dimension(300, 60));
        headerPanel.add(problemHeader);

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();

        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;

        rightPanel.add(headerPanel, gridBagConstraints7);

        helpPanel.setLayout(null);

        helpPanel.setBackground(new java.awt.Color(217, 223, 217));
        helpPanel.setMinimumSize(new java.awt.Dimension(300, 440));
        helpPanel.setPreferredSize(new java.awt.Dimension(300, 440));
        instructionLabel.setFont(new java.awt.Font("Dialog", 0, 14));
        instructionLabel.setText("請詳細說明這個函式的運作過程：");
        helpPanel.add(instructionLabel);
        instructionLabel.setBounds(21, 197, 255, 17);

        helpText.setBackground(new java.awt.Color(217, 223, 217));
        helpText.setText("使用說明：\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000１、輸入函式名稱，以及回傳值的型態。２、按 [新增/刪除參數] 編輯參數內容。　３、點一下參數表的項目列(使其反白)。４、再按 [完成函式]，函式便進入列表。５、重複步驟１到４，可輸入多個函式。　附註：如有使用上的問題，請找助教解決。");
        helpText.setText("使用說明：\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000" + "\n" +
                "１、輸入函式名稱，以及回傳值的型態。" + "\n" +
                "２、按 [新增/刪除參數] 編輯參數內容。　" + "\n" +
                "３、點一下參數表的項目列(使其反白)。" + "\n" +
                "４、再按 \" +     \"[完成函式]，函式便進入列表。" + "\n" +
                "５、重複步驟１到４，可輸入多個函式。　" + "\n" +
                "\n" +
                "附註：如有使用上的問題，請找助教解決。");
        helpText.setText("使用說明：\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000１、輸入函式名稱，以及回傳值的型態。２、按 [新增/刪除參數] 編輯參數內容。　３、點一下參數表的項目列(使其反白)。４、再按 [完成函式]，函式便進入列表。５、重複步驟１到４，可輸入多個函式。　附註：如有使用上的問題，請找助教解決。");
        helpScroll.setViewportView(helpText);

        helpPanel.add(helpScroll);
        helpScroll.setBounds(20, 16, 273, 162);

        descriptionArea.setColumns(20);
        descriptionArea.setRows(5);
        // The description area is where the learner types the explanation that submit reads and
        // requires to be non-empty.
        descriptionArea.addMouseListener(new app.quiz.ZoneHoverListener(this));

        descriptionScroll.setViewportView(descriptionArea);

        helpPanel.add(descriptionScroll);
        descriptionScroll.setBounds(20, 225, 256, 191);

        rightPanel.add(helpPanel, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();

        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;

        rootPanel.add(rightPanel, gridBagConstraints4);

        add(rootPanel);
        // Fixed bounds are needed because this panel uses no layout manager.
        rootPanel.setBounds(-1, 0, 960, 549);

    }//GEN-END:initComponents

    /**
     * This handler and the other empty mouse handlers have no body, so calling them has no effect.
     */
    void paramTableMouseClicked(MouseEvent evt) {
    }

    void paramButtonPanelMouseClicked(MouseEvent evt) {
    }

    void paramButtonPanelMouseEntered(MouseEvent evt) {
    }

    void paramButtonPanelMouseExited(MouseEvent evt) {
    }

    /**
     * Appends a new parameter row to the table; any exception is passed to E.ShowExceptionDialog
     * instead of escaping the event thread.
     */
    void addParamButtonActionPerformed(ActionEvent evt) {
        try {
            paramTable.addParameterRow();
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton新增參數.actionPerformed() of CPN3ofA : ", e);
        }
    }

    void deleteParamButtonActionPerformed(ActionEvent evt) {
        try {
            // getSelectedRow returns -1 when no row is selected, which covers both an empty table
            // and a table with no selection; that case shows a message instead.
            if (paramTable.getSelectedRow() != -1) {
                paramTable.removeSelectedRow();
                return;
            }
            JOptionPane.showMessageDialog(this, "您尚未選定欲刪除的參數 或是 目前並沒有任何參數可供刪除!");
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton刪除參數.actionPerformed() of CPN3ofA : ", e);
        }
    }

    /**
     * Turns the current name, return type and parameter rows into one signature string, adds it to
     * the function list and clears the inputs for the next function.
     */
    void completeButtonActionPerformed(ActionEvent evt) {
        try {
            // 參數表只有標題列時, 表示尚未新增任何參數
            if (paramTable.getRowCount() <= 1) {
                JOptionPane.showMessageDialog(this, "很抱歉!您尚未新增任何參數!");
                return;
            }
            // Built before the checks below, so it is discarded if a field is empty; with return
            // type int and name sum the result is "int sum(" plus the table's text plus ");".
            String function = returnTypeField.getText() + " " + functionNameField.getText() + "(" + paramTable.toString() + ");";
            if (functionNameField.getText().equals("")) {
                JOptionPane.showMessageDialog(this, "函式名稱尚未輸入,請再檢查一下哦!");
                return;
            }
            if (returnTypeField.getText().equals("")) {
                JOptionPane.showMessageDialog(this, "函式回傳值的型態尚未輸入,請再檢查一下哦!");
                return;
            }
            functionListModel.addElement(function);
            // The inputs are cleared only after a successful add, so a failed check keeps what the
            // learner typed.
            paramTable.resetParameters();
            functionNameField.setText("");
            returnTypeField.setText("");
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton完成函式.actionPerformed() of CPN3ofA : ", e);
        }
    }

    void deleteFunctionButtonActionPerformed(ActionEvent evt) {
        try {
            // getSelectedIndex is -1 with no selection; removing by index through the model also
            // updates the visible list.
            if (functionList.getSelectedIndex() >= 0) {
                functionListModel.remove(functionList.getSelectedIndex());
                return;
            }
            JOptionPane.showMessageDialog(this, "您尚未選定欲刪除的函式 或是 目前並沒有已完成的函式可供刪除!");
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton刪除函式.actionPerformed() of CPN3ofA : ", e);
        }
    }

    void submitPanelMouseClicked(MouseEvent evt) {
    }

    void submitPanelMouseEntered(MouseEvent evt) {
    }

    /**
     * Validates the description and function list, asks for a one-time confirmation, then writes
     * each function as an answer row, marks the progress row passed and tells the main frame the
     * answer was submitted.
     */
    void submitButtonActionPerformed(ActionEvent evt) {
        try {
            description = descriptionArea.getText();
            // Descending LocalNo puts the newest record first, so only its DateTime becomes the
            // start time used for SpendTime.
            String sql = "SELECT DateTime FROM LearnerProblemRecord WHERE learnerID='" + escapeSqlLiteral(learnerId) + "' AND PID=" + problemId + " ORDER BY LocalNo DESC";
            QueryResult rs = DB.executeQuery(sql);
            if (rs.next()) {
                // java.sql.Date prints yyyy-mm-dd and java.sql.Time prints hh:mm:ss, so joining
                // them with a space gives the text Timestamp.valueOf parses.
                startTime = Timestamp.valueOf(rs.getDate("DateTime") + " " + rs.getTime("DateTime"));
            }
            DB.closeResult(rs);
            // The start time lookup happens before these checks, so it runs even when submission
            // is refused.
            if (description.equals("")) {
                JOptionPane.showMessageDialog(this, "你是不是沒有寫右邊的說明呢?請再檢查一下哦!");
                return;
            }
            if (functionListModel.getSize() == 0) {
                JOptionPane.showMessageDialog(this, "你尚未完成任何函式!請再多寫一會兒吧!");
                return;
            }
            Object[] options = {"確定", "取消"};
            int choice = JOptionPane.showOptionDialog(null,
                    "本題只有一次作答機會，你可以按'取消'再檢查一下，如果真的不後悔，才按'確定'將答案送出",
                    "要繼續嗎?", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
            // 0 is the index of the first option, the confirm button; cancelling or closing the
            // dialog gives another value and nothing is written.
            if (choice == 0) {
                int funcNum = functionListModel.getSize();
                for (int i = 0; i < funcNum; i++) {
                    // FunctionNO counts from 1 in list order, so three functions become rows 1, 2
                    // and 3; SpendTime is the SQL Server DATEDIFF in seconds from the formatted
                    // start time to the server's current time, and quotes in text are doubled.
                    String insertSql = "insert into LearnerAnswerOfCPN3(LearnerID, PID, FunctionNO, FunctionContent, Description, CorrectOrNot, SpendTime) values('"
                            + escapeSqlLiteral(learnerId) + "', " + problemId + ", " + (i + 1) + ", '"
                            + String.valueOf(functionListModel.getElementAt(i)).replaceAll("'", "''") + "', '"
                            + description.replaceAll("'", "''") + "'"
                            + ", 'C' , " + " DATEDIFF(second, '" + dateFormat.format(startTime)
                            + "' ,getdate()) " + ")";
                    DB.executeUpdate(insertSql);
                }
                String functions = joinFunctions();
                // Stores the '$'-joined list that loadProgress splits back into entries, resets
                // FunctionNO, NowErrorTimes and Enable to 0 and sets CorrectOrNot to 'C', so the
                // next load treats the problem as passed.
                String updateSql = "UPDATE LatestAnsweringProgress SET FunctionNO = 0,FunctionContent = '" + functions.replaceAll("'", "''")
                        + "', " + "Description = '" + description.replaceAll("'", "''") + "', "
                        + "Enable = 0, " + "NowErrorTimes = " + 0 + ", "
                        + "CorrectOrNot = 'C' " + "WHERE LearnerID = '" + escapeSqlLiteral(learnerId) + "' AND PID = "
                        + problemId;
                DB.executeUpdate(updateSql);
                JOptionPane.showMessageDialog(this, "這一題已經完成了,請繼續做下一題!");
                // Only reached after both writes; it is skipped when the panel has no parent
                // frame, as in main.
                if (mainFrame != null) mainFrame.submitAnswer(true, false);
            }
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton送出.actionPerformed() of CPN3ofA : ", e);
        }
    }

    /**
     * Clears the whole draft: every completed function, the parameter rows, both fields and the
     * description; nothing is written to the database.
     */
    void cancelButtonActionPerformed(ActionEvent evt) {
        try {
            functionListModel.removeAllElements();
            paramTable.resetParameters();
            functionNameField.setText("");
            returnTypeField.setText("");
            descriptionArea.setText("");
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton取消.actionPerformed() of CPN3ofA : ", e);
        }
    }

    void functionListMouseClicked(MouseEvent evt) {
    }

    void functionListMouseEntered(MouseEvent evt) {
    }

    void functionListMouseExited(MouseEvent evt) {
    }

    void descriptionAreaMouseClicked(MouseEvent evt) {
    }

    void descriptionAreaMouseEntered(MouseEvent evt) {
    }

    void descriptionAreaMouseExited(MouseEvent evt) {
    }

    /**
     * Runs the panel alone in a frame with no parent, for problem 400000 marked open, so the week
     * state decides whether only the problem text or the saved answer is shown.
     */
    public static void main(String args[]) {
        // Without a login DB has no learner id or password to post.
        DB.setLearnerId("learner01");
        DB.setPassword("");
        javax.swing.JFrame frame = new javax.swing.JFrame();
        frame.setSize(1000, 600);
        frame.setContentPane(new CPN3ofA(null, "learner01", 400000, true));


        frame.setTitle("JFrame");
        frame.addWindowListener(new ExitOnCloseListener2());
        frame.setVisible(true);
    }

    private javax.swing.JButton addParamButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton completeButton;
    private javax.swing.JButton deleteFunctionButton;
    private javax.swing.JButton deleteParamButton;


    private javax.swing.JLabel functionListLabel;
    /**
     * Package-private so the listeners created with this panel can reach it; its model is set in
     * the constructor, not in initComponents.
     */
    JList functionList;
    private javax.swing.JPanel functionListPanel;
    private javax.swing.JScrollPane functionListScroll;
    private javax.swing.JLabel functionNameLabel;

    private javax.swing.JPanel leftPanel;

    private javax.swing.JPanel paramButtonPanel;
    private javax.swing.JPanel paramPanel;
    private javax.swing.JPanel tablePanel;

    private javax.swing.JPanel rootPanel;

    private javax.swing.JPanel rightPanel;
    private javax.swing.JLabel returnTypeLabel;

    /**
     * Every entry, including the last, is followed by '$', so two entries give "a$b$"; an empty
     * list gives "".
     */
    final String joinFunctions() {
// 將函式表裡的所有字串以 '$' 來連接起來, 以便存入資料庫

        String toReturn = "";
        int funcNum = functionListModel.getSize();
        for (int i = 0; i < funcNum; i++) {
            toReturn += functionListModel.getElementAt(i) + "$";
        }
        return toReturn;
    }

    private javax.swing.JScrollPane tableScroll;
    /**
     * Package-private; the parameter rows it holds are turned into the text between the
     * parentheses of each completed signature.
     */
    app.quiz.ParameterTable paramTable;
    private javax.swing.JPanel submitPanel;
    private javax.swing.JButton submitButton;

    private javax.swing.JScrollPane functionNameScroll;
    private javax.swing.JScrollPane descriptionScroll;
    private javax.swing.JScrollPane returnTypeScroll;
    private javax.swing.JScrollPane helpScroll;

    private javax.swing.JTextPane helpText;
    private javax.swing.JPanel helpPanel;
    /**
     * Package-private; submit reads its text into description, and loadProgress may lock it.
     */
    javax.swing.JTextArea descriptionArea;

    private app.quiz.WaterBallPanel problemHeader;
    javax.swing.JTextPane functionNameField;
    javax.swing.JTextPane returnTypeField;

    private javax.swing.JPanel headerPanel;
    private javax.swing.JPanel instructionPanel;

    private javax.swing.JScrollPane problemContentScroll;
    private javax.swing.JTextPane problemContentArea;
    private javax.swing.JLabel instructionLabel;

    /**
     * Delegates to the header panel, which was given the learner and problem in the constructor;
     * clearHeader is the matching call that stops its refreshing.
     */
    final void initHeader() throws Exception {
        problemHeader.initialize();
    }

    final void clearHeader() {
        problemHeader.stopRefresh();
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal: O'Neil becomes
     * O''Neil; null is returned unchanged.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
