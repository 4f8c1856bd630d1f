/*
 * Builds a fixed-layout Swing panel for browsing common errors: a two-entry kind combo box, a
 * title list, and three read-only text areas for the description, the wrong code and the correct
 * code, with heading areas above them. The constructor lays everything out, loads the titles of
 * the first kind and fills the areas from the first title. showKindErrors refills the shared
 * titles Vector for the selected kind and swaps a new JList into the scroll pane. showTitleDetails
 * and reloadTitleDetails look up the selected title and copy its row into the three areas, so each
 * needs a selected entry before it runs.
 */
package app.quiz;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/*
 * 常見問題
 * Common error panel
 */
public final class CommonError extends JPanel {

    // 查詢指令字串
    private String query;

    // 錯誤主題列表
    private Vector titles = new Vector();

    /**
     * Selected index 0 loads the titles with numOfKind '1' and index 1 those with numOfKind '2';
     * any other index, such as -1 with nothing selected, makes showKindErrors change nothing.
     */
    private JComboBox kindCombo;
    /**
     * showKindErrors replaces this with a new JList, so the detail methods read the selection from
     * whichever list is currently shown in titleScroll.
     */
    private JList titleList;
    /**
     * Its viewport holds the current titleList; adding a new list to the viewport replaces the
     * previous one.
     */
    private JScrollPane titleScroll;
    /**
     * Package-private so that DescriptionKeyListener can hand this area to TextAreaKeys. The same
     * applies to wrongCodeArea and rightCodeArea.
     */
    JTextArea descriptionArea;

    // 錯誤說明的框
    private JScrollPane descriptionScroll;

    /**
     * Filled from the WrongCode column of the selected title's row.
     */
    JTextArea wrongCodeArea;

    // 錯誤範例程式的框
    private JScrollPane wrongCodeScroll;

    /**
     * Filled from the RightCode column of the selected title's row.
     */
    JTextArea rightCodeArea;
    private JScrollPane rightCodeScroll;
    /**
     * The four heading pairs below work as labels: each area is read-only and non-focusable, and
     * its scroll pane has both scroll bars turned off.
     */
    private JScrollPane wrongDescScroll;
    private JTextArea wrongDescLabel;
    private JScrollPane wrongExampleScroll;
    private JTextArea wrongExampleLabel;
    private JScrollPane kindLabelScroll;
    private JTextArea kindLabel;
    private JScrollPane rightExampleScroll;
    private JTextArea rightExampleLabel;

    /**
     * Returns the negation of its argument; it is used for the request switches, where not(true)
     * is false so the else branch is taken, and for the empty-title checks.
     */
    private static boolean not(boolean c) {
        return !c;
    }

