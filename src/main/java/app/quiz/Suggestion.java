/*
 * Builds a fixed-size suggestion board in three columns. The left column lists confirmed
 * suggestion titles, the middle shows the chosen suggestion's content and response in read-only
 * panes, and the right is a form for writing a new one. The private constructor lays out every
 * component, then calls loadSuggestions to fill the list and show the first entry.
 * suggestionListValueChanged repeats the same detail query for the current selection.
 * submitButtonActionPerformed inserts rows with IsConfirmed 0, so new suggestions stay out of the
 * list, which reads only rows with IsConfirmed = 1.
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
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;

public class Suggestion extends JPanel {
    /**
     * Author id written into each inserted row. It stays "unknown" until the private constructor
     * replaces it with its studentID argument.
     */
    String learnerId = "unknown";
    /**
     * State shared by listing and submitting. It holds the selected list title after loading or
     * after a selection change, but holds the typed title once submit runs.
     */
    String selectedTitle = "";
    /**
     * Content area text captured at submit time and checked for emptiness before the insert.
     */
    String contentText = "";
    /**
     * Backing titles for suggestionList, cleared and refilled on each loadSuggestions call.
     */
    private Vector suggestionTitles = new Vector();
    private JButton submitButton;
    private JButton resetButton;
    private JLabel contentCaption;
    private JLabel noticeLabelSecond;
    private JLabel responseCaption;
    private JLabel hintLabelFirst;
    private JLabel hintLabelSecond;
    private JLabel headingLabel;
    private JLabel titleCaption;
    private JLabel contentCaptionForm;
    private JLabel contentLabelForm;
    private JLabel noticeLabelFirst;
    JList suggestionList;
    private JPanel hintPanel;
    private JPanel listPanel;
    private JPanel noticePanel;
    private JPanel contentPanel;
    private JPanel leftPanel;
    private JPanel formPanel;
    private JPanel rootPanel;
    private JPanel buttonPanel;
    private JPanel rightPanel;
    private JPanel centerPanel;
    private JScrollPane contentScroll;
    private JScrollPane responseScroll;
    private JScrollPane listScroll;
    private JScrollPane inputScroll;
    JTextArea contentArea;
    JTextField titleField;
    JTextPane responsePane;
    JTextPane contentPane;

    /**
     * Creates no components, so every component field stays null. Only the private constructor
     * yields a panel with a layout and a filled list.
     */
    public Suggestion() {
    }

    private Suggestion(CalMainFrame mainFrame, String studentID) {
        rootPanel = new JPanel();
        centerPanel = new JPanel();
        leftPanel = new JPanel();
        hintPanel = new JPanel();
        hintLabelSecond = new JLabel();
        hintLabelFirst = new JLabel();
        listPanel = new JPanel();
        listScroll = new JScrollPane();
        suggestionList = new JList();
        contentPanel = new JPanel();
        contentCaption = new JLabel();
        contentScroll = new JScrollPane();
        contentPane = new JTextPane();
        responseCaption = new JLabel();
        responseScroll = new JScrollPane();
        responsePane = new JTextPane();
        rightPanel = new JPanel();
        formPanel = new JPanel();
        inputScroll = new JScrollPane();
        contentArea = new JTextArea();
        titleField = new JTextField();
        contentLabelForm = new JLabel();
        contentCaptionForm = new JLabel();
        titleCaption = new JLabel();
        headingLabel = new JLabel();
        buttonPanel = new JPanel();
        submitButton = new JButton();
        resetButton = new JButton();
        noticePanel = new JPanel();
        noticeLabelFirst = new JLabel();
        noticeLabelSecond = new JLabel();

        // With a null layout on this panel, rootPanel gets no size from a layout manager, which is
        // why it is given explicit bounds near the end.
        this.setLayout(null);
        // The width of 975 equals the center panel's 675 (the 250 list column plus the 425 content
        // column) plus the 300 right column; every column is 572 tall.
        this.setMinimumSize(new Dimension(975, 572));
        this.setPreferredSize(new Dimension(975, 572));
        rootPanel.setLayout(new GridBagLayout());

        centerPanel.setLayout(new GridBagLayout());
        centerPanel.setBackground(new Color(255, 255, 180));
        centerPanel.setPreferredSize(new Dimension(675, 572));
        // Null layouts in the left, hint, content, form, button and notice panels mean each child
        // needs setBounds after add, or it is laid out at zero size.
        leftPanel.setLayout(null);
        leftPanel.setBackground(new Color(255, 255, 180));
        leftPanel.setPreferredSize(new Dimension(250, 572));
        hintPanel.setLayout(null);
        hintPanel.setBackground(new Color(255, 255, 180));
        hintPanel.setPreferredSize(new Dimension(250, 50));
        hintLabelSecond.setFont(new Font("Dialog", 0, 14));
        hintLabelSecond.setText("點選後可觀看建議內容及助教回覆。");
        hintPanel.add(hintLabelSecond);
        hintLabelSecond.setBounds(15, 26, 224, 21);
        hintLabelFirst.setFont(new Font("Dialog", 0, 14));
        hintLabelFirst.setText("請在清單中選取想觀看的建議，");
        hintPanel.add(hintLabelFirst);
        hintLabelFirst.setBounds(16, 6, 196, 21);
        leftPanel.add(hintPanel);
        hintPanel.setBounds(-1, 0, 253, 49);

        listPanel.setLayout(new BorderLayout());
        listPanel.setBackground(new Color(255, 255, 180));
        listPanel.setBorder(BorderFactory.createEtchedBorder());
        listPanel.setPreferredSize(new Dimension(250, 522));
        listScroll.setBorder(null);
        listScroll.setPreferredSize(new Dimension(250, 522));
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedValue refers to exactly one
        // title.
        suggestionList.setSelectionMode(0);
        suggestionList.addMouseListener(new SuggestionButtonHoverListener(this));
        suggestionList.addListSelectionListener(new SuggestionSelectionListener(this));
        listScroll.setViewportView(suggestionList);

        listPanel.add(listScroll, "Center");

        leftPanel.add(listPanel);
        listPanel.setBounds(5, 48, 249, 520);

        // Default constraints put the left column in the first free cell; contentPanel is given
        // gridx 1 below so it sits to its right.
        centerPanel.add(leftPanel, new GridBagConstraints());

        contentPanel.setLayout(null);
        contentPanel.setBackground(new Color(255, 255, 180));
        contentPanel.setPreferredSize(new Dimension(425, 572));
        contentCaption.setFont(new Font("Dialog", 0, 14));
        contentCaption.setText("同學建議的內容：");
        contentPanel.add(contentCaption);
        contentCaption.setBounds(25, 22, 323, 36);

        // Disabled so the learner cannot edit the text; setText still replaces what is shown.
        contentPane.setEnabled(false);
        contentPane.addMouseListener(new SuggestionPanelHoverListener(this));
        contentScroll.setViewportView(contentPane);

        contentPanel.add(contentScroll);
        contentScroll.setBounds(26, 50, 370, 202);

        responseCaption.setFont(new Font("Dialog", 0, 14));
        responseCaption.setText("助教的回答：");
        contentPanel.add(responseCaption);
        responseCaption.setBounds(26, 295, 289, 37);

        responsePane.setEnabled(false);
        responsePane.addMouseListener(new SuggestionListHoverListener(this));
        responseScroll.setViewportView(responsePane);

        contentPanel.add(responseScroll);
        responseScroll.setBounds(26, 331, 371, 221);

        GridBagConstraints gridBagConstraints2;
        (gridBagConstraints2 = new GridBagConstraints()).gridx = 1;
        gridBagConstraints2.gridy = 0;
        centerPanel.add(contentPanel, gridBagConstraints2);

        rootPanel.add(centerPanel, new GridBagConstraints());

        // The right column stacks the form (420 tall), the buttons (72) and the notice (80) in
        // rows 0, 1 and 2, which add up to the 572 height.
        rightPanel.setLayout(new GridBagLayout());
        rightPanel.setBackground(new Color(255, 255, 180));
        rightPanel.setPreferredSize(new Dimension(300, 572));
        formPanel.setLayout(null);
        formPanel.setBackground(new Color(255, 255, 145));
        formPanel.setPreferredSize(new Dimension(300, 420));
        contentArea.setColumns(20);
        contentArea.setRows(5);
        contentArea.addMouseListener(new SuggestionTextHoverListener(this));
        inputScroll.setViewportView(contentArea);

        formPanel.add(inputScroll);
        inputScroll.setBounds(18, 204, 270, 199);

        titleField.setFont(new Font("Dialog", 0, 13));
        titleField.addMouseListener(new SuggestionLabelHoverListener(this));
        formPanel.add(titleField);
        titleField.setBounds(16, 119, 265, 29);

        contentLabelForm.setFont(new Font("Dialog", 0, 16));
        contentLabelForm.setText("內容是：");
        formPanel.add(contentLabelForm);
        contentLabelForm.setBounds(17, 49, 129, 30);

        contentCaptionForm.setFont(new Font("Dialog", 0, 14));
        contentCaptionForm.setText("內容是：");
        formPanel.add(contentCaptionForm);
        contentCaptionForm.setBounds(18, 171, 91, 30);

        titleCaption.setFont(new Font("Dialog", 0, 14));
        titleCaption.setText("標題是：");
        formPanel.add(titleCaption);
        titleCaption.setBounds(16, 89, 79, 24);

        headingLabel.setFont(new Font("Dialog", 0, 16));
        headingLabel.setText("我也有建議想告訴老師跟助教！");
        formPanel.add(headingLabel);
        headingLabel.setBounds(17, 10, 247, 39);

        rightPanel.add(formPanel, new GridBagConstraints());

        buttonPanel.setLayout(null);
        buttonPanel.setBackground(new Color(255, 255, 145));
        buttonPanel.setPreferredSize(new Dimension(300, 72));
        submitButton.setText("送出建議");
        submitButton.addActionListener(new SuggestionKeyActionListener(this));
        buttonPanel.add(submitButton);
        submitButton.setBounds(33, 10, 100, 30);

        resetButton.setText("取消重寫");
        resetButton.addActionListener(new SuggestionClickActionListener(this));
        buttonPanel.add(resetButton);
        resetButton.setBounds(168, 11, 100, 30);

        GridBagConstraints gridBagConstraints5;
        (gridBagConstraints5 = new GridBagConstraints()).gridx = 0;
        gridBagConstraints5.gridy = 1;
        rightPanel.add(buttonPanel, gridBagConstraints5);

        noticePanel.setLayout(null);
        noticePanel.setBackground(new Color(255, 255, 145));
        noticePanel.setPreferredSize(new Dimension(300, 80));
        noticeLabelFirst.setFont(new Font("Dialog", 0, 14));
        noticeLabelFirst.setText("◎你所提出的意見，要經過助教的審核之後，");
        noticePanel.add(noticeLabelFirst);
        noticeLabelFirst.setBounds(14, 8, 284, 31);

        noticeLabelSecond.setFont(new Font("Dialog", 0, 14));
        noticeLabelSecond.setText("◎你所提出的意見，要經過助教的審核之後，");
        noticePanel.add(noticeLabelSecond);
        noticeLabelSecond.setBounds(28, 32, 244, 29);

        GridBagConstraints gridBagConstraints6;
        (gridBagConstraints6 = new GridBagConstraints()).gridx = 0;
        gridBagConstraints6.gridy = 2;
        rightPanel.add(noticePanel, gridBagConstraints6);

        GridBagConstraints gridBagConstraints7;
        (gridBagConstraints7 = new GridBagConstraints()).gridx = 1;
        gridBagConstraints7.gridy = 0;
        // gridx 1 places the right column after the center panel, which took the first cell with
        // default constraints.
        rootPanel.add(rightPanel, gridBagConstraints7);

        this.add(rootPanel);
        rootPanel.setBounds(0, 0, 975, 572);

        // loadSuggestions runs last so the list and both panes already exist when it fills them.
        this.learnerId = studentID;
        this.loadSuggestions();
    }

    private void loadSuggestions() {
        // Clearing first keeps a later call from appending the same titles a second time.
        this.suggestionTitles.removeAllElements();

        // Only rows with IsConfirmed = 1 are listed, so rows inserted by submit with 0 do not
        // appear here.
        String listQuery = "Select SuggestTitle from LearnerSuggestRecord where IsConfirmed = 1";
        QueryResult qr = DB.executeQuery(listQuery);

        // Each row adds one title in the order the query returns them, and duplicate titles stay
        // as separate entries.
        while (qr.next()) {
            this.suggestionTitles.addElement(qr.getString("SuggestTitle"));
        }

        DB.closeResult(qr);

        // The placeholder guarantees at least one element, so setSelectedIndex(0) has an item to
        // select and getSelectedValue below is not null.
        if (this.suggestionTitles.size() <= 0) {
            this.suggestionTitles.addElement("尚無通過審核的建議");
        }

        this.suggestionList.setListData(this.suggestionTitles);
        this.suggestionList.setSelectedIndex(0);

        this.selectedTitle = this.suggestionList.getSelectedValue().toString();

        // The detail query is skipped only when the selected title is the empty string.
        if (!this.selectedTitle.equals("")) {
            // Single quotes are doubled so the title stays inside the SQL literal; for example, a
            // title it's becomes 'it''s'.
            String detailQuery = "select * from LearnerSuggestRecord where SuggestTitle = '" + this.selectedTitle.replace("'", "''") + "'";
            QueryResult qr2 = DB.executeQuery(detailQuery);

            // Each matching row overwrites both panes. With two rows of one title, the later row's
            // text is what remains; with no matching row, the panes keep their current text.
            while (qr2.next()) {
                this.contentPane.setText(qr2.getString("SuggestContent"));
                // Moving the caret to 0 scrolls a long text back to its start.
                this.contentPane.setCaretPosition(0);
                this.responsePane.setText(qr2.getString("Response"));
                this.responsePane.setCaretPosition(0);
            }

            DB.closeResult(qr2);
        }
    }

    public static void main(String[] args) {
        // Without a login DB has no learner id or password to post.
        DB.setLearnerId("student01");
        DB.setPassword("");
        // Standalone launcher that passes a null main frame and a fixed learner id, and opens a
        // 1000 by 600 window around the 975 by 572 panel.
        JFrame frame;
        (frame = new JFrame()).setSize(1000, 600);
        frame.setContentPane(new Suggestion((CalMainFrame) null, "student01"));
        frame.setTitle("JFrame");
        frame.addWindowListener(new ExitWindowListener());
        frame.setVisible(true);
    }

    // Mouse hover handlers of the list and text components; they do nothing.
    void suggestionListMouseEntered(MouseEvent event) {
    }

    void suggestionListMouseExited(MouseEvent event) {
    }

    /**
     * Re-reads the current selection and runs the same quote-doubled detail query as
     * loadSuggestions, filling both panes from each matching row.
     */
    void suggestionListValueChanged(ListSelectionEvent event) {
        try {
            this.selectedTitle = this.suggestionList.getSelectedValue().toString();
            if (!this.selectedTitle.equals("")) {
                String detailQuery = "select * from LearnerSuggestRecord where SuggestTitle = '" + this.selectedTitle.replace("'", "''") + "'";
                QueryResult qr = DB.executeQuery(detailQuery);
                while (qr.next()) {
                    this.contentPane.setText(qr.getString("SuggestContent"));
                    this.contentPane.setCaretPosition(0);
                    this.responsePane.setText(qr.getString("Response"));
                    this.responsePane.setCaretPosition(0);
                }
                DB.closeResult(qr);
            }
        } catch (Throwable e) {
            // Any Throwable from the lookup, including toString on a null selected value, is
            // caught here and passed to E with a label.
            E.ShowExceptionDialog("Exception occurred in jList1.valueChanged() of Reference : ", e);
        }
    }

    void contentPaneMouseEntered(MouseEvent event) {
    }

    void contentPaneMouseExited(MouseEvent event) {
    }

    void responsePaneMouseEntered(MouseEvent event) {
    }

    void responsePaneMouseExited(MouseEvent event) {
    }

    void contentAreaMouseEntered(MouseEvent event) {
    }

    void contentAreaMouseExited(MouseEvent event) {
    }

    void titleFieldMouseEntered(MouseEvent event) {
    }

    void titleFieldMouseExited(MouseEvent event) {
    }

    /**
     * Checks the title, then the content, then asks for confirmation, and only after that inserts
     * one row.
     */
    void submitButtonActionPerformed(ActionEvent event) {
        try {
            this.selectedTitle = this.titleField.getText();
            this.contentText = this.contentArea.getText();
            // Only the exact empty string is rejected; a title made only of spaces passes and is
            // stored.
            if (this.selectedTitle.equals("")) {
                JOptionPane.showMessageDialog(this, "這位同學,你忘了打標題哦!");
                return;
            }
            if (this.contentText.equals("")) {
                JOptionPane.showMessageDialog(this, "先生,這是國王的建議嗎?拜託寫個讓我看的到的啦!");
                return;
            }
            // Option index 0 is the confirm label, so the dialog returns 0 only for that button.
            // The cancel button returns 1 and closing the dialog returns -1, and both skip the
            // insert.
            Object[] options = {"確定", "取消"};
            // Option type -1 is DEFAULT_OPTION and message type 2 is WARNING_MESSAGE; the supplied
            // options array replaces the default buttons.
            int choice = JOptionPane.showOptionDialog(null,
                    "請確定你是真的的寫下這個建議，你可以按'取消'再思考一下，如果真的很肯定，才按'確定'將建議送出",
                    "要繼續嗎?", -1, 2, null, options, options[0]);
            if (choice == 0) {
                // Every text value has its single quotes doubled. IsConfirmed is 0, so the row
                // stays out of the list until it is changed, and the timestamp comes from
                // getDate() evaluated by the database. String.valueOf turns a null learnerId into
                // the text null.
                String insertQuery = "insert into LearnerSuggestRecord(LearnerID, SuggestTitle, SuggestContent, IsConfirmed, DateTime) values('"
                        + String.valueOf(this.learnerId).replace("'", "''") + "', '" + this.selectedTitle.replace("'", "''") + "', '"
                        + this.contentText.replace("'", "''") + "', " + "0, " + "getDate())";
                DB.executeUpdate(insertQuery);
                JOptionPane.showMessageDialog(this, "謝謝你的建議!我們會再接再厲!");
                // The inputs are cleared only after executeUpdate returns; if it throws, the catch
                // skips this step and the typed text remains. The list is not reloaded here.
                this.titleField.setText("");
                this.contentArea.setText("");
            }
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton送出.actionPerformed() of Suggestion : ", e);
        }
    }

    void resetButtonActionPerformed(ActionEvent event) {
        try {
            // Clears only the two form inputs; the list and both display panes keep their content.
            this.titleField.setText("");
            this.contentArea.setText("");
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton重寫.actionPerformed() of Suggestion : ", e);
        }
    }
}
