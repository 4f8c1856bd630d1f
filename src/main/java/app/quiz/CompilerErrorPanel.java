/*
 * A Swing panel for browsing compiler error messages stored in the CompilerErrorMessage table. A
 * tabbed pane on the left offers an index list of every ErrorMessage value and a search tab with a
 * text field and result list. A detail area on the right shows one message's description, wrong
 * code and right code. The constructor builds the fixed layout, fills the index list through
 * DB.executeQuery and shows the details of its first entry. Afterwards the search methods refill
 * searchResults and swap in a new searchList, and the selection methods read the chosen entry,
 * query it and overwrite the three detail areas; every QueryResult is drained with next() and then
 * passed to DB.closeResult.
 */
package app.quiz;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public final class CompilerErrorPanel extends JPanel {
    /**
     * Holds the SQL text built most recently by the constructor or a search or selection method;
     * each of them assigns it before use, so no method reads a value left by an earlier call.
     */
    String query = "";
    /**
     * Backing data for indexList: filled once in the constructor with every ErrorMessage value
     * returned, or with a single placeholder entry when no rows come back.
     */
    private Vector indexMessages = new Vector();
    /**
     * Backing data for the search result list; cleared at the start of every search and refilled,
     * with the same placeholder added when nothing matches or the search field is empty.
     */
    Vector searchResults = new Vector();
    private JButton searchButton;
    private JList indexList;
    /**
     * Replaced by a brand new JList on every search, so code that needs the visible result list
     * must read this field at call time rather than keep an earlier reference.
     */
    JList searchList;
    private JPanel indexPanel, searchPanel, detailPanel;
    private JScrollPane indexListScroll;
    JScrollPane searchListScroll;
    private JScrollPane descriptionScroll;
    private JScrollPane wrongCodeScroll;
    private JScrollPane rightCodeScroll;
    private JScrollPane wrongExampleScroll;
    private JScrollPane rightExampleScroll;
    private JScrollPane helpScroll;
    private JScrollPane errorHintScroll;
    private JTabbedPane tabs;
    private JTextArea errorHintArea;
    private JTextArea wrongExampleArea;
    private JTextArea helpArea;
    private JTextArea rightExampleArea;
    /**
     * The description, wrong code and right code areas are the three outputs of every lookup; they
     * start with the no-data text and keep whatever they last showed when a lookup returns no
     * rows.
     */
    JTextArea descriptionArea;
    JTextArea wrongCodeArea;
    JTextArea rightCodeArea;
    JTextField searchField;

    /**
     * Plain boolean negation used by every condition in this class; invert(true) is false, so each
     * if (invert(true)) below always takes its else branch.
     */
    static boolean invert(boolean b) {

        if (b == false) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the whole layout with absolute bounds, wires listeners to the search field, button,
     * detail areas and both lists, then queries the database to fill the index list and display
     * the details of its first entry, so constructing the panel already performs database calls.
     */
    public CompilerErrorPanel() {
        this.tabs = new JTabbedPane();
        this.indexPanel = new JPanel();
        this.errorHintScroll = new JScrollPane();
        this.errorHintArea = new JTextArea();
        this.indexListScroll = new JScrollPane();
        this.indexList = new JList();
        this.searchPanel = new JPanel();
        this.searchField = new JTextField();
        this.searchButton = new JButton();
        this.searchListScroll = new JScrollPane();
        this.searchList = new JList();
        this.detailPanel = new JPanel();
        this.descriptionScroll = new JScrollPane();
        this.descriptionArea = new JTextArea();
        this.wrongCodeScroll = new JScrollPane();
        this.wrongCodeArea = new JTextArea();
        this.rightCodeScroll = new JScrollPane();
        this.rightCodeArea = new JTextArea();
        this.wrongExampleScroll = new JScrollPane();
        this.wrongExampleArea = new JTextArea();
        this.rightExampleScroll = new JScrollPane();
        this.rightExampleArea = new JTextArea();
        this.helpScroll = new JScrollPane();
        this.helpArea = new JTextArea();

        // With a null layout every child is positioned only by its own setBounds call, so moving
        // or resizing one component never shifts its neighbours; the sub-panels below use the same
        // scheme.
        this.setLayout(null);

        // A null layout cannot derive a preferred size from its children, so minimum and preferred
        // size are both set explicitly to 962 by 560 pixels for whatever container holds this
        // panel.
        this.setMinimumSize(new Dimension(962, 560));
        this.setPreferredSize(new Dimension(962, 560));
        this.indexPanel.setLayout(null);

        // The hint header is a gray, non-editable, non-focusable text area with white plain
        // 16-point text inside a scroll pane with both scroll bars disabled, so it behaves as a
        // fixed label; the three headers in the detail panel repeat this pattern.
        this.errorHintScroll.setHorizontalScrollBarPolicy(
            javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.errorHintScroll.setVerticalScrollBarPolicy(
            javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        this.errorHintArea.setBackground(Color.gray);
        this.errorHintArea.setColumns(20);
        this.errorHintArea.setEditable(false);
        this.errorHintArea.setFont(new Font("Dialog", 0, 16));
        this.errorHintArea.setForeground(new Color(255, 255, 255));
        this.errorHintArea.setRows(5);
        this.errorHintArea.setText(
            "常見的 Error Message 如下： ( @@ 代表變數名稱 )");
        this.errorHintArea.setFocusable(false);
        this.errorHintScroll.setViewportView(this.errorHintArea);

        this.indexPanel.add(this.errorHintScroll);
        // The header spans y 4 to 39 and the index list below starts at y 34 with the same x and
        // width 377, so the list sits directly under the header.
        this.errorHintScroll.setBounds(3, 4, 377, 35);

        this.indexList.setFont(new Font("Dialog", 0, 11));
        this.indexListScroll.setViewportView(this.indexList);

        this.indexPanel.add(this.indexListScroll);
        this.indexListScroll.setBounds(3, 34, 377, 490);

        // The order of addTab calls fixes the tab indices: the index tab is tab 0 and the search
        // tab, added next, is tab 1.
        this.tabs.addTab("索引", this.indexPanel);

        this.searchPanel.setLayout(null);

        this.searchField.setFont(new Font("Dialog", 0, 11));

        this.searchField.addKeyListener(new CompileErrorKeyAdapter(this));

        this.searchPanel.add(this.searchField);
        this.searchField.setBounds(7, 12, 295, 27);

        this.searchButton.setText("搜尋");

        this.searchButton.addActionListener(new CompileErrorActionListener(this));

        this.searchPanel.add(this.searchButton);
        this.searchButton.setBounds(311, 11, 66, 30);

        // This is only the initial empty result list; each search later puts a newly created list
        // into this scroll pane's viewport instead.
        this.searchListScroll.setViewportView(this.searchList);

        this.searchPanel.add(this.searchListScroll);
        this.searchListScroll.setBounds(6, 47, 373, 490);

        this.tabs.addTab("查詢", this.searchPanel);

        this.add(this.tabs);
        // The tabs span x 7 to 396 and the detail panel is placed from x 397, so the two halves
        // sit side by side.
        this.tabs.setBounds(7, 6, 389, 560);

        // The detail panel stacks, from the top, the help header at y 30, the description at y 64,
        // the two example headers at y 138 and the two code columns from y 170, with the wrong
        // code column at x 8 and the right code column at x 290.
        this.detailPanel.setLayout(null);

        this.descriptionArea.setColumns(20);
        this.descriptionArea.setEditable(false);
        this.descriptionArea.setRows(5);
        this.descriptionArea.setText("尚無資料");

        this.descriptionArea.addKeyListener(new CompileErrorEditKeyAdapter(this));

        this.descriptionScroll.setViewportView(this.descriptionArea);

        this.detailPanel.add(this.descriptionScroll);
        this.descriptionScroll.setBounds(8, 64, 560, 71);

        this.wrongCodeArea.setColumns(20);
        this.wrongCodeArea.setEditable(false);
        this.wrongCodeArea.setRows(5);
        this.wrongCodeArea.setText("尚無資料");
        this.wrongCodeArea.addKeyListener(new CompileErrorNavKeyAdapter(this));
        this.wrongCodeScroll.setViewportView(this.wrongCodeArea);

        this.detailPanel.add(this.wrongCodeScroll);
        this.wrongCodeScroll.setBounds(8, 170, 276, 394);

        this.rightCodeArea.setColumns(20);
        this.rightCodeArea.setEditable(false);
        this.rightCodeArea.setRows(5);
        this.rightCodeArea.setText("尚無資料");
        this.rightCodeArea.addKeyListener(new CompileErrorDeleteKeyAdapter(this));
        this.rightCodeScroll.setViewportView(this.rightCodeArea);

        this.detailPanel.add(this.rightCodeScroll);
        this.rightCodeScroll.setBounds(290, 170, 276, 394);

        this.wrongExampleScroll.setHorizontalScrollBarPolicy(
            javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.wrongExampleScroll.setVerticalScrollBarPolicy(
            javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        this.wrongExampleArea.setBackground(Color.gray);
        this.wrongExampleArea.setColumns(20);
        this.wrongExampleArea.setEditable(false);
        this.wrongExampleArea.setFont(new Font("Dialog", 0, 16));
        this.wrongExampleArea.setForeground(new Color(255, 255, 255));
        this.wrongExampleArea.setRows(5);
        this.wrongExampleArea.setText(" 錯誤範例寫法：");
        this.wrongExampleArea.setFocusable(false);
        this.wrongExampleArea.setPreferredSize(new Dimension(264, 100));
        this.wrongExampleScroll.setViewportView(this.wrongExampleArea);

        this.detailPanel.add(this.wrongExampleScroll);
        this.wrongExampleScroll.setBounds(8, 138, 276, 35);

        this.rightExampleScroll.setHorizontalScrollBarPolicy(
            javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.rightExampleScroll.setVerticalScrollBarPolicy(
            javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        this.rightExampleArea.setBackground(Color.gray);
        this.rightExampleArea.setColumns(20);
        this.rightExampleArea.setEditable(false);
        this.rightExampleArea.setFont(new Font("Dialog", 0, 16));
        this.rightExampleArea.setForeground(new Color(255, 255, 255));
        this.rightExampleArea.setRows(5);
        this.rightExampleArea.setText(" 正確範例寫法：");
        this.rightExampleArea.setFocusable(false);
        this.rightExampleScroll.setViewportView(this.rightExampleArea);

        this.detailPanel.add(this.rightExampleScroll);
        this.rightExampleScroll.setBounds(290, 138, 276, 35);

        this.helpScroll.setHorizontalScrollBarPolicy(
            javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.helpScroll.setVerticalScrollBarPolicy(
            javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        this.helpArea.setBackground(Color.gray);
        this.helpArea.setColumns(20);
        this.helpArea.setEditable(false);
        this.helpArea.setFont(new Font("Dialog", 0, 16));
        this.helpArea.setForeground(new Color(255, 255, 255));
        this.helpArea.setRows(5);
        this.helpArea.setText(" Error Message 說明：");
        this.helpArea.setFocusable(false);
        this.helpScroll.setViewportView(this.helpArea);

        this.detailPanel.add(this.helpScroll);
        this.helpScroll.setBounds(8, 30, 560, 35);

        this.add(this.detailPanel);
        this.detailPanel.setBounds(397, 5, 573, 560);

        // This is a second action listener on the search button besides the one added earlier, so
        // both are notified on every click.
        searchButton.addActionListener(new CompileErrorButtonListener(this));
        // These listeners reach only this initial searchList; each search re-attaches the same two
        // kinds of listener to its replacement list so that clicks and selection changes keep
        // being handled.
        searchList.addMouseListener(new ListMouseReleaseHandler(this));
        searchList.addListSelectionListener(new CompileErrorSelectionListener(
            this));
        indexList.addListSelectionListener(new CompileErrorSelectionListener2(
            this));
        indexList.addMouseListener(new CompileErrorMouseAdapter(this));

        indexMessages.removeAllElements();
        this.query = "SELECT * FROM CompilerErrorMessage";

        String text;
        QueryResult regRes;
        String item;

        // Because invert(true) is false, execution takes the else branch, and DB.executeQuery is
        // called with the string assembled there from item rather than with the query field
        // assigned just above.
        if (invert(true)) {
            regRes = DB.executeQuery(this.query);
        } else {
            item = "-";
            regRes = DB.executeQuery("SELECT" + item +
                                     "*" + item + "FROM" + item +
                                     "CompilerErrorMessage" + item +
                                     "01");

        }
        // Each returned row contributes its ErrorMessage column, in the order DB delivers the
        // rows.
        while (regRes.next()) {
            indexMessages.addElement(regRes.getString("ErrorMessage"));
        }
        DB.closeResult(regRes);
        // An empty result leaves exactly one placeholder entry, so the list always has an element
        // at index 0 for the selection below.
        if (indexMessages.size() > 0) {
        } else {
            indexMessages.addElement("尚無查詢結果");

        }
        indexList.setListData(indexMessages);
        // Selecting index 0 guarantees that getSelectedValue is non-null on the next line; the
        // selection change also fires the selection listener registered on indexList above.
        indexList.setSelectedIndex(0);
        text = indexList.getSelectedValue().toString();
        // Only non-empty text is looked up; the placeholder entry is not special-cased and is
        // queried like any other message text.
        if (invert(text.equals(""))) {
            // Doubling each single quote keeps the text a valid SQL string literal, e.g. can't
            // becomes can''t; without surrounding % the LIKE compares against the whole message,
            // though any _ or % inside the text still acts as a wildcard.
            this.query = "SELECT * FROM CompilerErrorMessage WHERE " +
                " ErrorMessage LIKE '" +
                text.replace("'", "''") + "'";

            if (invert(true)) {
                regRes = DB.executeQuery(this.query);
            } else {
                item = "-";
                regRes = DB.executeQuery("SELECT" + item +
                                         "*" + item + "FROM" + item +
                                         "CompilerErrorMessage" + item +
                                         "WHERE" + item +
                                         "07/*/*/*/ErrorMessage/*/*/*/" +
                                         text);

            }
            // When several rows match, each pass overwrites the areas, so the last row's values
            // remain; setCaretPosition(0) scrolls each area back to its first line after its text
            // is replaced.
            while (regRes.next()) {
                descriptionArea.setText(regRes.getString("MessageDescription"));
                descriptionArea.setCaretPosition(0);
                wrongCodeArea.setText(regRes.getString("WrongCode"));
                wrongCodeArea.setCaretPosition(0);
                rightCodeArea.setText(regRes.getString("RightCode"));
                rightCodeArea.setCaretPosition(0);
            }
            DB.closeResult(regRes);
        }
    }

    /**
     * Shows the details of the entry selected in searchList; a selection must exist, because
     * getSelectedValue returns null without one and calling toString on it would throw.
     */
    final void onResultSelected() {
        QueryResult guiRegRes;
        String item;
        String text = searchList.getSelectedValue().toString();
        // Empty text skips the lookup entirely, so the detail areas stay as they were.
        if (invert(text.equals(""))) {
            this.query = "SELECT * FROM CompilerErrorMessage WHERE " +
                " ErrorMessage LIKE '" +
                text.replace("'", "''") + "'";

            if (invert(true)) {
                guiRegRes = DB.executeQuery(this.query);
            } else {
                item = "-";
                guiRegRes = DB.executeQuery("SELECT" + item +
                                            "*" + item + "FROM" + item +
                                            "CompilerErrorMessage" +
                                            item +
                                            "WHERE" + item +
                                            "06/*/*/*/ErrorMessage/*/*/*/" +
                                            text);

            }
            while (guiRegRes.next()) {
                descriptionArea.setText(guiRegRes.getString("MessageDescription"));
                descriptionArea.setCaretPosition(0);
                wrongCodeArea.setText(guiRegRes.getString("WrongCode"));
                wrongCodeArea.setCaretPosition(0);
                rightCodeArea.setText(guiRegRes.getString("RightCode"));
                rightCodeArea.setCaretPosition(0);
            }
            DB.closeResult(guiRegRes);
        }
        StringBuilder ok = new
            StringBuilder("在Compiler Error Message區中查詢結果後的List中點選<").append(text).
            append(">");
    }

    /**
     * Same lookup as onResultSelected, but driven by the entry currently selected in indexList; it
     * likewise needs a selection to exist.
     */
    final void onIndexSelected() {
        QueryResult indexRegRes;
        String item;
        String text = indexList.getSelectedValue().toString();
        if (invert(text.equals(""))) {
            this.query = "SELECT * FROM CompilerErrorMessage WHERE " +
                " ErrorMessage LIKE'" +
                text.replace("'", "''") + "'";

            if (invert(true)) {
                indexRegRes = DB.executeQuery(this.query);
            } else {
                item = "-";
                indexRegRes = DB.executeQuery("SELECT" + item +
                                              "*" + item + "FROM" + item +
                                              "CompilerErrorMessage" +
                                              item +
                                              "WHERE" + item +
                                              "05/*/*/*/ErrorMessage/*/*/*/" +
                                              text);

            }
            while (indexRegRes.next()) {
                descriptionArea.setText(indexRegRes.getString("MessageDescription"));
                descriptionArea.setCaretPosition(0);
                wrongCodeArea.setText(indexRegRes.getString("WrongCode"));
                wrongCodeArea.setCaretPosition(0);
                rightCodeArea.setText(indexRegRes.getString("RightCode"));
                rightCodeArea.setCaretPosition(0);
            }
            DB.closeResult(indexRegRes);
        }
        StringBuilder ok = new
            StringBuilder("在Compiler Error Message區中的List點選<").append(text).
            append(">");

    }

    /**
     * Searches for messages containing the search field's text and shows them in a freshly built
     * searchList; the detail areas are not touched here.
     */
    final void runSearch() {
        QueryResult pr;
        String item;
        this.searchResults.removeAllElements();
        String text = "";
        // An empty field skips the database completely, so the list ends up holding only the
        // placeholder entry.
        if (invert(this.searchField.getText().equals(""))) {

            text = this.searchField.getText();

            // Surrounding the escaped text with % makes this a substring match: entering symbol
            // matches every message that contains symbol anywhere.
            this.query =
                "SELECT * FROM CompilerErrorMessage WHERE "
                + " ErrorMessage LIKE '%"
                + text.replace("'", "''")
                + "%'";

            if (invert(true)) {
                pr = DB.executeQuery(this.query);
            } else {
                item = "-";
                pr = DB.executeQuery("SELECT" + item +
                                     "*" + item + "FROM" + item +
                                     "CompilerErrorMessage" +
                                     item +
                                     "WHERE" + item +
                                     "04/*/*/*/ErrorMessage/*/*/*/" +
                                     text);

            }
            while (pr.next()) {
                this.searchResults.addElement(pr.getString("ErrorMessage"));
            }
            DB.closeResult(pr);
        }
        // The placeholder keeps the new list from being empty when nothing matched or nothing was
        // searched.
        if (searchResults.size() > 0) {
        } else {
            this.searchResults.addElement("尚無查詢結果");
        }
        // A new JList is created on every search and both listeners are attached again; adding it
        // to the viewport replaces the view shown there, and since other methods read the
        // searchList field, they see this new list.
        this.searchList = new JList(this.searchResults);
        this.searchList.addMouseListener(new ListMouseReleaseHandler(this));
        this.searchList.addListSelectionListener(new CompileErrorSelectionListener(
            this));
        this.searchListScroll.getViewport().add(this.searchList, null);
        StringBuilder editFile = new
            StringBuilder("在Compiler Error Message區中點選查詢按鍵,查詢內容為<").append(
            text).append(">");
    }

    /**
     * Performs the same exact-text lookup as onResultSelected on the entry selected in searchList,
     * overwriting the three detail areas; it likewise needs a selection.
     */
    final void onResultChosen() {
        QueryResult res;
        String item;
        String text = searchList.getSelectedValue().toString();
        if (invert(text.equals(""))) {
            this.query = "SELECT * FROM CompilerErrorMessage WHERE " +
                " ErrorMessage LIKE '" +
                text.replace("'", "''") + "'";

            if (invert(true)) {
                res = DB.executeQuery(this.query);
            } else {
                item = "-";
                res = DB.executeQuery("SELECT" + item +
                                      "*" + item + "FROM" + item +
                                      "CompilerErrorMessage" +
                                      item +
                                      "WHERE" + item +
                                      "02/*/*/*/ErrorMessage/*/*/*/" +
                                      text);

            }
            while (res.next()) {
                descriptionArea.setText(res.getString("MessageDescription"));
                descriptionArea.setCaretPosition(0);
                wrongCodeArea.setText(res.getString("WrongCode"));
                wrongCodeArea.setCaretPosition(0);
                rightCodeArea.setText(res.getString("RightCode"));
                rightCodeArea.setCaretPosition(0);
            }
            DB.closeResult(res);
        }
        StringBuilder ok = new
            StringBuilder("在Compiler Error Message區中查詢結果後的List中點選<").append(text).
            append(">");
    }

    /**
     * Performs the same exact-text lookup as onIndexSelected for the entry selected in indexList;
     * SQL keywords are case-insensitive, so Like behaves like LIKE.
     */
    final void onIndexChosen() {
        QueryResult indexRegRes;
        String item;
        String text = indexList.getSelectedValue().toString();
        if (invert(text.equals(""))) {
            this.query = "SELECT * FROM CompilerErrorMessage WHERE "
                + " ErrorMessage Like '" + text.replace("'", "''") + "'";

            if (invert(true)) {
                indexRegRes = DB.executeQuery(this.query);
            } else {
                item = "-";
                indexRegRes = DB.executeQuery("SELECT" + item +
                                              "*" + item + "FROM" + item +
                                              "CompilerErrorMessage" +
                                              item +
                                              "WHERE" + item +
                                              "08/*/*/*/ErrorMessage/*/*/*/" +
                                              text);

            }
            while (indexRegRes.next()) {
                descriptionArea.setText(indexRegRes.
                                        getString("MessageDescription"));
                descriptionArea.setCaretPosition(0);
                wrongCodeArea.setText(indexRegRes.getString("WrongCode"));
                wrongCodeArea.setCaretPosition(0);
                rightCodeArea.setText(indexRegRes.getString("RightCode"));
                rightCodeArea.setCaretPosition(0);
            }
            DB.closeResult(indexRegRes);
        }
        StringBuilder ok = new
            StringBuilder("在Compiler Error Message區中的List點選<").append(text).
            append(">");

    }

    // Enter in the search field runs the search.
    void searchFieldKeyPressed(KeyEvent event) {
        // Every other key falls through untouched; on Enter the body repeats runSearch step for
        // step, differing only in the string built in the else branch and in the surrounding
        // catch.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                QueryResult pr;
                String item;
                this.searchResults.removeAllElements();
                String text = "";
                // As in runSearch, an empty field skips the query and leaves only the placeholder
                // in the new list.
                if (invert(this.searchField.getText().equals(""))) {

                    text = this.searchField.getText();

                    this.query =
                        "SELECT * FROM CompilerErrorMessage WHERE "
                        + " ErrorMessage LIKE '%"
                        + text.replace("'", "''")
                        + "%'";

                    if (invert(true)) {
                        pr = DB.executeQuery(this.query);
                    } else {
                        item = "-";
                        pr = DB.executeQuery("SELECT" + item +
                                             "*" + item + "FROM" + item +
                                             "CompilerErrorMessage" +
                                             item +
                                             "WHERE" + item +
                                             "03/*/*/*/ErrorMessage/*/*/*/" +
                                             text);

                    }
                    while (pr.next()) {
                        this.searchResults.addElement(pr.getString("ErrorMessage"));
                    }
                    DB.closeResult(pr);
                }
                if (searchResults.size() > 0) {
                } else {
                    this.searchResults.addElement("尚無查詢結果");
                }
                // The old result list is discarded here as well and replaced, with both listeners
                // attached again.
                this.searchList = new JList(this.searchResults);
                this.searchList.addMouseListener(new ListMouseReleaseHandler(this));
                this.searchList.addListSelectionListener(new CompileErrorSelectionListener(
                    this));
                this.searchListScroll.getViewport().add(this.searchList, null);
                StringBuilder editFile = new
                    StringBuilder("在Compiler Error Message區中點選查詢按鍵,查詢內容為<").append(
                    text).append(">");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each detail area passes its key presses to TextAreaKeys together with the area itself.
     */
    void descriptionAreaKeyPressed(KeyEvent event) {
        TextAreaKeys.handleKeyPress(descriptionArea, event);
    }

    void wrongCodeAreaKeyPressed(KeyEvent event) {
        TextAreaKeys.handleKeyPress(wrongCodeArea, event);
    }

    void rightCodeAreaKeyPressed(KeyEvent event) {
        TextAreaKeys.handleKeyPress(rightCodeArea, event);
    }

}