    /**
     * The type argument is not read. Builds every component, places each at absolute pixel bounds,
     * registers listeners, then loads the titles for numOfKind '1' and the first title's details,
     * so the panel holds data as soon as it is constructed.
     */
    public CommonError(byte type) {
        // Combo entries in order: index 0 and index 1 are the two kinds that showKindErrors maps
        // to numOfKind '1' and '2'.
        String[] list = {"\u5e38\u898b\u6587\u6cd5\u932f\u8aa4",
        "\u5e38\u898b\u908f\u8f2f\u932f\u8aa4"};

        titleScroll = new JScrollPane();
        titleList = new JList();
        descriptionScroll = new JScrollPane();
        descriptionArea = new JTextArea();
        wrongCodeScroll = new JScrollPane();
        wrongCodeArea = new JTextArea();
        rightCodeScroll = new JScrollPane();
        rightCodeArea = new JTextArea();
        wrongDescScroll = new JScrollPane();
        wrongDescLabel = new JTextArea();
        wrongExampleScroll = new JScrollPane();
        wrongExampleLabel = new JTextArea();
        kindLabelScroll = new JScrollPane();
        kindLabel = new JTextArea();
        kindCombo = new JComboBox();
        rightExampleScroll = new JScrollPane();
        rightExampleLabel = new JTextArea();

        // With a null layout only the setBounds calls decide where each child sits and how big it
        // is; setPreferredSize on titleScroll does not affect its placement.
        setLayout(null);
        setBackground(new Color(255, 255, 194));

        // 左方的錯誤主題列表
        titleScroll.setPreferredSize(new Dimension(258, 130));
        titleList.setFont(new Font("Dialog", 0, 14));
        // A five-item placeholder model that setListData replaces once the titles are loaded later
        // in this constructor.
        titleList.setModel(new PlaceholderListModel2(this));


        titleScroll.setViewportView(titleList);
        add(titleScroll);
        titleScroll.setBounds(13, 104, 411, 470);

        descriptionArea.setBackground(new Color(226, 226, 226));
        descriptionArea.setColumns(20);
        descriptionArea.setEditable(false);
        descriptionArea.setFont(new Font("Monospaced", 0, 12));
        descriptionArea.setLineWrap(true);
        descriptionArea.setRows(5);
        descriptionArea.setText("\u5c1a\u7121\u8cc7\u6599"); // Chinese word which equals to " No data yet."
        descriptionArea.setFocusable(false);
        descriptionArea.addKeyListener(new DescriptionKeyListener(this));

        descriptionScroll.setViewportView(descriptionArea);

        add(descriptionScroll);
        descriptionScroll.setBounds(441, 50, 519, 90);

        // Unlike descriptionArea, the two code areas do not wrap lines, so code keeps its own line
        // breaks and can be scrolled sideways.
        wrongCodeArea.setBackground(new Color(226, 226, 226));
        wrongCodeArea.setColumns(20);
        wrongCodeArea.setEditable(false);
        wrongCodeArea.setFont(new Font("Monospaced", 0, 12));
        wrongCodeArea.setRows(5);
        wrongCodeArea.setText("\u5c1a\u7121\u8cc7\u6599"); // Chinese word which equals to " No data yet."
        wrongCodeArea.addKeyListener(new WrongCodeKeyListener(this));

        wrongCodeScroll.setViewportView(wrongCodeArea);

        add(wrongCodeScroll);
        wrongCodeScroll.setBounds(441, 190, 254, 390);

        rightCodeArea.setBackground(new Color(226, 226, 226));
        rightCodeArea.setColumns(20);
        rightCodeArea.setEditable(false);
        rightCodeArea.setFont(new Font("Monospaced", 0, 12));
        rightCodeArea.setRows(5);
        rightCodeArea.setText("\u5c1a\u7121\u8cc7\u6599"); // Chinese word which equals to " No data yet."
        rightCodeArea.addKeyListener(new RightCodeKeyListener(this));

        rightCodeScroll.setViewportView(rightCodeArea);

        add(rightCodeScroll);
        rightCodeScroll.setBounds(710, 190, 254, 387);

        wrongDescScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        wrongDescScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        wrongDescLabel.setColumns(20);
        wrongDescLabel.setEditable(false);
        wrongDescLabel.setFont(new Font("Dialog", 0, 16));
        wrongDescLabel.setRows(5);
        wrongDescLabel.setText(" \u932f\u8aa4\u7684\u8aaa\u660e\uff1a"); // Chinese word which equals to " Description of the error:"
        wrongDescLabel.setFocusable(false);

        wrongDescScroll.setViewportView(wrongDescLabel);

        add(wrongDescScroll);
        wrongDescScroll.setBounds(441, 8, 519, 35);

        wrongExampleScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        wrongExampleScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        wrongExampleLabel.setColumns(20);
        wrongExampleLabel.setEditable(false);
        wrongExampleLabel.setFont(new Font("Dialog", 0, 16));
        wrongExampleLabel.setRows(5);
        wrongExampleLabel.setText(" \u932f\u8aa4\u7bc4\u4f8b\u7a0b\u5f0f\uff1a"); // Chinese word which equals to " Example of the wrong code."
        wrongExampleLabel.setFocusable(false);

        wrongExampleScroll.setViewportView(wrongExampleLabel);

        add(wrongExampleScroll);
        wrongExampleScroll.setBounds(441, 150, 254, 35);

        kindLabelScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        kindLabelScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        kindLabel.setBackground(Color.lightGray);
        kindLabel.setColumns(20);
        kindLabel.setEditable(false);
        kindLabel.setFont(new Font("Dialog", 0, 16));
        kindLabel.setRows(5);
        kindLabel.setText(" \u8acb\u9078\u64c7\u5e38\u898b\u932f\u8aa4\u7684\u7a2e\u985e\uff1a"); // Chinese word which equals to " Please select the kind of common error:"
        kindLabel.setFocusable(false);

        kindLabelScroll.setViewportView(kindLabel);

        add(kindLabelScroll);
        kindLabelScroll.setBounds(13, 8, 411, 35);

        kindCombo.setFont(new Font("Dialog", 0, 11));
        kindCombo.setModel(new DefaultComboBoxModel(list));
        // KindItemListener ignores every event. Kind changes reach the panel only through
        // CommonErrorItemListener, which is registered later.
        kindCombo.addItemListener(new KindItemListener(this));

        add(kindCombo);
        kindCombo.setBounds(13, 55, 411, 21);

        rightExampleScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        rightExampleScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        rightExampleLabel.setColumns(20);
        rightExampleLabel.setEditable(false);
        rightExampleLabel.setFont(new Font("Dialog", 0, 16));
        rightExampleLabel.setRows(5);
        rightExampleLabel.setText(" \u6b63\u78ba\u7bc4\u4f8b\u7a0b\u5f0f\uff1a"); // Chinese word which equals to " Example of the correct code."
        rightExampleLabel.setFocusable(false);

        rightExampleScroll.setViewportView(rightExampleLabel);

        add(rightExampleScroll);
        rightExampleScroll.setBounds(710, 150, 254, 35);

        kindCombo.addItemListener(new CommonErrorItemListener(this));
        // These two listeners are attached only to this first JList; showKindErrors attaches fresh
        // instances to every replacement list it builds.
        titleList.addMouseListener(new CommonErrorClickListener(this));
        titleList.addListSelectionListener(new CommonErrorSelectionListener(this));


        // query holds the readable SQL only for the not(true) branch; because not(true) is false,
        // the call below sends the second string to DB.executeQuery instead.
        query = "SELECT * FROM CommonError " +
                "WHERE numOfKind = '1' ";

        QueryResult rs;
        if(not(true)) {
            rs = DB.executeQuery(query);
        }else {
            rs = DB.executeQuery("SELECT-*-FROM-CommonError-WHERE-06");
        }

        // Collects the title column of each row in result order into the titles Vector, which
        // showKindErrors later clears and refills.
        while (rs.next()) {
            titles.addElement(rs.getString("CommonErrorTitle"));
        }
        DB.closeResult(rs);

        // If no report is found, show " No Records... " instead
        if (titles.size() <= 0) {
            // The placeholder entry guarantees index 0 exists for the selection and the read of
            // the selected value below.
            titles.addElement("\u5c1a\u7121\u67e5\u8a62\u7d50\u679c"); // Chinese word which equals to " No Records... "
        }
        titleList.setListData(titles);

        // Select the first item of the list as a default
        titleList.setSelectedIndex(0);


        // The title also becomes the list's tooltip, so the full text can be read when it is wider
        // than the list.
        String title = titleList.getSelectedValue().toString();
		titleList.setToolTipText(title);

		// An empty title skips the lookup, leaving the three areas with their initial text.
		if (not(title.equals(""))) {
            
            query = "SELECT * FROM CommonError " +
                    "WHERE  CommonErrorTitle LIKE '" + title + "'";
            QueryResult detail;
            if(not(true)) {
                detail = DB.executeQuery(query);
            }else {
                // The selected title is appended to this request string after its fixed prefix.
                detail = DB.executeQuery("SELECT-*-FROM-CommonError-WHERE-05/*/*/*/CommonErrorTitle/*/*/*/" + title);
            }

            String id;
            // If several rows match, each one overwrites the areas, so the last row wins; with no
            // rows the areas keep their initial text.
            while (detail.next()) {
                descriptionArea.setText(detail.getString("CommonErrorDescription"));
                // ExampleDescription is appended straight after the description with no separator,
                // and only when it is non-null and non-empty.
                if ((id = detail.getString("ExampleDescription")) != null && id.length() > 0) {
                    descriptionArea.append(id);
                }
                // Moving the caret to 0 scrolls each area back to its start, so long text is shown
                // from the top instead of from its end.
                descriptionArea.setCaretPosition(0);

                wrongCodeArea.setText(detail.getString("WrongCode"));
                wrongCodeArea.setCaretPosition(0);

                rightCodeArea.setText(detail.getString("RightCode"));
                rightCodeArea.setCaretPosition(0);
            }

            // The result is closed once the loop has read every row.
            DB.closeResult(detail);
        }
    }

    public CommonError() {
        String[] list = {"\u5e38\u898b\u6587\u6cd5\u932f\u8aa4",
        "\u5e38\u898b\u908f\u8f2f\u932f\u8aa4"};
    }

    /**
     * Reloads the titles for the kind selected in kindCombo. It clears the shared titles Vector,
     * refills it from the request for that kind, adds the placeholder entry if nothing came back,
     * and builds a new JList over the Vector that replaces the old one in titleScroll. The new
     * list starts with no selection, so the three areas keep the previous title's text until a
     * title is selected.
     */
    final void showKindErrors() {
        String label = "";

        // 文法錯誤
        if (kindCombo.getSelectedIndex() == 0) {
            label = "<\u5e38\u898b\u6587\u6cd5\u932f\u8aa4>"; // Chinese word which equals to "Common Syntax Error"
            // Cleared before refilling so that titles of the other kind do not remain.
            titles.removeAllElements();
            query = "SELECT * FROM CommonError " +
                    "WHERE numOfKind = '1' ";

            QueryResult rs;
            if(not(true)) {
                rs = DB.executeQuery(query);
            }else {
                rs = DB.executeQuery("SELECT-*-FROM-CommonError-WHERE-04");
            }

            while (rs.next()) {
                titles.addElement(rs.getString("CommonErrorTitle"));
            }
            DB.closeResult(rs);

            // If no report is found, show " No Records... " instead
            if (titles.size() <= 0) {
                titles.addElement("\u5c1a\u7121\u67e5\u8a62\u7d50\u679c"); // Chinese word which equals to " No Records... "
            }


            // A new JList is built instead of reusing the old one, so the mouse and selection
            // listeners must be attached again here; the old list leaves the view when the
            // viewport takes the new one.
            titleList = new JList(titles);
            titleList.setFont(new Font("Dialog", 0, 14));
            titleList.addMouseListener(new CommonErrorClickListener(this));
            titleList.addListSelectionListener(new CommonErrorSelectionListener(this));

            // JViewport holds a single view, so this add replaces the previous list.
            titleScroll.getViewport().add(titleList, null);
        } else
        // 邏輯錯誤
        if (kindCombo.getSelectedIndex() == 1) {
            label = "<\u5e38\u898b\u908f\u8f2f\u932f\u8aa4>"; // Chinese word which equals to "Common Logic Error"
            titles.removeAllElements();
            query = "SELECT * FROM CommonError " +
                    "WHERE numOfKind = '2' ";

            QueryResult rs;
            if(not(true)) {
                rs = DB.executeQuery(query);
            }else {
                rs = DB.executeQuery("SELECT-*-FROM-CommonError-WHERE-03");
            }

            while (rs.next()) {
                titles.addElement(rs.getString("CommonErrorTitle"));
            }

            DB.closeResult(rs);

            // If no report is found, show " No Records... " instead
            if (titles.size() <= 0) {
                titles.addElement("\u5c1a\u7121\u67e5\u8a62\u7d50\u679c"); // Chinese word which equals to " No Records... "
            }


            // Same rebuild as for index 0: new list, same font, new listeners, then it replaces
            // the view.
            titleList = new JList(titles);
            titleList.setFont(new Font("Dialog", 0, 14));
            titleList.addMouseListener(new CommonErrorClickListener(this));
            titleList.addListSelectionListener(new CommonErrorSelectionListener(this));

            titleScroll.getViewport().add(titleList, null);
        }

        // 組合點選訊息，結果未使用
        new StringBuilder().append("\u5728\u5e38\u898b\u554f\u984c\u5340\u4e2d\u9ede\u9078").append(label);
    }

    /**
     * Copies the row whose title matches the selected entry into the description, wrong-code and
     * correct-code areas, the last matching row winning. Needs a selected entry: with none,
     * getSelectedValue() returns null and the toString() call throws NullPointerException. Apart
     * from the request string it sends, it does the same work as reloadTitleDetails.
     */
    final void showTitleDetails() {
        String title = titleList.getSelectedValue().toString();
        titleList.setToolTipText(title);

        if (not(title.equals(""))) {
            query = "SELECT * FROM CommonError " +
                    "WHERE  CommonErrorTitle LIKE '" + title + "'";
            // Because not(true) is false only the else block runs; both blocks fill the areas in
            // the same way.
            if(not(true)) {
                QueryResult rs = DB.executeQuery(query);
            
                String id;
            
                while (rs.next()) {
                    descriptionArea.setText(rs.getString("CommonErrorDescription"));
                    if ((id = rs.getString("ExampleDescription")) != null && id.length() > 0) {
                        descriptionArea.append(id);
                    }
                    descriptionArea.setCaretPosition(0);

                    wrongCodeArea.setText(rs.getString("WrongCode"));
                    wrongCodeArea.setCaretPosition(0);

                    rightCodeArea.setText(rs.getString("RightCode"));
                    rightCodeArea.setCaretPosition(0);
                }

                DB.closeResult(rs);

                
            }else {
                QueryResult rs = DB.executeQuery("SELECT-*-FROM-CommonError-WHERE-02/*/*/*/CommonErrorTitle/*/*/*/" + title);
            
                String id;
                // Each matching row overwrites the three areas, and the description again gets
                // ExampleDescription appended when that value is non-empty.
                while (rs.next()) {
                    descriptionArea.setText(rs.getString("CommonErrorDescription"));
                    if ((id = rs.getString("ExampleDescription")) != null && id.length() > 0) {
                        descriptionArea.append(id);
                    }
                    descriptionArea.setCaretPosition(0);

                    wrongCodeArea.setText(rs.getString("WrongCode"));
                    wrongCodeArea.setCaretPosition(0);

                    rightCodeArea.setText(rs.getString("RightCode"));
                    rightCodeArea.setCaretPosition(0);
                }

                DB.closeResult(rs);

                
            }
        }

        // 組合點選訊息，結果未使用
        new StringBuilder().append("\u5728\u5e38\u898b\u554f\u984c\u5340\u4e2d\u9ede\u9078").append(title);
    }

    /**
     * Same lookup as showTitleDetails but with a different request string; it also needs a
     * selected entry, or the toString() call throws NullPointerException.
     */
    final void reloadTitleDetails() {
        String title = titleList.getSelectedValue().toString();
        titleList.setToolTipText(title);

        // An empty title skips the lookup and leaves the areas as they are.
        if (not(title.equals(""))) {
            query = "SELECT * FROM CommonError " +
                    "WHERE  CommonErrorTitle LIKE '" + title + "'";

            QueryResult rs;
            if(not(true)) {
                rs = DB.executeQuery(query);
            }else {
                rs = DB.executeQuery("SELECT-*-FROM-CommonError-WHERE-01/*/*/*/CommonErrorTitle/*/*/*/" + title);
            }

            String id;

            // With several matches the last row's values stay in the areas.
            while (rs.next()) {
                descriptionArea.setText(rs.getString("CommonErrorDescription"));
                if ((id = rs.getString("ExampleDescription")) != null && id.length() > 0) {
                    descriptionArea.append(id);
                }
                descriptionArea.setCaretPosition(0);

                wrongCodeArea.setText(rs.getString("WrongCode"));
                wrongCodeArea.setCaretPosition(0);

                rightCodeArea.setText(rs.getString("RightCode"));
                rightCodeArea.setCaretPosition(0);
            }

            DB.closeResult(rs);
        }

        // 組合點選訊息，結果未使用
        new StringBuilder().append("\u5728\u5e38\u898b\u554f\u984c\u5340\u4e2d\u9ede\u9078").append(title);
    }
}
