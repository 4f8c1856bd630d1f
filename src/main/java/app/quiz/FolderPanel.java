/*
 * Shows one learner's question folders as a Swing organizer: a JTree of folders built from Folder
 * rows, a JList of the selected folder's problem titles and "<<name>>" subfolders, and a
 * CardLayout area that displays a chosen problem's question, answer and reason. Tree selections
 * become database ids through resolveFolderPath, which walks the TreePath text "[top, root, ...]"
 * and looks up each name under the previous id, starting from parentID -1. The mouse handler
 * methods share selectedPath, selectedItem, currentFolderId and listItems: a tree click fills the
 * list, a list press records the entry, and the release either moves the dragged entry onto a tree
 * folder or displays it. Folder edits change the tree model and the database together, or write
 * the database and then rebuild the tree from it. The three-argument constructor must run
 * initComponents before anything else, because every later step uses the widgets it creates.
 */
package app.quiz;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public final class FolderPanel extends JPanel
{
    /**
     * Model behind folderTree; the constructor and reloadTree each replace it with a fresh
     * DefaultTreeModel, so addFolder and deleteFolder edit the model of whichever tree is
     * currently shown.
     */
    private DefaultTreeModel treeModel = null;
    /**
     * Last node of the clicked tree path; renameFolder reads the edited label from it and, when
     * the edit is refused, puts originalName back as its user object.
     */
    private DefaultMutableTreeNode selectedNode = null;
    /**
     * Path whose toString form "[top, root, ...]" is handed to resolveFolderPath; it starts at row
     * 1, the learner root folder, and reloadTree resets it there.
     */
    private TreePath selectedPath = null;
    /**
     * Package-visible switch read by onListHover and onListReleased: only while it is true does
     * hovering move the tree selection and does a release act as a drop onto the tree.
     */
    boolean dragEnabled = false;
    /**
     * Label of the tree node as it was at the last left click, kept so that a refused in-place
     * rename can be undone.
     */
    private String originalName;
    private String newName;
    /**
     * Text form of the tree path last listed; renameFolder and renameItem resolve it to a folder
     * id, so during an in-place rename it still holds the old name, which is the one that matches
     * the stored row.
     */
    private String parentPathText;
    /**
     * Tree selection captured when a list press starts; it is restored when the drag is released
     * over no tree row at all.
     */
    private TreePath _path = null;
    /**
     * Id of the folder whose contents fill listItems: 9999 until the first listing, and 99999 when
     * resolveFolderPath finds no match. Drag moves and renames filter stored rows by it, so it
     * must describe the folder the list came from.
     */
    private int currentFolderId = 9999;
    /**
     * Set by onListHover on any non-right-button event and cleared at the end of onListReleased; a
     * release counts as a drop only when this and dragEnabled are both true.
     */
    private boolean mousePressed = false;
    /**
     * Learner key appended to every query and update in this class.
     */
    String learnerId;
    /**
     * folderID of the learner's row with parentID -1, found by findRootFolderId; 9999 means no
     * such row. addChildFolders starts from it in both the constructor and reloadTree.
     */
    private int rootFolderId = 9999;
    private int reservedFolderId = 9999;
    /**
     * Which context menu is open: 0 when opened by onMenuPressed, 1 when opened from the list by
     * onListPressed; onMenuAction reloads the whole tree for 0 and relists the selected folder for
     * 1.
     */
    private int menuMode = 0;
    /**
     * Raw Vector shared with problemList: problem titles in folderProblemID order, then subfolders
     * as "<<name>>", or a single placeholder entry when the folder holds neither.
     */
    private Vector listItems = new Vector();
    /**
     * Text of the list entry from the last press or click; a leading "<<" marks a folder, anything
     * else a problem title. It starts as the empty literal, which the handlers treat as no
     * selection.
     */
    private String selectedItem = "";
    /**
     * Constructor flag that chooses the A cards, which carry reason fields and the score labels,
     * over the B cards when a problem is displayed.
     */
    private boolean boolShowScore = false;
    /**
     * Main frame asked hasNewLogin at the start of most handlers, with kickOut called when it
     * reports true.
     */
    private CalMainFrame session = null;

    /**
     * Both folder buttons start disabled; onTreeSelectionClick enables them per path through
     * isReservedPath and isProtectedPath, and addFolder and deleteFolder disable them again as
     * soon as they are pressed.
     */
    private JButton newFolderButton;
    private JButton deleteFolderButton;
    private JButton helpButton;
    /**
     * Hidden by the constructor and at each list click, and shown only when a scored component is
     * displayed with boolShowScore set.
     */
    private JLabel scoreValueLabel;
    private JLabel scoreLabel;
    private JTextArea choiceAnswerArea;
    /**
     * Replaced by a new JList on every listing, with its three listeners attached again each time.
     */
    private JList problemList;

    /**
     * Popup menu placed by setLocation in this panel's null layout; renameLabel sits in its North
     * slot and reorganizeLabel in its Center slot.
     */
    private JPanel menuPanel;
    private JPanel choiceAnswerPanel;
    private JPanel answerTextPanel;
    private JPanel reasonTextPanel;
    /**
     * Small marker that onListHover moves next to the pointer during a drag: orange for a folder
     * entry, gray for a problem.
     */
    private JPanel hintPanel;
    private JPanel choiceQuestionPanel;
    private JPanel answerReasonPanel;
    private JPanel answerSectionPanel;
    private JPanel answerSubPanel;
    private JPanel questionSectionPanel;
    private JPanel questionSubPanel;
    private JPanel questionPanel;
    private JPanel questionAnswerPanel;
    private JPanel choicePanel;
    private JPanel emptyCardPanel;
    private JPanel dsPanel;
    private JPanel methodPanel;
    private JPanel codeSectionPanel;
    private JPanel codeSidePanel;
    private JPanel codeProblemPanel;
    private JPanel subCardPanel;
    private JPanel codeCardPanel;
    private JPanel answerCardPanel;
    private JPanel giftCodePanel;
    private JPanel giftQuestionPanel;
    private JPanel giftCardPanel;
    /**
     * CardLayout host whose cards are keyed "jPanelCPN126顯示區A", "jPanelCPN126顯示區B",
     * "jPanelCPN5顯示區A", "jPanelCPN5顯示區B", "jPanelCPN34顯示區A", "jPanelCPN34顯示區B" and "jPanel贈品題顯示區";
     * the handlers switch between them by these exact strings, so a renamed key must change in
     * both places.
     */
    private JPanel cardPanel;

    /**
     * One scroll pane per header pane or text area, each wrapping a view built in initComponents.
     */
    private JScrollPane pathScroll;
    private JScrollPane reasonScroll;
    private JScrollPane answerScroll;
    private JScrollPane answerSubScroll;
    private JScrollPane questionScroll;
    private JScrollPane subQuestionScroll;
    private JScrollPane reasonTextScroll;
    private JScrollPane answerTextScroll;
    private JScrollPane choiceAnswerScroll;
    private JScrollPane choiceQuestionScroll;
    private JScrollPane dsScroll;
    private JScrollPane subQuestionLabelScroll;
    private JScrollPane methodScroll;
    private JScrollPane codeScroll;
    private JScrollPane codeAreaScroll;
    private JScrollPane codeProblemScroll;
    private JScrollPane subQuestionScroll2;
    private JScrollPane problemListScroll;
    private JScrollPane treeScroll;
    private JScrollPane hintScroll;
    private JScrollPane reasonTextLabelScroll;
    private JScrollPane answerTextLabelScroll;
    private JScrollPane choiceAnswerLabelScroll;
    private JScrollPane choiceQuestionLabelScroll;
    private JScrollPane dsLabelScroll;
    private JScrollPane methodLabelScroll;
    private JScrollPane codeLabelScroll;
    private JScrollPane codeLabelScroll2;
    private JScrollPane reasonLabelScroll;
    private JScrollPane answerLabelScroll;
    private JScrollPane answerSubLabelScroll;
    private JScrollPane giftCodeLabelScroll;
    private JScrollPane giftQuestionLabelScroll;
    private JScrollPane questionLabelScroll;
    private JScrollPane codeProblemLabelScroll;
    private JScrollPane questionSubLabelScroll;
    private JScrollPane giftCodeScroll;
    private JScrollPane giftQuestionScroll;

    /**
     * Package-visible so the static key handlers at the end of the class can reach them through a
     * FolderPanel argument; initComponents makes every one of them non-editable, so their text
     * changes only through setText.
     */
    JTextArea pathArea;
    JTextArea reasonArea;
    JTextArea answerArea;
    JTextArea answerSubArea;
    JTextArea questionArea;
    JTextArea subQuestionArea;
    JTextArea reasonTextArea;
    JTextArea answerTextArea;
    JTextArea explainArea;
    JTextArea dsArea;
    JTextArea methodArea;
    JTextArea codeArea;
    JTextArea codeAreaB;
    JTextArea codeQuestionArea;
    JTextArea subQuestionArea2;
    JTextArea giftCodeArea;
    JTextArea giftQuestionArea;

    /**
     * Text panes used as gray section headers and as the hint text; renameLabel and
     * reorganizeLabel double as the two context menu entries.
     */
    private JTextPane hintText;
    private JTextPane renameLabel;
    private JTextPane reorganizeLabel;
    private JTextPane reasonLabel;
    private JTextPane answerLabel;
    private JTextPane answerSubLabel;
    private JTextPane questionHeaderLabel;
    private JTextPane questionLabel;
    private JTextPane reasonTextLabel;
    private JTextPane answerTextLabel;
    private JTextPane choiceAnswerLabel;
    private JTextPane choiceQuestionLabel;
    private JTextPane dsLabel;
    private JTextPane methodLabel;
    private JTextPane codeLabel;
    private JTextPane codeLabel2;
    private JTextPane codeProblemLabel;
    private JTextPane subQuestionLabel;
    private JTextPane giftCodeLabel;
    private JTextPane giftQuestionLabel;
    /**
     * Replaced by a brand-new JTree in reloadTree, so a reference kept to the old tree stops
     * matching what is shown.
     */
    private JTree folderTree;

    // Returns the opposite of its argument, so negate(true) is always false.
    private static boolean negate(boolean value)
    {
        // Every call site in this class passes true, so each if (negate(true)) test is false and
        // its else branch is the one that runs.
        if (!value)
        {
            return true;
        }
        return false;
    }

    /**
     * Leaves every component null because initComponents is not called; only the three-argument
     * constructor yields a panel the other methods can work on.
     */
    public FolderPanel()
    {
    }

    /**
     * Builds the widgets, wires listeners, makes sure the learner has a root Folder row, then
     * fills the tree and lists that root folder; s becomes learnerId and flag becomes
     * boolShowScore.
     */
    public FolderPanel(CalMainFrame calmainframe, String s, boolean flag)
    {
        // Must run first: every following line dereferences components that it creates.
        initComponents();
        session = calmainframe;
        learnerId = s;
        // Each listener object is handed this panel; these are attached once here, while
        // problemList listeners are attached again on every relist.
        newFolderButton.addActionListener(new AddFolderListener(this));
        deleteFolderButton.addActionListener(
                new DeleteFolderActionListener(this));
        helpButton.addActionListener(new HelpButtonListener(this));
        helpButton.setEnabled(true);
        menuPanel.addMouseListener(new OrganizerPanelExitHandler(this));
        renameLabel.addMouseListener(new OrganizerMouseAdapter(this));
        reorganizeLabel.addMouseListener(new ResponsePaneMouseHandler(this));
        // Score labels stay hidden until a scored problem is displayed.
        scoreLabel.setVisible(false);
        scoreValueLabel.setVisible(false);
        boolShowScore = flag;
        // The top node and the learner root node are built locally with fixed labels; only the
        // folders below the root come from the database.
        DefaultMutableTreeNode defaultmutabletreenode = new
                DefaultMutableTreeNode("題目總管");
        treeModel = new DefaultTreeModel(defaultmutabletreenode);
        DefaultMutableTreeNode defaultmutabletreenode1 = new
                DefaultMutableTreeNode("我的文件夾");
        treeModel.insertNodeInto(defaultmutabletreenode1,
                                 defaultmutabletreenode,
                                 defaultmutabletreenode.getChildCount());
        folderTree.setModel(treeModel);
        // Reading the model back from the tree keeps treeModel pointing at the instance the tree
        // uses before the tree listener is attached to it.
        treeModel = (DefaultTreeModel) folderTree.getModel();
        treeModel.addTreeModelListener(new OrganizerTreeListener(this));
        DefaultTreeCellRenderer defaulttreecellrenderer =
                new DefaultTreeCellRenderer();
        // Using the closed-folder icon for leaves makes empty folders look like folders rather
        // than files.
        defaulttreecellrenderer.setLeafIcon(defaulttreecellrenderer.
                getClosedIcon());
        folderTree.setCellRenderer(defaulttreecellrenderer);
        // 9999 means no Folder row with parentID -1 exists for this learner yet, so one is
        // inserted as the root at level 0 and then looked up again.
        rootFolderId = findRootFolderId(learnerId);
        if (rootFolderId == 9999)
        {
            String s1 = learnerId;
            String s2 =
                    "INSERT INTO Folder( folderName, parentID, levelNumber, isLeaf, learnerID ) values ( '我的文件夾', -1, 0, 0, '"
                            + s1 + "' )";
            // negate(true) is false, so the else call is the one sent to DB.
            if (negate(true))
            {
                DB.executeUpdate(s2);
            }
            else
            {
                DB.executeUpdate(
                        "INSERT-INTO-Folder-02/*/*/*/learnerID/*/*/*/" +
                        s1);
            }
            // The second lookup picks up the folderID the database assigned; if nothing was stored
            // it stays 9999.
            rootFolderId = findRootFolderId(learnerId);
        }
        // Recursively hangs the stored subfolders under the root node, in folderID order at each
        // level.
        addChildFolders(defaultmutabletreenode1, rootFolderId, learnerId);
        // Row 0 is the top node and row 1 the learner root, so the first listing shows the root
        // folder.
        selectedPath = folderTree.getPathForRow(1);
        folderTree.expandPath(selectedPath);
        // Needs selectedPath set just above, since it resolves the folder id from it.
        loadProblems();
        ((CardLayout) cardPanel.getLayout()).show(cardPanel,
                "jPanelCPN5顯示區B");
    }

    /**
     * Refills listItems for selectedPath and installs a fresh JList: titles of the folder's
     * problems first, then its subfolders as "<<name>>", or the placeholder when both are empty.
     * For example, a folder holding problems A and B and subfolder X lists A, B, <<X>>.
     * currentFolderId and parentPathText are left describing this folder for the handlers that
     * follow.
     */
    private void loadProblems()
    {
        QueryResult _query1;
        QueryResult _query2;
        // TreePath.toString gives "[top, root, ...]", the form resolveFolderPath parses.
        parentPathText = "" + selectedPath;
        currentFolderId = resolveFolderPath(parentPathText, -1);
        // Cleared in place because the same Vector backs the list built below.
        listItems.removeAllElements();
        String s = "SELECT * FROM FolderProblem WHERE  folderID = " +
                   currentFolderId + " AND LearnerID = '" + learnerId +
                   "' ORDER BY folderProblemID";
        if (negate(true))
            _query1 = DB.executeQuery(s);
        else
            _query1 = DB.executeQuery(
                    "SELECT-*-FROM-FolderProblem-WHERE-06/*/*/*/folderID/*/*/*/" +
                    currentFolderId +
                    "/*/*/*/LearnerID/*/*/*/" + learnerId);
        // Titles pass through TextEscaper.unescapeNewlines before display, while lookups by title
        // encode with TextEscaper.encodeDisplay.
        while (_query1.next())
            listItems.addElement(TextEscaper.unescapeNewlines(_query1.
                    getString("title")));

        // Each result is closed as soon as it has been read, before the next query opens.
        DB.closeResult(_query1);
        String s1 = "SELECT * FROM Folder WHERE  parentID = '" +
                    currentFolderId + "' AND learnerID = '" + learnerId +
                    "'";
        if (negate(true))
            _query2 = DB.executeQuery(s1);
        else
            _query2 = DB.executeQuery(
                    "SELECT-*-FROM-Folder-WHERE-14/*/*/*/parentID/*/*/*/" +
                    currentFolderId +
                    "/*/*/*/learnerID/*/*/*/" + learnerId);
        // Folder names are trimmed and wrapped in "<<" and ">>"; the handlers tell folders from
        // problems by that prefix, which is why isValidName rejects angle brackets in names.
        while (_query2.next())
            listItems.addElement("<<" +
                                 TextEscaper.unescapeNewlines(_query2.getString("folderName").
                    trim()) + ">>");
        DB.closeResult(_query2);
        // The placeholder text is compared by value in the handlers, so clicking, dragging or
        // renaming it does nothing to stored data.
        if (listItems.size() <= 0)
            listItems.addElement("資料夾尚無內容");
        // A new JList each time, so its listeners must be attached again below.
        problemList = new JList(listItems);
        // Index -1 clears any selection; mode 0 is ListSelectionModel.SINGLE_SELECTION.
        problemList.setSelectedIndex(-1);
        problemList.setSelectionMode(0);
        problemList.setToolTipText("您可以在此拖曳選取的題目到左邊的資料夾裡");
        problemList.addMouseListener(new OrganizerListMouseListener(this));
        problemList.addMouseMotionListener(
                new OrganizerListMouseListener(this));
        problemList.addListSelectionListener(new OrganizerSelectionListener(this));
        // Adding to the viewport replaces whatever list it showed before.
        problemListScroll.getViewport().add(problemList, null);
    }

    /**
     * Depth-first load: for each Folder row whose parentID is i for learner s, ordered by
     * folderID, inserts a child node under the given node and recurses into it when isLeaf is 0.
     * Always returns true. The stored parent links must form a tree for the recursion to end.
     */
    private boolean addChildFolders(DefaultMutableTreeNode defaultmutabletreenode, int i, String s)
    {
        QueryResult _query1;
        DefaultMutableTreeNode defaultmutabletreenode3;
        String s2 = "SELECT * FROM Folder WHERE  parentID = " + i +
                    " AND learnerID = '" + s +
                    "' ORDER BY folderID";
        if (negate(true))
            _query1 = DB.executeQuery(s2);
        else
            _query1 = DB.executeQuery(
                    "SELECT-*-FROM-Folder-WHERE-13/*/*/*/parentID/*/*/*/" + i +
                    "/*/*/*/learnerID/*/*/*/" + s);
        while (_query1.next())
        {
            defaultmutabletreenode3 = new DefaultMutableTreeNode(TextEscaper.unescapeNewlines(_query1.getString("folderName")));
            // Inserting through the model notifies the tree and the model listeners of each new
            // node.
            treeModel.insertNodeInto(defaultmutabletreenode3,
                                     defaultmutabletreenode,
                                     defaultmutabletreenode.getChildCount());
            // Only rows with isLeaf 0 are searched for children, so a folder still flagged 1 shows
            // no subfolders; addFolder and drag moves clear the flag on the new parent for this
            // reason.
            if (_query1.getInt("isLeaf") == 0)
                addChildFolders(defaultmutabletreenode3,
                                _query1.getInt("folderID"), s);
        }
        // The result stays open during the nested calls, so nesting depth equals the number of
        // results open at once.
        DB.closeResult(_query1);
        return true;
    }

    /**
     * Returns the folderID of the learner's row with parentID -1, or 9999 when there is none; with
     * several such rows the last one in folderID order, the largest id, wins.
     */
    private static int findRootFolderId(String s)
    {
        int i = 9999;
        QueryResult _query1;
        String s1 = "SELECT * FROM Folder WHERE parentID='-1' AND LearnerID = '" +
                    s + "' ORDER BY folderID";
        if (negate(true))
            _query1 = DB.executeQuery(s1);
        else
            _query1 = DB.executeQuery(
                    "SELECT-*-FROM-Folder-WHERE-12/*/*/*/LearnerID/*/*/*/" +
                    s);
        // Each row overwrites i, leaving the last one read.
        while (_query1.next())
            i = _query1.getInt("folderID");
        DB.closeResult(_query1);
        return i;
    }

    /**
     * Deletes folder i and everything under it, post-order: child folders first, then this
     * folder's problems are moved to their own defaultFolderID, then the Folder row itself is
     * deleted. For folder 5 holding folder 7, folder 7's problems move and its row is deleted
     * before folder 5's problems are touched.
     */
    private void deleteFolderTree(int i)
    {
        QueryResult _query1;
        QueryResult _query2;
        String s2 = "SELECT * FROM Folder WHERE  parentID = '" + i +
                    "' AND LearnerID = '" + learnerId + "'";
        if (negate(true))
            _query1 = DB.executeQuery(s2);
        else
            _query1 = DB.executeQuery(
                    "SELECT-*-FROM-Folder-WHERE-11/*/*/*/parentID/*/*/*/" + i +
                    "/*/*/*/LearnerID/*/*/*/" + learnerId);
        // Recursion runs while _query1 is still open, one open result per nesting level.
        while (_query1.next())
            deleteFolderTree(_query1.getInt("folderID"));
        DB.closeResult(_query1);
        String s3 = "SELECT * FROM FolderProblem WHERE  folderID = '" + i +
             "' AND LearnerID = '" + learnerId + "'";
        if (negate(true))
            _query2 = DB.executeQuery(s3);
        else
            _query2 = DB.executeQuery(
                    "SELECT-*-FROM-FolderProblem-WHERE-05/*/*/*/folderID/*/*/*/" +
                    i + "/*/*/*/LearnerID/*/*/*/" + learnerId);
        // Only this result is checked for null before reading; a null result skips the moves but
        // still reaches closeResult.
        if (_query2 != null)
        {
            // problems of the deleted folder go back to their default folder
            while (_query2.next())
            {
                // Each problem carries its own fallback folder, so problems from one folder may go
                // back to different defaults.
                int j = _query2.getInt("folderProblemID");
                int i1 = _query2.getInt("defaultFolderID");
                String s6 = "UPDATE FolderProblem SET folderID = " + i1 +
                            " WHERE folderProblemID = " + j +
                            " AND folderID = " + i +
                            " and learnerID = '" + learnerId + "'";
                if (negate(true))
                    DB.executeUpdate(s6);
                else
                    DB.executeUpdate(
                            "UPDATE-FolderProblem-03/*/*/*/folderID/*/*/*/" + i1 +
                            "/*/*/*/folderProblemID/*/*/*/" + j +
                            "/*/*/*/folderID/*/*/*/" + i +
                            "/*/*/*/learnerID/*/*/*/" + learnerId);
            }
        }

        DB.closeResult(_query2);
        // The row is removed last, once its children and problems no longer point at it.
        String s10 = "delete from Folder where  folderID = " + i +
                     " and learnerID = '" + learnerId + "'";
        if (negate(true))
            DB.executeUpdate(s10);
        else
            DB.executeUpdate("delete-from-Folder-01/*/*/*/folderID/*/*/*/" +
                                   i + "/*/*/*/learnerID/*/*/*/" + learnerId);
    }

    // Walks a tree path string such as "[a, b, c]" one level at a time
    // and returns the folder id of its last element.
    private int resolveFolderPath(String s, int i)
    {
        // Loops once per path element after the first, carrying the parent id in i. With "[題目總管,
        // 我的文件夾, A]" and i = -1 it finds the root row by name (say id 12), then the row named A
        // whose parentID is 12, and returns A's id.
        while (true)
        {
            // 99999 marks no match at this level; it then becomes the parent id for the next
            // level, so the final result is 99999 as well.
            int k = 99999;
            // Only the first pass sees the "[": it drops the bracket and the top node, which has
            // no stored row. A one-element path such as "[題目總管]" returns 99999 at once.
            if (s.substring(0, 1).equals("["))
            {
                if (s.indexOf(',') == -1)
                    return 99999;
                s = s.substring(s.indexOf(',') + 1, s.indexOf(']') + 1);
            }
            String s1;
            String s2;
            // Splits off this level's name; at the last element the remainder becomes "]", which
            // ends the loop below.
            if (s.indexOf(',') != -1)
            {
                s1 = s.substring(0, s.indexOf(','));
                s2 = s.substring(s.indexOf(',') + 1);
            }
            else
            {
                s1 = s.substring(0, s.indexOf(']'));
                s2 = s.substring(s.indexOf(']'));
            }
            // Trims the space TreePath.toString puts after each comma. Names are split on commas,
            // which is why isValidFolderName forbids them.
            s1 = s1.trim();
            QueryResult _query2;
            // The name is matched in TextEscaper.encodeDisplay form, the same form addFolder and
            // the rename methods write.
            String s3 = "SELECT * FROM Folder WHERE  parentID = " + i +
                        " AND folderName = '" +
                        TextEscaper.encodeDisplay(s1) +
                        "' AND learnerID = '" + learnerId +
                        "' ORDER BY folderID";
            if (negate(true))
                _query2 = DB.executeQuery(s3);
            else
                _query2 = DB.executeQuery(
                        "SELECT-*-FROM-Folder-WHERE-10/*/*/*/parentID/*/*/*/" +
                        i + "/*/*/*/folderName/*/*/*/" +
                        TextEscaper.encodeDisplay(s1) + "/*/*/*/learnerID/*/*/*/" + learnerId);
            // With duplicate names under one parent the largest folderID wins.
            while (_query2.next())
                k = _query2.getInt("folderID");
            DB.closeResult(_query2);
            if (s2.equals("]"))
                return k;
            i = k;
            s = s2;
        }
    }

    /**
     * Used to enable folder creation. Returns false for the one-element path "[題目總管]" and for a
     * week folder "第 N 週" (N from 1 to 52) directly under the learner root, true otherwise.
     * "[題目總管, 我的文件夾, 第 3 週]" gives false, while "[題目總管, 我的文件夾, 第 3 週, A]" gives true because the
     * remainder " 第 3 週, A" is not a week name.
     */
    private static boolean isReservedPath(String s)
    {
        if (s.substring(0, 1).equals("["))
            if (s.indexOf(',') == -1)
                return false;
            else
                s = s.substring(s.indexOf(',') + 1, s.indexOf(']') + 1);
        // A comma left after stripping means the path is at least three deep; s3 then holds
        // everything after the root name.
        if (s.indexOf(',') != -1)
        {
            String s1 = s.substring(0, s.indexOf(','));
            String s3 = s.substring(s.indexOf(',') + 1,
                    s.indexOf(']'));
            // Week names are built as "第 " + i + " 週", so the spaces must match the stored name
            // exactly.
            for (int i = 1; i <= 52; i++)
            {
                String s2 = "第 " + i + " 週";
                if (s1.trim().equals("我的文件夾") && s3.trim().equals(s2))
                    return false;
            }

        }
        // The two-element path to the learner root also lands here and returns true.
        return true;
    }

    /**
     * Used to enable deletion and in-place editing. Same as isReservedPath, except that the path
     * to the learner root itself also returns false, so only folders below the root that are not
     * its week folders can be deleted or renamed in the tree.
     */
    private static boolean isProtectedPath(String s)
    {
        if (s.substring(0, 1).equals("["))
            if (s.indexOf(',') == -1)
                return false;
            else
                s = s.substring(s.indexOf(',') + 1, s.indexOf(']') + 1);
        if (s.indexOf(',') != -1)
        {
            String s1 = s.substring(0, s.indexOf(','));
            String s3 = s.substring(s.indexOf(',') + 1,
                    s.indexOf(']'));
            for (int i = 1; i <= 52; i++)
            {
                String s2 = "第 " + i + " 週";
                if (s1.trim().equals("我的文件夾") && s3.trim().equals(s2))
                    return false;
            }

        } else
        {
            // No comma after stripping: the path is "[top, root]", and its only remaining name is
            // compared with the root name.
            String s4 = s.substring(0, s.indexOf(']'));
            if (s4.trim().equals("我的文件夾"))
                return false;
        }
        return true;
    }

    /**
     * Decides whether a dragged folder may be dropped on the path. False for "[題目總管]", for a third
     * element that is a week folder under the learner root, and for any path whose second element
     * is not the root name; true for the root itself and for any deeper folder. "[題目總管, 我的文件夾, 第 2
     * 週]" is false, "[題目總管, 我的文件夾, 第 2 週, X]" is true.
     */
    private static boolean isWeekFolderPath(String s)
    {
        if (s.substring(0, 1).equals("["))
            if (s.indexOf(',') == -1)
                return false;
            else
                s = s.substring(s.indexOf(',') + 1, s.indexOf(']') + 1);
        if (s.indexOf(',') != -1)
        {
            String s1 = s.substring(0, s.indexOf(','));
            if (s1.trim().equals("我的文件夾"))
            {
                String s2 = s.substring(s.indexOf(',') + 1,
                        s.indexOf(']') + 1);
                // No further comma means the path is exactly three deep, and only then is the last
                // name compared with the week names.
                if (s2.indexOf(',') == -1)
                {
                    s2 = s2.substring(0, s2.indexOf(']'));
                    for (int i = 1; i <= 52; i++)
                    {
                        String s3 = "第 " + i + " 週";
                        if (s2.trim().equals(s3))
                            return false;
                    }
                    return true;
                }
                return true;
            }
            return false;
        }
        // The path "[top, root]" reaches here, so the learner root accepts folder drops.
        return true;
    }

    /**
     * True when folder i already holds a problem whose unescaped, trimmed title equals s; the
     * result is closed on both exits. onListReleased uses it to refuse a second problem with the
     * same title in the drop target.
     */
    private boolean hasProblemNamed(int i, String s)
    {
        QueryResult _query;
        String s2 = "SELECT * FROM FolderProblem WHERE  folderID = '" + i +
                    "' AND learnerID = '" + learnerId + "'";
        if (negate(true))
            _query = DB.executeQuery(s2);
        else
            _query = DB.executeQuery(
                    "SELECT-*-FROM-FolderProblem-WHERE-04/*/*/*/folderID/*/*/*/" +
                    i + "/*/*/*/learnerID/*/*/*/" + learnerId);
        while (_query.next())
        {
            String _qs = TextEscaper.unescapeNewlines(_query.getString("title"));
            String _qs1 = _qs.trim();
            // s is compared as given, so the caller must pass an already trimmed title.
            if (_qs1.equals(s))
            {
                DB.closeResult(_query);
                return true;
            }
        }

        DB.closeResult(_query);
        return false;
    }

    /**
     * Same check for subfolders of i by folderName, used before a dragged folder is reparented
     * into i.
     */
    private boolean hasFolderNamed(int i, String s)
    {
        QueryResult _query1;
        String s1 = "SELECT * FROM Folder WHERE  parentID = " + i +
                    " AND learnerID = '" + learnerId + "'";
        if (negate(true))
            _query1 = DB.executeQuery(s1);
        else
            _query1 = DB.executeQuery(
                    "SELECT-*-FROM-Folder-WHERE-09/*/*/*/parentID/*/*/*/" + i +
                    "/*/*/*/learnerID/*/*/*/" + learnerId);
        while (_query1.next())
        {
            String _qs = TextEscaper.unescapeNewlines(_query1.getString("folderName"));
            String _qs1 = _qs.trim();
            if (_qs1.equals(s))
            {
                DB.closeResult(_query1);
                return true;
            }
        }

        DB.closeResult(_query1);
        return false;
    }

    /**
     * For a left click or a null event, clears all display areas, takes the tree selection,
     * enables the folder buttons for that path, shows the path in pathArea and relists the folder
     * the same way loadProblems does; a right click only flashes the wait cursor. Other handlers
     * call it after edits to refresh the list.
     */
    final void onTreeSelectionClick(MouseEvent mouseevent)
        throws Throwable
    {
        // The login check runs before any work; kickOut is called when another login is reported.
        if (session.hasNewLogin())
            session.kickOut();
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Every exit below hides the wait dialog and restores the default cursor, including the
        // early return when nothing is selected.
        WaitDialog.setWaitVisible(true);
        String s = null;
        if (mouseevent == null || !SwingUtilities.isRightMouseButton(mouseevent))
        {
            questionArea.setText("");
            answerArea.setText("");
            reasonArea.setText("");
            explainArea.setText("");
            answerTextArea.setText("");
            reasonTextArea.setText("");
            codeQuestionArea.setText("");
            dsArea.setText("");
            methodArea.setText("");
            codeArea.setText("");
            selectedPath = folderTree.getSelectionPath();
            // No selection, for example after a click on empty tree space, leaves the areas
            // cleared and the list as it was.
            if (selectedPath == null)
            {
                WaitDialog.setWaitVisible(false);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            selectedNode = (DefaultMutableTreeNode) selectedPath.getLastPathComponent();
            // Captured before any in-place edit so renameFolder can restore it.
            originalName = selectedNode.toString();
            String s1 = selectedPath.toString();
            // For "[題目總管, 我的文件夾]" creation is enabled but deletion and editing are not; for a week
            // folder under the root all three are off.
            newFolderButton.setEnabled(isReservedPath(s1));
            deleteFolderButton.setEnabled(isProtectedPath(s1));
            folderTree.setEditable(isProtectedPath(s1));
            // Strips the brackets and turns commas into slashes: "[題目總管, 我的文件夾, A]" becomes "題目總管/
            // 我的文件夾/ A", keeping the space after each slash.
            String s2 = s1.substring(1);
            String s3 = s2.substring(0, s2.indexOf("]"));
            String s4 = s3.replaceAll(",", "/");
            pathArea.setText(s4);
            String s5 = "在檔案總管內點選資料夾<<" + s4 + ">>";
            // s is set only on this branch, so the completion dialog at the end appears only after
            // a real listing.
            s = s4;
            listItems.removeAllElements();
            parentPathText = "" + selectedPath;
            // currentFolderId is refreshed here, so later drag moves and renames act on the folder
            // just listed.
            currentFolderId = resolveFolderPath(parentPathText, -1);
            QueryResult _query;
            // Same two queries as loadProblems, with the ids written as quoted values.
            String s6 = "SELECT * FROM FolderProblem WHERE  folderID = '" + currentFolderId + "' AND learnerID = '" + learnerId + "' ORDER BY folderProblemID";
            if (negate(true))
                _query = DB.executeQuery(s6);
            else
                _query = DB.executeQuery("SELECT-*-FROM-FolderProblem-WHERE-03/*/*/*/folderID/*/*/*/" + currentFolderId + "/*/*/*/learnerID/*/*/*/" + learnerId);
            while (_query.next())
                listItems.addElement(TextEscaper.unescapeNewlines(_query.getString("title")));
            DB.closeResult(_query);
            QueryResult _query2;
            String s10 = "SELECT * FROM Folder WHERE  parentID = '" + currentFolderId + "' AND learnerID='" + learnerId + "'";
            if (negate(true))
                _query2 = DB.executeQuery(s10);
            else
                _query2 = DB.executeQuery("SELECT-*-FROM-Folder-WHERE-08/*/*/*/parentID/*/*/*/" + currentFolderId + "/*/*/*/learnerID/*/*/*/" + learnerId);
            while (_query2.next())
                listItems.addElement("<<" + TextEscaper.unescapeNewlines(_query2.getString("folderName").trim()) + ">>");
            DB.closeResult(_query2);
            // Placeholder entry when the folder has neither problems nor subfolders.
            if (listItems.size() <= 0)
                listItems.addElement("資料夾尚無內容");
            problemList = new JList(listItems);
            problemList.setSelectedIndex(-1);
            problemList.setSelectionMode(0);
            problemList.setToolTipText("您可以在此拖曳選取的題目到左邊的資料夾裡");
            problemList.addMouseListener(new OrganizerListMouseListener(this));
            problemList.addMouseMotionListener(new OrganizerListMouseListener(this));
            problemList.addListSelectionListener(new OrganizerSelectionListener(this));
            problemListScroll.getViewport().add(problemList, null);
            String s12 = listItems.toString();
            String s13 = "在檔案總管內MouseClick#檔案List內容為:" + s12;
        }
        WaitDialog.setWaitVisible(false);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Modal dialog, shown after the wait dialog is hidden, naming the listed path.
        if (s != null)
            JOptionPane.showMessageDialog(this, "完成<" + s + ">資料夾內容的retrieval");
    }

    /**
     * A right click opens menuPanel holding only the reorganize entry, 110 by 25 pixels, 8 pixels
     * right and 45 down from the event point; menuMode 0 makes that entry reload the whole tree.
     */
    final void onMenuPressed(MouseEvent mouseevent)
        throws Throwable
    {
        if (session.hasNewLogin())
            session.kickOut();
        if (SwingUtilities.isRightMouseButton(mouseevent))
        {
            menuPanel.setLocation(mouseevent.getX() + 8, mouseevent.getY() + 45);
            menuPanel.setVisible(true);
            menuPanel.setSize(110, 25);
            // The rename entry is hidden here; onListPressed shows it again in the taller 50-pixel
            // menu.
            renameLabel.setVisible(false);
            menuMode = 0;
        }
    }

    /**
     * Drag feedback: any non-right event sets mousePressed; then, unless nothing real is selected,
     * hintPanel is shown beside the pointer and, with dragEnabled, the tree row under the pointer
     * becomes selected.
     */
    final void onListHover(MouseEvent mouseevent)
    {
        if (SwingUtilities.isRightMouseButton(mouseevent))
            return;
        mousePressed = true;
        // The initial empty value and the placeholder draw no marker, though mousePressed has
        // already been set.
        if (selectedItem == "" || selectedItem.equalsIgnoreCase("資料夾尚無內容"))
            return;
        // Folder entries are those starting with "<<".
        if (selectedItem.length() >= 2 && selectedItem.substring(0, 2).equals("<<"))
            hintPanel.setBackground(Color.ORANGE);
        else
            hintPanel.setBackground(Color.GRAY);
        hintPanel.setVisible(true);
        hintPanel.setLocation(mouseevent.getX() + 230, mouseevent.getY() + 50);
        // Adding 230 to x maps list coordinates roughly onto the tree, ignoring scroll positions:
        // the list starts at x 237 and the tree at x 10 in initComponents. The y value is used
        // unchanged.
        TreePath treepath = folderTree.getPathForLocation(230 + mouseevent.getX(), mouseevent.getY());
        if (dragEnabled)
            folderTree.setSelectionPath(treepath);
    }

    /**
     * A left press starts a possible drag: it records the tree selection, disables the list and
     * stores the trimmed selected entry. A right press opens the two-entry menu for list items
     * with menuMode 1.
     */
    final void onListPressed(MouseEvent mouseevent)
        throws Throwable
    {
        if (session.hasNewLogin())
            session.kickOut();
        if (!SwingUtilities.isRightMouseButton(mouseevent))
        {
            _path = folderTree.getSelectionPath();
            // The list stays disabled until onListReleased re-enables it, so the selection cannot
            // shift during the drag.
            problemList.setEnabled(false);
            // Trimmed so that later comparisons with "<<", the placeholder and stored titles match
            // exactly.
            selectedItem = problemList.getSelectedValue().toString().trim();
            return;
        }
        // Placed 220 right and 50 down from the event point, with renameLabel visible above the
        // reorganize entry.
        menuPanel.setLocation(mouseevent.getX() + 220, mouseevent.getY() + 50);
        renameLabel.setVisible(true);
        menuPanel.setVisible(true);
        menuPanel.setSize(110, 50);
        // menuMode 1 makes the reorganize entry relist the selected folder instead of reloading
        // the tree.
        menuMode = 1;
    }

    /**
     * Ends a press on the list. With mousePressed and dragEnabled it is a drop: a folder entry is
     * reparented under the tree folder under the pointer, and a problem entry is moved into it.
     * Otherwise it is a click that shows the selected problem in the card area. Right-button
     * releases are ignored.
     */
    final void onListReleased(MouseEvent mouseevent)
        throws Throwable
    {
        if (SwingUtilities.isRightMouseButton(mouseevent))
            return;
        problemList.setEnabled(true);
        hintPanel.setVisible(false);
        // A drop needs both a hover since the press and dragging switched on.
        if (mousePressed && dragEnabled)
        {
            TreePath treepath = folderTree.getPathForLocation(230 + mouseevent.getX(), mouseevent.getY());
            // Concatenation turns a null TreePath into the text "null", meaning the drop landed on
            // no tree row; the earlier selection is then restored.
            String s = "" + treepath;
            if (s == null || s.equals("null"))
            {
                folderTree.setSelectionPath(_path);
                return;
            }
            // Week folder entries "<<第 1 週>>" to "<<第 52 週>>" cannot be moved anywhere.
            for (int i = 1; i <= 52; i++)
            {
                if (selectedItem.equals("<<第 " + i + " 週>>"))
                {
                    JOptionPane.showMessageDialog(this, "此資料夾不能移動");
                    return;
                }
            }
            // Target folder id, resolved before deciding what was dragged.
            int j = resolveFolderPath(s, -1);
            if (selectedItem != null && selectedItem != "" && !selectedItem.equalsIgnoreCase("資料夾尚無內容"))
            {
                // Folder branch: the target must pass isWeekFolderPath, so the top node and week
                // folders directly under the root refuse folder drops.
                if (selectedItem.length() >= 2 && selectedItem.substring(0, 2).equals("<<") && isWeekFolderPath(s))
                {
                    // Takes the name between "<<" and ">>", so "<<Notes>>" gives Notes.
                    String s2 = selectedItem.substring(2, selectedItem.indexOf(">>"));
                    String s5 = s2.trim();
                    if (!hasFolderNamed(j, s5))
                    {
                        int l1 = -1;
                        QueryResult _query1;
                        // Looks the dragged folder up by name among the children of
                        // currentFolderId, the folder the list came from; l1 stays -1 if none
                        // matches.
                        String s18 = "SELECT * FROM Folder WHERE  folderName = '" + TextEscaper.encodeDisplay(s5) + "' AND parentID = '" + currentFolderId + "' AND learnerID = '" + learnerId + "'";
                        if (negate(true))
                            _query1 = DB.executeQuery(s18);
                        else
                            _query1 = DB.executeQuery("SELECT-*-FROM-Folder-WHERE-07/*/*/*/folderName/*/*/*/" + TextEscaper.encodeDisplay(s5) + "/*/*/*/learnerID/*/*/*/" + learnerId);
                        // The parentID test keeps only rows directly under the listed folder.
                        while (_query1.next())
                            if (_query1.getInt("parentID") == currentFolderId)
                                l1 = _query1.getInt("folderID");
                        DB.closeResult(_query1);
                        // Dropping a folder onto itself gives j equal to l1, and no parent is
                        // changed.
                        if (j != l1)
                        {
                            String s19 = "update Folder set parentID = '" + j + "' where folderID = '" + l1 + "' and learnerID = '" + learnerId + "'";
                            if (negate(true))
                                DB.executeUpdate(s19);
                            else
                                DB.executeUpdate("update-Folder-05/*/*/*/parentID/*/*/*/" + j + "/*/*/*/folderID/*/*/*/" + l1 + "/*/*/*/learnerID/*/*/*/" + learnerId);
                        }
                        // The target's isLeaf flag is cleared so addChildFolders will recurse into
                        // it when the tree is reloaded below.
                        String s20 = "update Folder set isLeaf = 0 where  folderID = '" + j + "' and learnerID = '" + learnerId + "'";
                        if (negate(true))
                            DB.executeUpdate(s20);
                        else
                            DB.executeUpdate("update-Folder-04/*/*/*/folderID/*/*/*/" + j + "/*/*/*/learnerID/*/*/*/" + learnerId);
                        // reloadTree rebuilds the tree from the database and relists the learner
                        // root.
                        reloadTree();
                        String s21 = "在檔案List區內拖曳後放開#拖曳內容:" + selectedItem + "。#拖曳目的地為:" + s;
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(this, "同資料夾內，不能有重複的資料夾名稱!!");
                    }
                }
                else if (selectedItem.length() < 2 || selectedItem.length() >= 2 && !selectedItem.substring(0, 2).equals("<<"))
                {
                    String s3 = s;
                    boolean flag;
                    // flag ends up false only when the target is "[題目總管]" or the learner root
                    // "[題目總管, 我的文件夾]", so a problem can be dropped on any folder below the root.
                    if (s.substring(0, 1).equals("["))
                    {
                        if (s3.indexOf(',') == -1)
                            flag = false;
                        else
                        {
                            s3 = s3.substring(s3.indexOf(',') + 1, s3.indexOf(']') + 1);
                            String s7 = s3.substring(0, s3.indexOf(']'));
                            flag = !s7.trim().equals("我的文件夾");
                        }
                    }
                    else
                    {
                        String s6 = s3.substring(0, s3.indexOf(']'));
                        flag = !s6.trim().equals("我的文件夾");
                    }
                    if (flag)
                    {
                        // A second problem with the same title in the target is refused, since the
                        // move and later lookups identify problems by title within a folder.
                        if (!hasProblemNamed(j, selectedItem))
                        {
                            String s8 = "  UPDATE FolderProblem SET folderID = '" + j + "' WHERE title = '" + TextEscaper.encodeDisplay(selectedItem) + "' AND folderID = '" + currentFolderId + "' AND learnerID = '" + learnerId + "'";
                            // The else branch runs: every problem with this title in the listed
                            // folder is found, then each is moved by its folderProblemID.
                            if (negate(true))
                                DB.executeUpdate(s8);
                            else
                            {
                                QueryResult _query3 = DB.executeQuery("SELECT-*-FROM-FolderProblem-WHERE-02/*/*/*/folderID/*/*/*/" + currentFolderId + "/*/*/*/title/*/*/*/" + TextEscaper.encodeDisplay(selectedItem) + "/*/*/*/learnerID/*/*/*/" + learnerId);
                                while (_query3.next())
                                    DB.executeUpdate("UPDATE-FolderProblem-03/*/*/*/folderID/*/*/*/" + j + "/*/*/*/folderProblemID/*/*/*/" + _query3.getInt("folderProblemID") + "/*/*/*/folderID/*/*/*/" + currentFolderId + "/*/*/*/learnerID/*/*/*/" + learnerId);
                                DB.closeResult(_query3);
                            }
                            // Relists whatever folder the tree now has selected; with dragEnabled,
                            // hovering has already moved that selection onto the drop target.
                            onTreeSelectionClick(mouseevent);
                            String s22 = "在檔案List區內拖曳後放開#拖曳內容:" + selectedItem + "。#拖曳目的地為:" + s;
                        }
                        else
                        {
                            JOptionPane.showMessageDialog(this, "同資料夾內，不能有重複的檔案名稱!!");
                        }
                    }
                    else
                    {
                        // A problem dropped on the top node or the learner root ends here with a
                        // message.
                        JOptionPane.showMessageDialog(this, "此處不能拖曳");
                    }
                }
                else
                {
                    // A folder dropped on a target that isWeekFolderPath refuses ends here with a
                    // message.
                    JOptionPane.showMessageDialog(this, "此處不能拖曳");
                }
            }
        }
        else
        {
            // Click branch: shows the wait dialog, hides the score labels and displays every
            // stored row matching the clicked title in the tree's selected folder.
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            WaitDialog.setWaitVisible(true);
            scoreLabel.setVisible(false);
            scoreValueLabel.setVisible(false);
            // Not trimmed here, unlike in onListPressed.
            selectedItem = problemList.getSelectedValue().toString();
            if (selectedItem != null && selectedItem != "" && !selectedItem.equalsIgnoreCase("資料夾尚無內容")
                    && (selectedItem.length() < 2 || selectedItem.length() >= 2 && !selectedItem.substring(0, 2).equals("<<")))
            {
                selectedPath = folderTree.getSelectionPath();
                parentPathText = selectedPath.toString();
                // The folder id comes from the current tree selection rather than from
                // currentFolderId.
                int k = resolveFolderPath(parentPathText, -1);
                QueryResult _query;
                String s = "SELECT * FROM FolderProblem WHERE  folderID = '" + k + "' AND title = '" + TextEscaper.encodeDisplay(selectedItem) + "' AND learnerID = '" + learnerId + "'";
                if (negate(true))
                    _query = DB.executeQuery(s);
                else
                    _query = DB.executeQuery("SELECT-*-FROM-FolderProblem-WHERE-02/*/*/*/folderID/*/*/*/" + k + "/*/*/*/title/*/*/*/" + TextEscaper.encodeDisplay(selectedItem) + "/*/*/*/learnerID/*/*/*/" + learnerId);
                // Rows are matched by folder and title; if several match, each in turn fills the
                // areas and the last one read stays visible.
                while (_query.next())
                {
                    _query.getInt("folderProblemID");
                    _query.getInt("PID");
                    String s1 = TextEscaper.unescapeNewlines(_query.getString("ProblemString"));
                    String s2 = TextEscaper.unescapeNewlines(_query.getString("ComponentID"));
                    // Components 11 to 15: question, answer code and reason, plus the score when
                    // boolShowScore is set.
                    if (s2.equals("11") || s2.equals("12") || s2.equals("13") || s2.equals("14") || s2.equals("15"))
                    {
                        String s3 = TextEscaper.unescapeNewlines(_query.getString("AnswerCode"));
                        String s4 = "";
                        String s5 = TextEscaper.unescapeNewlines(_query.getString("Reason"));
                        String s6 = "尚無評分";
                        int score;
                        // Score is read only when boolShowScore is true; 0 keeps the default
                        // "尚無評分" text, and any other value, say 85, is shown as "85".
                        if (boolShowScore && (score = _query.getInt("Score")) != 0)
                            s6 = "" + score;
                        // A null Reason leaves the reason area empty instead of passing null on.
                        if (s5 != null)
                            s4 = s5;
                        // With scores on, card A shows question, answer and reason; otherwise card
                        // B shows question and answer only.
                        if (boolShowScore)
                        {
                            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN126顯示區A");
                            questionArea.setText(s1);
                            answerArea.setText(s3);
                            reasonArea.setText(s4);
                            scoreValueLabel.setText("" + s6);
                            scoreLabel.setVisible(true);
                            scoreValueLabel.setVisible(true);
                        }
                        else
                        {
                            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN126顯示區B");
                            subQuestionArea.setText(s1);
                            answerSubArea.setText(s3);
                        }
                    }
                    else if (s2.equals("30") || s2.equals("31") || s2.equals("32") || s2.equals("52"))
                    {
                        String s3 = "";
                        String s4 = TextEscaper.unescapeNewlines(_query.getString("Reason"));
                        String s5 = TextEscaper.unescapeNewlines(_query.getString("Answer"));
                        if (s4 != null)
                            s3 = s4;
                        if (boolShowScore)
                        {
                            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN126顯示區A");
                            questionArea.setText(s1);
                            answerArea.setText(s5);
                            reasonArea.setText(s3);
                        }
                        else
                        {
                            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN126顯示區B");
                            subQuestionArea.setText(s1);
                            answerSubArea.setText(s5);
                        }
                    }
                    else if (s2.equals("40"))
                    {
                        String s3 = "";
                        String s4 = TextEscaper.unescapeNewlines(_query.getString("Description"));
                        String s5 = TextEscaper.unescapeNewlines(_query.getString("FunctionContent"));
                        String s6 = "";
                        // FunctionContent holds lines separated by "$", so "a$b" becomes "a\nb\n";
                        // StringTokenizer skips empty tokens, so "a$$b" gives the same two lines.
                        StringTokenizer tokenizer = new StringTokenizer(s5, "$");
                        while (tokenizer.hasMoreTokens())
                            s6 = s6 + tokenizer.nextToken() + "\n";
                        if (s4 != null)
                            s3 = s4;
                        ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN126顯示區A");
                        questionArea.setText(s1);
                        answerArea.setText(s6);
                        reasonArea.setText(s3);
                    }
                    else if (s2.equals("60"))
                    {
                        String s3 = TextEscaper.unescapeNewlines(_query.getString("AnswerCode"));
                        String s4 = "";
                        String s5 = TextEscaper.unescapeNewlines(_query.getString("DSExplain"));
                        String s6 = "";
                        String s7 = TextEscaper.unescapeNewlines(_query.getString("Algorithm"));
                        String s8 = "尚無評分";
                        int score;
                        if (boolShowScore && (score = _query.getInt("Score")) != 0)
                            s8 = "" + score;
                        // Algorithm is shown only when DSExplain is present; otherwise both areas
                        // stay empty.
                        if (s5 != null)
                        {
                            s4 = s5;
                            s6 = s7;
                        }
                        StringBuffer buffer = new StringBuffer(s1);
                        StringBuffer buffer1 = new StringBuffer(s3);
                        if (boolShowScore)
                        {
                            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN5顯示區A");
                            codeQuestionArea.setText(buffer.toString());
                            dsArea.setText(s4);
                            methodArea.setText(s6);
                            codeArea.setText(buffer1.toString());
                            scoreValueLabel.setText("" + s8);
                            scoreLabel.setVisible(true);
                            scoreValueLabel.setVisible(true);
                        }
                        else
                        {
                            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN5顯示區B");
                            subQuestionArea2.setText(s1);
                            codeAreaB.setText(s3);
                            // Without scores, the B code card gets question and code, and the card
                            // A areas receive the same texts.
                            questionArea.setText(s1);
                            answerArea.setText(s3);
                        }
                    }
                    else if (s2.equals("70"))
                    {
                        TextEscaper.unescapeNewlines(_query.getString("Code"));
                        String s4 = "";
                        String s5 = TextEscaper.unescapeNewlines(_query.getString("Reason"));
                        String s6 = TextEscaper.unescapeNewlines(_query.getString("Answer"));
                        if (s5 != null)
                            s4 = s5;
                        if (boolShowScore)
                        {
                            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN126顯示區A");
                            questionArea.setText(s1);
                            answerArea.setText(s6);
                            reasonArea.setText(s4);
                        }
                        else
                        {
                            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN126顯示區B");
                            subQuestionArea.setText(s1);
                            answerSubArea.setText(s6);
                        }
                    }
                }
                // Rows with any other ComponentID leave the areas as they were.
                DB.closeResult(_query);
            }
            WaitDialog.setWaitVisible(false);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // The completion dialog appears after every click, including clicks on folder entries
            // and the placeholder.
            JOptionPane.showMessageDialog(this, "完成題目與答案程式碼的retrieval");
        }
        // Reset after drops and clicks alike; the early returns for a drop outside the tree or on
        // a week folder entry exit before this line and leave it set.
        mousePressed = false;
    }

    /**
     * Stores an in-place edit of the selected tree node. The folder id comes from parentPathText,
     * which still holds the old name, so the lookup finds the stored row. The new name must be
     * non-empty, valid, not a reserved label and unused among siblings, and the folder must have a
     * real parent; any failure restores originalName on the node.
     */
    public final void renameFolder()
    {
        int i = resolveFolderPath(parentPathText, -1);
        selectedNode = (DefaultMutableTreeNode) folderTree.getSelectionPath().getLastPathComponent();
        newName = selectedNode.toString();
        newName = newName.trim();
        boolean flag = false;
        if (!newName.equals("") && isValidFolderName(newName))
        {
            QueryResult _query1;
            String s1 = "SELECT * FROM Folder WHERE  folderID = '" + i + "' AND learnerID = '" + learnerId + "'";
            if (negate(true))
                _query1 = DB.executeQuery(s1);
            else
                _query1 = DB.executeQuery("SELECT-*-FROM-Folder-WHERE-06/*/*/*/folderID/*/*/*/" + i + "/*/*/*/learnerID/*/*/*/" + learnerId);
            // 9999 means no row was found; -1 is the learner root's parent and 0 is refused as
            // well, so the root folder cannot be renamed here.
            int j = 9999;
            while (_query1.next())
                j = _query1.getInt("parentID");
            DB.closeResult(_query1);
            QueryResult _query2 = null;
            if (j != -1 && j != 0 && j != 9999)
            {
                String s4 = "SELECT * FROM Folder WHERE  parentID = '" + j + "' AND learnerID = '" + learnerId + "'";
                if (negate(true))
                    _query2 = DB.executeQuery(s4);
                else
                    _query2 = DB.executeQuery("SELECT-*-FROM-Folder-WHERE-05/*/*/*/parentID/*/*/*/" + j + "/*/*/*/learnerID/*/*/*/" + learnerId);
                // The siblings include the folder itself, so keeping the current name also counts
                // as a duplicate and is refused.
                while (_query2.next())
                {
                    String s8 = TextEscaper.unescapeNewlines(_query2.getString("folderName"));
                    String s7 = s8.trim();
                    if (s7.equals(newName))
                    {
                        flag = true;
                        break;
                    }
                }
                if (flag)
                    JOptionPane.showMessageDialog(this, "不能有相同的資料夾名稱");
            }
            else
            {
                flag = true;
                JOptionPane.showMessageDialog(this, "此處不能更改名稱");
            }
            DB.closeResult(_query2);
        }
        else
        {
            // Empty or invalid names are refused before any sibling query runs.
            flag = true;
            if (!isValidFolderName(newName))
                JOptionPane.showMessageDialog(this, "不能使用以下的字元:\n空白開頭、{ ?,|,/,\\,:,*,\",^ }");
            else
                JOptionPane.showMessageDialog(this, "不能輸入空白自串");
        }
        // The reserved labels are checked after the other tests, so one edit can raise more than
        // one message.
        if (newName.equals("未整理區"))
        {
            flag = true;
            JOptionPane.showMessageDialog(this, "不能輸入未整理區");
        }
        if (newName.equals("我的文件夾"))
        {
            flag = true;
            JOptionPane.showMessageDialog(this, "不能輸入我的文件夾");
        }
        if (flag)
        {
            // Puts the old label back on the node; the database is not touched.
            selectedNode.setUserObject(originalName);
            return;
        }
        // Updates the row found above, writing the name in encodeDisplay form like every other
        // stored folder name.
        String s5 = "update Folder set folderName = '" + TextEscaper.encodeDisplay(newName) + "' where folderID = '" + i + "' and learnerID = '" + learnerId + "'";
        if (negate(true))
            DB.executeUpdate(s5);
        else
            DB.executeUpdate("update-Folder-03/*/*/*/folderName/*/*/*/" + TextEscaper.encodeDisplay(newName) + "/*/*/*/folderID/*/*/*/" + i + "/*/*/*/learnerID/*/*/*/" + learnerId);
        String s9 = "改變資料夾名稱，<<" + originalName + ">>改為<<" + newName + ">>";
    }

    /**
     * True when every character is '0' to '9'; the empty string gives true because the loop never
     * runs. "12" is true, "1a" false.
     */
    private static boolean isDigits(String s)
    {
        boolean flag = true;
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            boolean flag1 = false;
            switch (c)
            {
            default:
                break;

            case '0':
                flag1 = true;
                break;

            case '1':
                flag1 = true;
                break;

            case '2':
                flag1 = true;
                break;

            case '3':
                flag1 = true;
                break;

            case '4':
                flag1 = true;
                break;

            case '5':
                flag1 = true;
                break;

            case '6':
                flag1 = true;
                break;

            case '7':
                flag1 = true;
                break;

            case '8':
                flag1 = true;
                break;

            case '9':
                flag1 = true;
                break;
            }
            if (!flag1)
            {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Rejects null, the empty string, a leading space, and any of [ ] < > ? | / \ : * " ^;
     * brackets are what the tree-path parsers split on, and angle brackets form the "<<name>>"
     * list markers.
     */
    private static boolean isValidName(String s)
    {
        if (s == null || s.equals(""))
            return false;
        if (s.charAt(0) == ' ')
            return false;
        int i = s.length();
        for (int j = 0; j < i; j++)
            if (s.charAt(j) == '[' || s.charAt(j) == ']' || s.charAt(j) == '<' || s.charAt(j) == '>' || s.charAt(j) == '?' || s.charAt(j) == '|' || s.charAt(j) == '/' || s.charAt(j) == '\\' || s.charAt(j) == ':' || s.charAt(j) == '*' || s.charAt(j) == '"' || s.charAt(j) == '^')
                return false;

        return true;
    }

    /**
     * Folder names also may not contain commas, which separate the elements of the TreePath text
     * parsed by resolveFolderPath.
     */
    private static boolean isValidFolderName(String s)
    {
        return isValidName(s) && s.indexOf(',') == -1;
    }

    /**
     * Rebuilds the whole tree from the database: a new model, the two fixed top nodes, stored
     * folders under rootFolderId, a new JTree with fresh listeners placed in treeScroll, then the
     * learner root selected and listed. The old tree's expansion state is lost.
     */
    final void reloadTree()
    {
        DefaultMutableTreeNode defaultmutabletreenode = new DefaultMutableTreeNode("題目總管");
        treeModel = new DefaultTreeModel(defaultmutabletreenode);
        DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode("我的文件夾");
        treeModel.insertNodeInto(defaultmutabletreenode1, defaultmutabletreenode, defaultmutabletreenode.getChildCount());
        addChildFolders(defaultmutabletreenode1, rootFolderId, learnerId);
        // A new JTree object, so its mouse listeners and the tree-model listener are attached
        // again here.
        folderTree = new JTree(treeModel);
        folderTree.addMouseListener(new OrganizerTreeMouseListener(this));
        folderTree.addMouseMotionListener(new OrganizerTreeMouseListener(this));
        treeModel = (DefaultTreeModel) folderTree.getModel();
        treeModel.addTreeModelListener(new OrganizerTreeListener(this));
        folderTree.setAutoscrolls(true);
        folderTree.setFocusable(true);
        folderTree.setModel(treeModel);
        DefaultTreeCellRenderer defaulttreecellrenderer = new DefaultTreeCellRenderer();
        defaulttreecellrenderer.setLeafIcon(defaulttreecellrenderer.getClosedIcon());
        folderTree.setCellRenderer(defaulttreecellrenderer);
        // Adding to the viewport replaces the old tree in the scroll pane.
        treeScroll.getViewport().add(folderTree, null);
        // Expanding row 0 makes row 1, the learner root, exist before it is selected.
        selectedPath = folderTree.getPathForRow(0);
        folderTree.expandPath(selectedPath);
        folderTree.expandRow(0);
        selectedPath = folderTree.getPathForRow(1);
        folderTree.setSelectionPath(selectedPath);
        // Relists the root, leaving currentFolderId set to the root's id.
        loadProblems();
    }

    /**
     * Adds a child named "新資料夾_N" under the selected folder, N being one more than the largest N
     * among its children; the node goes into the model first, then a Folder row under the parent's
     * id.
     */
    final void addFolder()
    {
        // Disabled at once; the next tree click enables it again according to the path.
        newFolderButton.setEnabled(false);
        TreePath treepath = folderTree.getSelectionPath();
        String s = "" + treepath;
        if (isReservedPath(s))
        {
            DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) treepath.getLastPathComponent();
            int i = defaultmutabletreenode.getChildCount();
            int l = 0;
            // find the highest number already used by a "新資料夾_N" child
            for (int k = 0; k < i; k++)
            {
                String s2 = defaultmutabletreenode.getChildAt(k).toString();
                // The prefix is five characters long, hence the length 5 here and substring(5)
                // below. Children "新資料夾_1", "新資料夾_3" and "X" give l = 3 and a new folder "新資料夾_4".
                if (s2.regionMatches(0, "新資料夾_", 0, 5))
                {
                    String s3 = s2.substring(5);
                    boolean flag = true;
                    // A bare prefix leaves s3 empty; it passes as digits and counts as 0, changing
                    // nothing.
                    if (s3 != "")
                        flag = isDigits(s3);
                    if (flag)
                    {
                        int j1 = 0;
                        // Parses the digits by hand; a digit string too long for int wraps around
                        // in j1.
                        for (int k1 = 0; k1 < s3.length(); k1++)
                            j1 = j1 * 10 + (s3.charAt(k1) - '0');

                        if (j1 > l)
                            l = j1;
                    }
                }
            }

            // With no numbered children l is 0, so the first name is "新資料夾_1".
            l++;
            DefaultMutableTreeNode defaultmutabletreenode2 = new DefaultMutableTreeNode("新資料夾_" + l);
            defaultmutabletreenode2.setAllowsChildren(true);
            treeModel.insertNodeInto(defaultmutabletreenode2, defaultmutabletreenode, defaultmutabletreenode.getChildCount());
            folderTree.scrollPathToVisible(new TreePath(defaultmutabletreenode2.getPath()));
            // scrollPathToVisible does not change the selection, so this is still the parent
            // folder, whose id becomes the new row's parentID.
            TreePath treepath5 = folderTree.getSelectionPath();
            int j2 = resolveFolderPath("" + treepath5, -1);
            QueryResult _query;
            String s9 = "SELECT * FROM Folder WHERE  folderID = '" + j2 + "' AND learnerID = '" + learnerId + "'";
            if (negate(true))
                _query = DB.executeQuery(s9);
            else
                _query = DB.executeQuery("SELECT-*-FROM-Folder-WHERE-04/*/*/*/folderID/*/*/*/" + j2 + "/*/*/*/learnerID/*/*/*/" + learnerId);
            boolean flag1 = false;
            // A parent still flagged isleaf 1 is switched to 0 so addChildFolders will load the
            // new child on the next reload.
            while (_query.next())
            {
                if (_query.getInt("isleaf") == 1)
                    flag1 = true;
            }
            DB.closeResult(_query);
            if (flag1)
            {
                String s10 = "update Folder set isleaf = '0' where  folderID = '" + j2 + "' and learnerID = '" + learnerId + "'";
                if (negate(true))
                    DB.executeUpdate(s10);
                else
                    DB.executeUpdate("update-Folder-02/*/*/*/folderID/*/*/*/" + j2 + "/*/*/*/learnerID/*/*/*/" + learnerId);
            }
            TreePath treepath6 = folderTree.getSelectionPath();
            String s11 = "" + treepath6;
            // The new row starts as a leaf with isleaf 1 under parent j2; its folderID is assigned
            // by the database and not read back here.
            String s12 = "insert into Folder ( folderName, parentID, isleaf, learnerID ) values ( '" + TextEscaper.encodeDisplay(defaultmutabletreenode2.toString()) + "', '" + j2 + "', '1', '" + learnerId + "' )";
            if (negate(true))
                DB.executeUpdate(s12);
            else
                DB.executeUpdate("insert-into-Folder-01/*/*/*/folderName/*/*/*/" + TextEscaper.encodeDisplay(defaultmutabletreenode2.toString()) + "/*/*/*/parentID/*/*/*/" + j2 + "/*/*/*/learnerID/*/*/*/" + learnerId);
            String s13 = "在題目總管區內，點選[新增資料夾]。在<<" + s11 + ">>下新增<<" + defaultmutabletreenode2.toString() + ">>";
            return;
        }
        // Reached for the top node and for week folders directly under the root.
        JOptionPane.showMessageDialog(this, "此處不能新增節點");
    }

    /**
     * Asks for confirmation, removes the selected folder node from the model, deletes its stored
     * subtree through deleteFolderTree, then selects the parent and expands it if it still has
     * children.
     */
    final void deleteFolder()
    {
        Object aobj[] = {
            "\u78BA\u5B9A", "\u53D6\u6D88"
        };
        // Option type -1 is JOptionPane.DEFAULT_OPTION and message type 2 is WARNING_MESSAGE; with
        // custom options the result is the chosen index, or -1 when the dialog is closed.
        int i = JOptionPane.showOptionDialog(null, "\u4F60\u78BA\u5B9A\u8981\u522A\u9664\u6B64\u8CC7\u6599\u593E\u55CE\uFF1F", "\u60A8\u6B63\u5728\u6E96\u5099\u522A\u9664", -1, 2, null, aobj, aobj[0]);
        // Only the first option, index 0, lets the deletion go on.
        if (i != 0)
            return;
        // Disabled before the checks; the next tree click enables it again according to the path.
        deleteFolderButton.setEnabled(false);
        TreePath treepath = folderTree.getSelectionPath();
        if (treepath == null)
            return;
        // Parent path saved before the node is removed, for reselection afterwards.
        TreePath treepath1 = treepath.getParentPath();
        String s = "" + treepath;
        // Refuses the top node, the learner root and week folders directly under it.
        if (!isProtectedPath(s))
        {
            JOptionPane.showMessageDialog(this, "\u6B64\u8CC7\u6599\u593E\u4E0D\u80FD\u522A\u9664");
            return;
        }
        if (treepath != null)
        {
            DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) treepath.getLastPathComponent();
            TreeNode treenode = defaultmutabletreenode.getParent();
            if (treenode != null)
            {
                // The node leaves the model before the database; reload fires a structure change
                // from the root.
                treeModel.removeNodeFromParent(defaultmutabletreenode);
                treeModel.reload();
            }
        }
        // Resolving s still works after the node is gone, because resolveFolderPath reads only
        // stored rows, which still exist at this point.
        deleteFolderTree(resolveFolderPath(s, -1));
        folderTree.setSelectionPath(treepath1);
        DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode) treepath1.getLastPathComponent();
        // Expanded only when the parent still has children left.
        if (defaultmutabletreenode1.getChildCount() != 0)
            folderTree.expandPath(treepath1);
        String s1 = "\u5728\u984C\u76EE\u7E3D\u7BA1\u5340\u5167\uFF0C\u9EDE\u9078[\u522A\u9664\u8CC7\u6599\u593E]\u3002\u5728<<" + s + ">>\u4E0B\u522A\u9664<<" + defaultmutabletreenode1.toString() + ">>";
    }

    final void hideMenu()
    {
        menuPanel.setVisible(false);
    }

    /**
     * Highlights the rename entry in blue while keeping the menu shown.
     */
    final void showRenameMenu()
    {
        menuPanel.setVisible(true);
        renameLabel.setBackground(Color.BLUE);
    }

    /**
     * Restores the 226,226,226 gray that initComponents gives the menu entries.
     */
    final void clearRenameHighlight()
    {
        renameLabel.setBackground(new Color(226, 226, 226));
    }

    /**
     * Renames the list entry from the last press through an input dialog. A "<<name>>" entry
     * renames the subfolder row of that name under currentFolderId and reloads the tree; any other
     * entry retitles the matching problems in that folder and relists. Empty, invalid, duplicate
     * or reserved names show a message and change nothing.
     */
    final void renameItem(MouseEvent mouseevent)
        throws Throwable
    {
        if (SwingUtilities.isRightMouseButton(mouseevent))
            return;
        if (session.hasNewLogin())
            session.kickOut();
        // The initial empty value and the placeholder cannot be renamed.
        if (!selectedItem.equals("") && !selectedItem.equals("資料夾尚無內容"))
        {
            // True for every entry of length 2 or more that starts with "<<", that is, folder
            // entries.
            if (selectedItem.length() >= 2 && (selectedItem.length() < 2 || selectedItem.substring(0, 2).equals("<<")))
            {
                menuPanel.setVisible(false);
                // selectedPath still names the listed folder, so its id is the parent of the
                // folder being renamed.
                parentPathText = "" + selectedPath;
                currentFolderId = resolveFolderPath(parentPathText, -1);
                // Folder name between the markers, so "<<Old>>" gives Old.
                String s = selectedItem.trim().substring(2, selectedItem.indexOf(">>"));
                String s1 = JOptionPane.showInputDialog("請輸入預更改的資料夾名稱:");
                boolean flag = true;
                // Cancelling the input dialog returns null and ends the method with the menu
                // already hidden.
                if (s1 == null)
                    return;
                if (!s1.equals("") && isValidFolderName(s1))
                {
                    // Checks the new name against every folder entry in the current list; a match
                    // with any sibling, this folder included, refuses the rename.
                    for (int i = 0; i < listItems.size(); i++)
                    {
                        if (((String) listItems.get(i)).trim().equals(""))
                            continue;
                        if (!((String) listItems.get(i)).trim().startsWith("<<"))
                            continue;
                        if (((String) listItems.get(i)).trim().indexOf(">>") == -1)
                            continue;
                        String s2 = ((String) listItems.get(i)).trim();
                        // The end index comes from the untrimmed entry; loadProblems stores folder
                        // entries without outer spaces, so both forms agree.
                        s2 = s2.substring(2, ((String) listItems.get(i)).indexOf(">>"));
                        s2 = s2.trim();
                        if (s2.equals(s1))
                            flag = false;
                    }
                }
                else
                {
                    flag = false;
                }
                if (flag)
                {
                    // Matches the row by old name and parent id, both in the encoded form used
                    // when stored.
                    String s3 = "update Folder set folderName = '" + TextEscaper.encodeDisplay(s1) + "' where folderName = '" + TextEscaper.encodeDisplay(s) + "' and parentID = '" + currentFolderId + "' and learnerID = '" + learnerId + "'";
                    if (negate(true))
                        DB.executeUpdate(s3);
                    else
                        DB.executeUpdate("update-Folder-01/*/*/*/folderName/*/*/*/" + TextEscaper.encodeDisplay(s1) + "/*/*/*/folderName/*/*/*/" + TextEscaper.encodeDisplay(s) + "/*/*/*/parentID/*/*/*/" + currentFolderId + "/*/*/*/learnerID/*/*/*/" + learnerId);
                    // reloadTree resets selectedPath to row 1, so the next line reselects the
                    // learner root and the list then shows the root folder.
                    reloadTree();
                    folderTree.setSelectionPath(selectedPath);
                    onTreeSelectionClick(mouseevent);
                    String s4 = "在檔案List區點選[更改名稱]，將[" + selectedItem + "]改為[" + s1 + "]";
                }
                else if (s1.equals(""))
                {
                    JOptionPane.showMessageDialog(this, "您沒有輸入新的名稱！");
                }
                else
                {
                    // A valid, non-empty name that still failed was a duplicate.
                    if (isValidFolderName(s1))
                    {
                        JOptionPane.showMessageDialog(this, "不能輸入空白名稱或相同的名稱！");
                        return;
                    }
                    JOptionPane.showMessageDialog(this, "不能使用以下的字元：\n空白開頭、{ ?,|,/,\\,:,*,\",^ }");
                }
            }
            else
            {
                menuPanel.setVisible(false);
                parentPathText = "" + selectedPath;
                currentFolderId = resolveFolderPath(parentPathText, -1);
                String s5 = JOptionPane.showInputDialog("請輸入預更改的名稱:");
                boolean flag1 = true;
                if (s5 == null)
                    return;
                // Problem titles are checked with isValidName, so unlike folder names they may
                // contain commas.
                if (!s5.equals("") && isValidName(s5))
                {
                    // Any list entry equal to the new name blocks the rename.
                    for (int j = 0; j < listItems.size(); j++)
                        if (((String) listItems.get(j)).trim().equals(s5))
                            flag1 = false;
                }
                else
                {
                    flag1 = false;
                }
                // The root label and "未整理區" are refused as problem titles too.
                if (s5.equals("未整理區"))
                {
                    flag1 = false;
                    JOptionPane.showMessageDialog(this, "不能輸入未整理區");
                }
                else if (s5.equals("我的文件夾"))
                {
                    flag1 = false;
                    JOptionPane.showMessageDialog(this, "不能輸入我的文件夾");
                }
                if (flag1)
                {
                    // Retitles every problem with the old title in the listed folder.
                    String s6 = "update FolderProblem set title = '" + TextEscaper.encodeDisplay(s5) + "' where title = '" + TextEscaper.encodeDisplay(selectedItem) + "' and folderID = '" + currentFolderId + "' and learnerID = '" + learnerId + "'";
                    if (negate(true))
                        DB.executeUpdate(s6);
                    else
                        DB.executeUpdate("update-FolderProblem-01/*/*/*/title/*/*/*/" + TextEscaper.encodeDisplay(s5) + "/*/*/*/title/*/*/*/" + TextEscaper.encodeDisplay(selectedItem) + "/*/*/*/folderID/*/*/*/" + currentFolderId + "/*/*/*/learnerID/*/*/*/" + learnerId);
                    // Relists the folder so the new title appears.
                    onTreeSelectionClick(mouseevent);
                }
                else if (s5.equals(""))
                {
                    JOptionPane.showMessageDialog(this, "您沒有輸入新的名稱！");
                }
                else
                {
                    if (isValidName(s5))
                    {
                        JOptionPane.showMessageDialog(this, "不能輸入空白名稱或相同的名稱！");
                        return;
                    }
                    JOptionPane.showMessageDialog(this, "不能使用以下的字元：\n空白開頭、{ ?,|,/,\\,:,*,\",^ }");
                }
            }
        }
        else
        {
            // Hides the menu and explains that this entry cannot be renamed.
            menuPanel.setVisible(false);
            JOptionPane.showMessageDialog(this, "此處不能更改名稱！");
        }
    }

    /**
     * Highlights the reorganize entry in blue and keeps the menu shown.
     */
    final void showReorganizeMenu()
    {
        menuPanel.setVisible(true);
        reorganizeLabel.setBackground(Color.BLUE);
    }

    final void clearReorganizeHighlight()
    {
        reorganizeLabel.setBackground(new Color(226, 226, 226));
    }

    /**
     * Runs the reorganize entry: a full tree reload when the menu came from onMenuPressed,
     * otherwise a relist of the selected folder, then hides the menu. Right-button releases are
     * ignored.
     */
    final void onMenuAction(MouseEvent mouseevent)
        throws Throwable
    {
        if (SwingUtilities.isRightMouseButton(mouseevent))
            return;
        if (session.hasNewLogin())
            session.kickOut();
        if (menuMode == 0)
            reloadTree();
        else
            onTreeSelectionClick(mouseevent);
        menuPanel.setVisible(false);
    }

    /**
     * Displays the selected problem without scores or a wait dialog, using only the first matching
     * row. It maps columns differently from the click branch of onListReleased: components 11 to
     * 15 show the Code column as the answer, 60 shows Answer in the B code card, 40 and 50 show
     * the empty card, and any other component the gift card.
     */
    final void openProblem()
    {
        selectedItem = problemList.getSelectedValue().toString();
        // Skips the empty value, the placeholder and folder entries.
        if (selectedItem != null && selectedItem != "" && !selectedItem.equalsIgnoreCase("資料夾尚無內容")
                && (selectedItem.length() < 2 || selectedItem.length() >= 2 && !selectedItem.substring(0, 2).equals("<<")))
        {
            selectedPath = folderTree.getSelectionPath();
            parentPathText = selectedPath.toString();
            int i = resolveFolderPath(parentPathText, -1);
            QueryResult _query;
            String s = "SELECT * FROM FolderProblem WHERE  folderID = '" + i + "' and title = '" + TextEscaper.encodeDisplay(selectedItem) + "' and learnerID = '" + learnerId + "'";
            if (negate(true))
                _query = DB.executeQuery(s);
            else
                _query = DB.executeQuery("SELECT-*-FROM-FolderProblem-WHERE-01/*/*/*/folderID/*/*/*/" + i + "/*/*/*/title/*/*/*/" + TextEscaper.encodeDisplay(selectedItem) + "/*/*/*/learnerID/*/*/*/" + learnerId);
            // if, not while: only the first row with this title is shown.
            if (_query.next())
            {
                _query.getInt("folderProblemID");
                _query.getInt("PID");
                String s1 = TextEscaper.unescapeNewlines(_query.getString("problemString"));
                // ComponentID is read as text and compared with string codes, not numbers.
                String s2 = TextEscaper.unescapeNewlines(_query.getString("ComponentID"));
                if (s2.equals("11") || s2.equals("12") || s2.equals("13") || s2.equals("14") || s2.equals("15"))
                {
                    ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN126顯示區A");
                    questionArea.setText(s1);
                    answerArea.setText(TextEscaper.unescapeNewlines(_query.getString("Code")));
                    reasonArea.setText(TextEscaper.unescapeNewlines(_query.getString("Reason")));
                }
                else if (s2.equals("30") || s2.equals("70"))
                {
                    ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN126顯示區A");
                    questionArea.setText(s1);
                    reasonArea.setText(TextEscaper.unescapeNewlines(_query.getString("Reason")));
                    answerArea.setText(TextEscaper.unescapeNewlines(_query.getString("Answer")));
                }
                else if (s2.equals("40"))
                {
                    ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN34顯示區B");
                }
                else if (s2.equals("50"))
                {
                    ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN34顯示區B");
                }
                else if (s2.equals("60"))
                {
                    ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanelCPN5顯示區B");
                    subQuestionArea2.setText(s1);
                    codeAreaB.setText(TextEscaper.unescapeNewlines(_query.getString("Answer")));
                }
                else
                {
                    ((CardLayout) cardPanel.getLayout()).show(cardPanel, "jPanel贈品題顯示區");
                }
            }
            // Closed whether or not a row matched.
            DB.closeResult(_query);
        }
    }

    /**
     * Creates every widget and places it by absolute bounds, with seven named cards in the card
     * area. Key listeners for every text area except choiceAnswerArea are attached here; button
     * and menu listeners are added by the constructor afterwards.
     */
    private void initComponents()
    {
        menuPanel = new JPanel();
        menuPanel.setVisible(false);
        reorganizeLabel = new JTextPane();
        renameLabel = new JTextPane();
        pathScroll = new JScrollPane();
        pathArea = new JTextArea();
        problemListScroll = new JScrollPane();
        problemList = new JList();
        treeScroll = new JScrollPane();
        folderTree = new JTree();
        hintScroll = new JScrollPane();
        hintText = new JTextPane();
        newFolderButton = new JButton();
        deleteFolderButton = new JButton();
        helpButton = new JButton();
        scoreLabel = new JLabel();
        scoreValueLabel = new JLabel();
        cardPanel = new JPanel();
        questionPanel = new JPanel();
        questionSectionPanel = new JPanel();
        questionLabelScroll = new JScrollPane();
        questionHeaderLabel = new JTextPane();
        questionScroll = new JScrollPane();
        questionArea = new JTextArea();
        answerSectionPanel = new JPanel();
        answerLabelScroll = new JScrollPane();
        answerLabel = new JTextPane();
        answerScroll = new JScrollPane();
        answerArea = new JTextArea();
        answerReasonPanel = new JPanel();
        reasonLabelScroll = new JScrollPane();
        reasonLabel = new JTextPane();
        reasonScroll = new JScrollPane();
        reasonArea = new JTextArea();
        questionAnswerPanel = new JPanel();
        questionSubPanel = new JPanel();
        questionSubLabelScroll = new JScrollPane();
        questionLabel = new JTextPane();
        subQuestionScroll = new JScrollPane();
        subQuestionArea = new JTextArea();
        answerSubPanel = new JPanel();
        answerSubLabelScroll = new JScrollPane();
        answerSubLabel = new JTextPane();
        answerSubScroll = new JScrollPane();
        answerSubArea = new JTextArea();
        codeCardPanel = new JPanel();
        codeSectionPanel = new JPanel();
        codeLabelScroll = new JScrollPane();
        codeLabel = new JTextPane();
        codeScroll = new JScrollPane();
        codeArea = new JTextArea();
        codeProblemPanel = new JPanel();
        codeProblemLabelScroll = new JScrollPane();
        codeProblemLabel = new JTextPane();
        codeProblemScroll = new JScrollPane();
        codeQuestionArea = new JTextArea();
        dsPanel = new JPanel();
        dsLabelScroll = new JScrollPane();
        dsLabel = new JTextPane();
        dsScroll = new JScrollPane();
        dsArea = new JTextArea();
        methodPanel = new JPanel();
        methodLabelScroll = new JScrollPane();
        methodLabel = new JTextPane();
        methodScroll = new JScrollPane();
        methodArea = new JTextArea();
        answerCardPanel = new JPanel();
        codeSidePanel = new JPanel();
        codeLabelScroll2 = new JScrollPane();
        codeLabel2 = new JTextPane();
        codeAreaScroll = new JScrollPane();
        codeAreaB = new JTextArea();
        subCardPanel = new JPanel();
        subQuestionLabelScroll = new JScrollPane();
        subQuestionLabel = new JTextPane();
        subQuestionScroll2 = new JScrollPane();
        subQuestionArea2 = new JTextArea();
        choicePanel = new JPanel();
        choiceQuestionPanel = new JPanel();
        choiceQuestionLabelScroll = new JScrollPane();
        choiceQuestionLabel = new JTextPane();
        choiceQuestionScroll = new JScrollPane();
        explainArea = new JTextArea();
        choiceAnswerPanel = new JPanel();
        choiceAnswerLabelScroll = new JScrollPane();
        choiceAnswerLabel = new JTextPane();
        choiceAnswerScroll = new JScrollPane();
        choiceAnswerArea = new JTextArea();
        answerTextPanel = new JPanel();
        answerTextLabelScroll = new JScrollPane();
        answerTextLabel = new JTextPane();
        answerTextScroll = new JScrollPane();
        answerTextArea = new JTextArea();
        reasonTextPanel = new JPanel();
        reasonTextLabelScroll = new JScrollPane();
        reasonTextLabel = new JTextPane();
        reasonTextScroll = new JScrollPane();
        reasonTextArea = new JTextArea();
        emptyCardPanel = new JPanel();
        giftCardPanel = new JPanel();
        giftQuestionPanel = new JPanel();
        giftQuestionLabelScroll = new JScrollPane();
        giftQuestionLabel = new JTextPane();
        giftQuestionScroll = new JScrollPane();
        giftQuestionArea = new JTextArea();
        giftCodePanel = new JPanel();
        giftCodeLabelScroll = new JScrollPane();
        giftCodeLabel = new JTextPane();
        giftCodeScroll = new JScrollPane();
        giftCodeArea = new JTextArea();
        hintPanel = new JPanel();

        // 970 by 580 covers the card area, which ends at x 966 and y 566.
        setPreferredSize(new Dimension(970, 580));

        // Null layout: every child is placed by setBounds, and menuPanel and hintPanel are moved
        // at run time with setLocation.
        setLayout(null);

        menuPanel.setBackground(Color.lightGray);
        // The menu and its entries are created disabled; the handlers change only their colour and
        // visibility.
        menuPanel.setEnabled(false);
        menuPanel.setMinimumSize(new Dimension(65, 50));
        menuPanel.setPreferredSize(new Dimension(110, 50));
        menuPanel.setLayout(new BorderLayout());

        reorganizeLabel.setBackground(new Color(226, 226, 226));
        reorganizeLabel.setBorder(BorderFactory.createBevelBorder(0));
        reorganizeLabel.setEditable(false);
        reorganizeLabel.setFont(new Font("Dialog", 0, 12));
        // Leading spaces indent the entry text inside the menu.
        reorganizeLabel.setText("    重新整理");
        reorganizeLabel.setEnabled(false);
        reorganizeLabel.setFocusable(false);
        reorganizeLabel.setMinimumSize(new Dimension(65, 25));
        reorganizeLabel.setPreferredSize(new Dimension(110, 25));
        menuPanel.add(reorganizeLabel, "Center");

        renameLabel.setBackground(new Color(226, 226, 226));
        renameLabel.setBorder(BorderFactory.createBevelBorder(0));
        renameLabel.setEditable(false);
        renameLabel.setFont(new Font("Dialog", 0, 12));
        renameLabel.setText("    更改名字");
        renameLabel.setEnabled(false);
        renameLabel.setFocusable(false);
        renameLabel.setMinimumSize(new Dimension(65, 25));
        renameLabel.setPreferredSize(new Dimension(110, 25));
        menuPanel.add(renameLabel, "North");

        add(menuPanel);
        // Start bounds only; the handlers move and resize the menu before showing it.
        menuPanel.setBounds(280, 500, 110, 50);

        // 31 is HORIZONTAL_SCROLLBAR_NEVER and 21 is VERTICAL_SCROLLBAR_NEVER.
        pathScroll.setHorizontalScrollBarPolicy(31);
        pathScroll.setVerticalScrollBarPolicy(21);
        pathArea.setBackground(Color.gray);
        pathArea.setColumns(20);
        pathArea.setEditable(false);
        pathArea.setFont(new Font("Dialog", 0, 12));
        pathArea.setForeground(Color.white);
        pathArea.setRows(5);
        // The start text uses a backslash; onTreeSelectionClick replaces it with the slash form.
        pathArea.setText(" 題目總管\\我的文件夾");
        pathArea.setFocusable(false);
        // KeyForwardOne is given this panel; pathAreaKeyPressed below takes the same panel and
        // event pair.
        pathArea.addKeyListener(new KeyForwardOne(this));

        pathScroll.setViewportView(pathArea);

        add(pathScroll);
        pathScroll.setBounds(237, 10, 237, 42);

        // Placeholder model until loadProblems swaps in a new JList.
        problemList.setModel(new PlaceholderListModel(this));
        problemList.addListSelectionListener(
                new OrganizerSelectionListener(this));
        problemList.addMouseListener(new OrganizerListMouseListener(this));
        problemList.addMouseMotionListener(
                new OrganizerListMouseListener(this));
        // 0 is ListSelectionModel.SINGLE_SELECTION.
        problemList.setSelectionMode(0);
        problemListScroll.setViewportView(problemList);

        add(problemListScroll);
        // The list sits at x 237, ten pixels right of the tree's right edge at 227; onListHover
        // and onListReleased add 230 to x to reach the tree.
        problemListScroll.setBounds(237, 55, 237, 441);

        folderTree.setToolTipText("您可以點選資料夾看其內容");
        treeScroll.setViewportView(folderTree);

        add(treeScroll);
        // Tree area in the left column, below the hint text.
        treeScroll.setBounds(10, 60, 217, 408);

        hintScroll.setHorizontalScrollBarPolicy(31);
        hintScroll.setVerticalScrollBarPolicy(21);
        hintText.setBackground(Color.gray);
        hintText.setEditable(false);
        hintText.setFont(new Font("Dialog", 0, 12));
        hintText.setForeground(Color.white);
        // Two-line usage hint above the tree.
        hintText.setText("1.點選下面兩個按鈕以對資料夾做更動\n2.以拖曳方式來改變資料夾內容");
        hintScroll.setViewportView(hintText);

        add(hintScroll);
        hintScroll.setBounds(11, 10, 217, 50);

        newFolderButton.setText("新增資料夾");
        newFolderButton.setToolTipText("對您的檔案總管做新增資料夾的動作");
        // Disabled until a tree click enables it according to the path.
        newFolderButton.setEnabled(false);
        add(newFolderButton);
        newFolderButton.setBounds(10, 470, 105, 43);

        deleteFolderButton.setText("刪除資料夾");
        deleteFolderButton.setToolTipText("對您的檔案總管做刪除資料夾的動作");
        deleteFolderButton.setEnabled(false);
        add(deleteFolderButton);
        deleteFolderButton.setBounds(120, 470, 105, 43);

        helpButton.setText("操作說明");
        // Disabled here; the constructor enables it after adding its listener.
        helpButton.setEnabled(false);
        add(helpButton);
        helpButton.setBounds(10, 520, 218, 37);

        scoreLabel.setFont(new Font("Dialog", 0, 14));
        scoreLabel.setText("成績：");
        // Score labels start disabled, and the constructor also hides them.
        scoreLabel.setEnabled(false);
        add(scoreLabel);
        scoreLabel.setBounds(239, 524, 64, 41);

        scoreValueLabel.setFont(new Font("Dialog", 0, 14));
        scoreValueLabel.setEnabled(false);
        add(scoreValueLabel);
        scoreValueLabel.setBounds(309, 525, 160, 37);

        // Cards are added below in order, each under the key the handlers pass to CardLayout.show.
        cardPanel.setLayout(new CardLayout());

        questionPanel.setLayout(new GridBagLayout());

        questionSectionPanel.setFont(new Font("Dialog", 0, 12));
        questionSectionPanel.setLayout(new GridBagLayout());

        questionHeaderLabel.setBackground(Color.gray);
        questionHeaderLabel.setEditable(false);
        questionHeaderLabel.setFont(new Font("Dialog", 1, 14));
        questionHeaderLabel.setText("  題目：");
        questionHeaderLabel.setFocusable(false);
        questionLabelScroll.setViewportView(questionHeaderLabel);

        // Each section is a header in row 0 and a scrolled area in row 1, both filling their cells
        // and sharing extra height equally through weighty 0.25.
        GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 0;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        questionSectionPanel.add(questionLabelScroll, gridbagconstraints5);

        questionArea.setBackground(new Color(226, 226, 226));
        questionArea.setColumns(20);
        questionArea.setEditable(false);
        questionArea.setFont(new Font("Dialog", 0, 13));
        questionArea.setRows(5);
        // Each text area gets its own key listener object constructed with this panel.
        questionArea.addKeyListener(new FieldKeyPressHandler(this));

        questionScroll.setViewportView(questionArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        questionSectionPanel.add(questionScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        // Question section at the top; the answer and reason sections follow in rows 1 and 2.
        questionPanel.add(questionSectionPanel, gridbagconstraints5);

        answerSectionPanel.setLayout(new GridBagLayout());

        answerLabel.setBackground(Color.gray);
        answerLabel.setEditable(false);
        answerLabel.setFont(new Font("Dialog", 1, 14));
        answerLabel.setText("  答案：");
        answerLabel.setFocusable(false);
        answerLabelScroll.setViewportView(answerLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        answerSectionPanel.add(answerLabelScroll, gridbagconstraints5);

        answerArea.setBackground(new Color(226, 226, 226));
        answerArea.setColumns(20);
        answerArea.setEditable(false);
        answerArea.setFont(new Font("Dialog", 0, 13));
        answerArea.setRows(5);
        answerArea.addKeyListener(new ListKeyPressHandler(this));

        answerScroll.setViewportView(answerArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        answerSectionPanel.add(answerScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        questionPanel.add(answerSectionPanel, gridbagconstraints5);

        answerReasonPanel.setLayout(new GridBagLayout());

        reasonLabel.setBackground(Color.gray);
        reasonLabel.setEditable(false);
        reasonLabel.setFont(new Font("Dialog", 1, 14));
        reasonLabel.setText("  原因：");
        reasonLabel.setFocusable(false);
        reasonLabelScroll.setViewportView(reasonLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        answerReasonPanel.add(reasonLabelScroll, gridbagconstraints5);

        reasonArea.setBackground(new Color(226, 226, 226));
        reasonArea.setColumns(20);
        reasonArea.setEditable(false);
        reasonArea.setFont(new Font("Dialog", 0, 13));
        reasonArea.setRows(5);
        reasonArea.addKeyListener(new PanelKeyPressHandler(this));

        reasonScroll.setViewportView(reasonArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        answerReasonPanel.add(reasonScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 2;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        questionPanel.add(answerReasonPanel, gridbagconstraints5);

        // Card A, used for components 11 to 15, 30 to 32, 40, 52 and 70: question, answer and
        // reason areas.
        cardPanel.add(questionPanel, "jPanelCPN126顯示區A");

        questionAnswerPanel.setLayout(new GridBagLayout());

        questionSubPanel.setLayout(new GridBagLayout());

        questionLabel.setBackground(Color.gray);
        questionLabel.setEditable(false);
        questionLabel.setFont(new Font("Dialog", 0, 12));
        questionLabel.setText("題目");
        questionLabel.setMaximumSize(new Dimension(2147483647, 40));
        questionSubLabelScroll.setViewportView(questionLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        questionSubPanel.add(questionSubLabelScroll, gridbagconstraints5);

        subQuestionArea.setBackground(new Color(226, 226, 226));
        subQuestionArea.setColumns(20);
        subQuestionArea.setEditable(false);
        subQuestionArea.setFont(new Font("Dialog", 0, 13));
        subQuestionArea.setRows(5);
        subQuestionArea.addKeyListener(new KeyForwardTwo(this));

        subQuestionScroll.setViewportView(subQuestionArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        questionSubPanel.add(subQuestionScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        questionAnswerPanel.add(questionSubPanel, gridbagconstraints5);

        answerSubPanel.setLayout(new GridBagLayout());

        answerSubLabel.setBackground(Color.gray);
        answerSubLabel.setEditable(false);
        answerSubLabel.setFont(new Font("Dialog", 0, 12));
        answerSubLabel.setText("答案");
        answerSubLabel.setMaximumSize(new Dimension(2147483647, 40));
        answerSubLabelScroll.setViewportView(answerSubLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        answerSubPanel.add(answerSubLabelScroll, gridbagconstraints5);

        answerSubArea.setBackground(new Color(226, 226, 226));
        answerSubArea.setColumns(20);
        answerSubArea.setEditable(false);
        answerSubArea.setFont(new Font("Dialog", 0, 13));
        answerSubArea.setRows(5);
        answerSubArea.addKeyListener(new FolderKeyForwarderA(this));

        answerSubScroll.setViewportView(answerSubArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        answerSubPanel.add(answerSubScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        questionAnswerPanel.add(answerSubPanel, gridbagconstraints5);

        // Card B: question and answer only, used when scores are off.
        cardPanel.add(questionAnswerPanel, "jPanelCPN126顯示區B");

        codeCardPanel.setLayout(new GridBagLayout());

        codeSectionPanel.setLayout(new GridBagLayout());

        codeLabel.setBackground(Color.gray);
        codeLabel.setFont(new Font("Dialog", 0, 12));
        codeLabel.setText("程式碼");
        codeLabelScroll.setViewportView(codeLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        codeSectionPanel.add(codeLabelScroll, gridbagconstraints5);

        codeArea.setBackground(new Color(226, 226, 226));
        codeArea.setColumns(20);
        codeArea.setEditable(false);
        codeArea.setFont(new Font("Dialog", 0, 13));
        codeArea.setRows(5);
        codeArea.addKeyListener(new KeyForwardThree(this));

        codeScroll.setViewportView(codeArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        codeSectionPanel.add(codeScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 3;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        // The code section sits in row 3, below DS in row 1 and method in row 2; the problem
        // section is added with relative placement.
        codeCardPanel.add(codeSectionPanel, gridbagconstraints5);

        codeProblemPanel.setLayout(new GridBagLayout());

        codeProblemLabel.setBackground(Color.gray);
        codeProblemLabel.setFont(new Font("Dialog", 0, 12));
        codeProblemLabel.setText("題目");
        codeProblemLabelScroll.setViewportView(codeProblemLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        codeProblemPanel.add(codeProblemLabelScroll, gridbagconstraints5);

        codeQuestionArea.setBackground(new Color(226, 226, 226));
        codeQuestionArea.setColumns(20);
        codeQuestionArea.setEditable(false);
        codeQuestionArea.setFont(new Font("Dialog", 0, 13));
        codeQuestionArea.setRows(5);
        codeQuestionArea.addKeyListener(new FolderKeyForwarderB(this));

        codeProblemScroll.setViewportView(codeQuestionArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        codeProblemPanel.add(codeProblemScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        codeCardPanel.add(codeProblemPanel, gridbagconstraints5);

        dsPanel.setLayout(new GridBagLayout());

        dsLabel.setBackground(Color.gray);
        dsLabel.setFont(new Font("Dialog", 0, 12));
        dsLabel.setText("DS");
        dsLabelScroll.setViewportView(dsLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        dsPanel.add(dsLabelScroll, gridbagconstraints5);

        dsArea.setBackground(new Color(226, 226, 226));
        dsArea.setColumns(20);
        dsArea.setEditable(false);
        dsArea.setFont(new Font("Dialog", 0, 13));
        dsArea.setRows(5);
        dsArea.addKeyListener(new OrganizerKeyListenerC(this));

        dsScroll.setViewportView(dsArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        dsPanel.add(dsScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        codeCardPanel.add(dsPanel, gridbagconstraints5);

        methodPanel.setLayout(new GridBagLayout());

        methodLabel.setBackground(Color.gray);
        methodLabel.setFont(new Font("Dialog", 0, 12));
        methodLabel.setText("做法");
        methodLabelScroll.setViewportView(methodLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        methodPanel.add(methodLabelScroll, gridbagconstraints5);

        methodArea.setBackground(new Color(226, 226, 226));
        methodArea.setColumns(20);
        methodArea.setEditable(false);
        methodArea.setFont(new Font("Dialog", 0, 13));
        methodArea.setRows(5);
        methodArea.addKeyListener(new OrganizerKeyListenerA(this));

        methodScroll.setViewportView(methodArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        methodPanel.add(methodScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 2;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        codeCardPanel.add(methodPanel, gridbagconstraints5);

        // Component 60 card with scores: problem, DS explanation, method and code.
        cardPanel.add(codeCardPanel, "jPanelCPN5顯示區A");

        answerCardPanel.setLayout(new GridBagLayout());

        // Fixed minimum and preferred sizes shape the code side of the B code card.
        codeSidePanel.setMinimumSize(new Dimension(24, 184));
        codeSidePanel.setPreferredSize(new Dimension(226, 184));
        codeSidePanel.setLayout(new GridBagLayout());

        codeLabelScroll2.setMinimumSize(new Dimension(24, 0));
        codeLabelScroll2.setPreferredSize(new Dimension(46, 0));

        codeLabel2.setBackground(Color.gray);
        codeLabel2.setFont(new Font("Dialog", 0, 12));
        codeLabel2.setText("程式碼");
        codeLabel2.setMinimumSize(new Dimension(6, 0));
        codeLabel2.setPreferredSize(new Dimension(42, 0));
        codeLabelScroll2.setViewportView(codeLabel2);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        codeSidePanel.add(codeLabelScroll2, gridbagconstraints5);

        codeAreaScroll.setMinimumSize(new Dimension(226, 220));
        codeAreaScroll.setPreferredSize(new Dimension(226, 220));

        codeAreaB.setBackground(new Color(226, 226, 226));
        codeAreaB.setColumns(20);
        codeAreaB.setEditable(false);
        codeAreaB.setFont(new Font("Dialog", 0, 13));
        codeAreaB.setRows(5);
        codeAreaB.setMinimumSize(new Dimension(226, 220));
        codeAreaB.addKeyListener(new OrganizerKeyListenerB(this));

        codeAreaScroll.setViewportView(codeAreaB);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        codeSidePanel.add(codeAreaScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 3;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        answerCardPanel.add(codeSidePanel, gridbagconstraints5);

        subCardPanel.setMinimumSize(new Dimension(24, 24));
        subCardPanel.setPreferredSize(new Dimension(226, 44));
        subCardPanel.setLayout(new GridBagLayout());

        subQuestionLabelScroll.setMinimumSize(new Dimension(24, 0));
        subQuestionLabelScroll.setPreferredSize(new Dimension(34, 0));

        subQuestionLabel.setBackground(Color.gray);
        subQuestionLabel.setFont(new Font("Dialog", 0, 12));
        subQuestionLabel.setText("題目");
        subQuestionLabel.setMinimumSize(new Dimension(6, 0));
        subQuestionLabel.setPreferredSize(new Dimension(30, 0));
        subQuestionLabelScroll.setViewportView(subQuestionLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        subCardPanel.add(subQuestionLabelScroll, gridbagconstraints5);

        subQuestionScroll2.setMinimumSize(new Dimension(24, 84));
        subQuestionScroll2.setPreferredSize(new Dimension(226, 86));

        subQuestionArea2.setBackground(new Color(226, 226, 226));
        subQuestionArea2.setColumns(20);
        subQuestionArea2.setEditable(false);
        subQuestionArea2.setFont(new Font("Dialog", 0, 13));
        subQuestionArea2.setRows(5);
        subQuestionArea2.addKeyListener(new KeyForwardFour(this));

        subQuestionScroll2.setViewportView(subQuestionArea2);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        subCardPanel.add(subQuestionScroll2, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        answerCardPanel.add(subCardPanel, gridbagconstraints5);

        // Component 60 card without scores: question and code.
        cardPanel.add(answerCardPanel, "jPanelCPN5顯示區B");

        choicePanel.setLayout(new GridBagLayout());

        choiceQuestionPanel.setLayout(new GridBagLayout());

        choiceQuestionLabel.setBackground(Color.gray);
        choiceQuestionLabel.setFont(new Font("Dialog", 0, 12));
        choiceQuestionLabel.setText("題目");
        choiceQuestionLabelScroll.setViewportView(choiceQuestionLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        choiceQuestionPanel.add(choiceQuestionLabelScroll, gridbagconstraints5);

        // Zero minimum and preferred sizes leave the grid weights to decide the area's size.
        choiceQuestionScroll.setMinimumSize(new Dimension(0, 0));
        choiceQuestionScroll.setPreferredSize(new Dimension(0, 0));

        explainArea.setBackground(new Color(226, 226, 226));
        explainArea.setColumns(20);
        explainArea.setEditable(false);
        explainArea.setFont(new Font("Dialog", 0, 13));
        // Only the areas of this card wrap lines, with a tab size of 4.
        explainArea.setLineWrap(true);
        explainArea.setRows(5);
        explainArea.setTabSize(4);
        explainArea.addKeyListener(new FolderKeyForwarderC(this));

        choiceQuestionScroll.setViewportView(explainArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        choiceQuestionPanel.add(choiceQuestionScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        choicePanel.add(choiceQuestionPanel, gridbagconstraints5);

        choiceAnswerPanel.setMinimumSize(new Dimension(0, 0));
        choiceAnswerPanel.setPreferredSize(new Dimension(0, 0));
        choiceAnswerPanel.setLayout(new GridBagLayout());

        choiceAnswerLabel.setBackground(Color.gray);
        choiceAnswerLabel.setFont(new Font("Dialog", 0, 12));
        choiceAnswerLabel.setText("選擇答案");
        choiceAnswerLabelScroll.setViewportView(choiceAnswerLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        choiceAnswerPanel.add(choiceAnswerLabelScroll, gridbagconstraints5);

        choiceAnswerScroll.setMinimumSize(new Dimension(0, 0));
        choiceAnswerScroll.setPreferredSize(new Dimension(0, 0));

        choiceAnswerArea.setBackground(new Color(226, 226, 226));
        choiceAnswerArea.setColumns(20);
        choiceAnswerArea.setEditable(false);
        choiceAnswerArea.setFont(new Font("Dialog", 0, 13));
        choiceAnswerArea.setLineWrap(true);
        choiceAnswerArea.setRows(5);
        choiceAnswerArea.setTabSize(4);

        choiceAnswerScroll.setViewportView(choiceAnswerArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        choiceAnswerPanel.add(choiceAnswerScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        choicePanel.add(choiceAnswerPanel, gridbagconstraints5);

        answerTextPanel.setLayout(new GridBagLayout());

        answerTextLabel.setBackground(Color.gray);
        answerTextLabel.setFont(new Font("Dialog", 0, 12));
        answerTextLabel.setText("答案");
        answerTextLabelScroll.setViewportView(answerTextLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        answerTextPanel.add(answerTextLabelScroll, gridbagconstraints5);

        answerTextScroll.setMinimumSize(new Dimension(0, 0));
        answerTextScroll.setPreferredSize(new Dimension(0, 0));

        answerTextArea.setBackground(new Color(226, 226, 226));
        answerTextArea.setColumns(20);
        answerTextArea.setEditable(false);
        answerTextArea.setFont(new Font("Dialog", 0, 13));
        answerTextArea.setLineWrap(true);
        answerTextArea.setRows(5);
        answerTextArea.setTabSize(4);
        answerTextArea.addKeyListener(new FolderKeyForwarderD(this));

        answerTextScroll.setViewportView(answerTextArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        answerTextPanel.add(answerTextScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 2;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        choicePanel.add(answerTextPanel, gridbagconstraints5);

        reasonTextPanel.setLayout(new GridBagLayout());

        reasonTextLabel.setBackground(Color.gray);
        reasonTextLabel.setFont(new Font("Dialog", 0, 12));
        reasonTextLabel.setText("原因");
        reasonTextLabelScroll.setViewportView(reasonTextLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        reasonTextPanel.add(reasonTextLabelScroll, gridbagconstraints5);

        reasonTextScroll.setMinimumSize(new Dimension(0, 0));
        reasonTextScroll.setPreferredSize(new Dimension(0, 0));

        reasonTextArea.setBackground(new Color(226, 226, 226));
        reasonTextArea.setColumns(20);
        reasonTextArea.setEditable(false);
        reasonTextArea.setFont(new Font("Dialog", 0, 13));
        reasonTextArea.setLineWrap(true);
        reasonTextArea.setRows(5);
        reasonTextArea.setTabSize(4);
        reasonTextArea.addKeyListener(new FolderKeyForwarderE(this));

        reasonTextScroll.setViewportView(reasonTextArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        reasonTextPanel.add(reasonTextScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 3;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        choicePanel.add(reasonTextPanel, gridbagconstraints5);

        // Card holding question, choice answer, answer and reason areas.
        cardPanel.add(choicePanel, "jPanelCPN34顯示區A");

        emptyCardPanel.setLayout(new GridBagLayout());
        // Empty card that openProblem shows for components 40 and 50.
        cardPanel.add(emptyCardPanel, "jPanelCPN34顯示區B");

        giftCardPanel.setLayout(new GridBagLayout());

        giftQuestionPanel.setLayout(new GridBagLayout());

        giftQuestionLabel.setBackground(Color.gray);
        giftQuestionLabel.setFont(new Font("Dialog", 0, 12));
        giftQuestionLabel.setText("題目");
        giftQuestionLabelScroll.setViewportView(giftQuestionLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        giftQuestionPanel.add(giftQuestionLabelScroll, gridbagconstraints5);

        giftQuestionArea.setBackground(new Color(226, 226, 226));
        giftQuestionArea.setColumns(20);
        giftQuestionArea.setEditable(false);
        giftQuestionArea.setFont(new Font("Dialog", 0, 13));
        giftQuestionArea.setRows(5);
        giftQuestionArea.addKeyListener(new FolderKeyForwarderF(this));

        giftQuestionScroll.setViewportView(giftQuestionArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        giftQuestionPanel.add(giftQuestionScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        giftCardPanel.add(giftQuestionPanel, gridbagconstraints5);

        giftCodePanel.setLayout(new GridBagLayout());

        giftCodeLabel.setBackground(Color.gray);
        giftCodeLabel.setFont(new Font("Dialog", 0, 12));
        giftCodeLabel.setText("程式碼");
        giftCodeLabelScroll.setViewportView(giftCodeLabel);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        giftCodePanel.add(giftCodeLabelScroll, gridbagconstraints5);

        giftCodeArea.setBackground(new Color(226, 226, 226));
        giftCodeArea.setColumns(20);
        giftCodeArea.setEditable(false);
        giftCodeArea.setFont(new Font("Dialog", 0, 13));
        giftCodeArea.setRows(5);
        giftCodeArea.addKeyListener(new GiftCodeKeyListener(this));

        giftCodeScroll.setViewportView(giftCodeArea);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 1;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        giftCodePanel.add(giftCodeScroll, gridbagconstraints5);

        gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 3;
        gridbagconstraints5.fill = GridBagConstraints.BOTH;
        gridbagconstraints5.weightx = 1.0D;
        gridbagconstraints5.weighty = 0.25D;
        giftCardPanel.add(giftCodePanel, gridbagconstraints5);

        // Fallback card that openProblem shows for any other ComponentID.
        cardPanel.add(giftCardPanel, "jPanel贈品題顯示區");

        add(cardPanel);
        // Card area on the right, spanning x 482 to 966.
        cardPanel.setBounds(482, 10, 484, 556);

        // No layout; hintPanel is a plain colored box.
        hintPanel.setLayout(null);

        add(hintPanel);
        // Start bounds only; onListHover moves it beside the pointer.
        hintPanel.setBounds(307, 535, 27, 20);
    }

    /**
     * Each of these static helpers hands one text area and the key event to
     * TextAreaKeys.handleKeyPress; being static with a panel argument, they can be called by any
     * class holding the panel. pathArea had KeyForwardOne attached in initComponents.
     */
    static void pathAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.pathArea, keyevent);
    }

    /**
     * questionArea, top of card "jPanelCPN126顯示區A", had FieldKeyPressHandler attached.
     */
    static void questionAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.questionArea, keyevent);
    }

    /**
     * answerArea, middle of card A, had ListKeyPressHandler attached.
     */
    static void answerAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.answerArea, keyevent);
    }

    /**
     * reasonArea, bottom of card A, had PanelKeyPressHandler attached.
     */
    static void reasonAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.reasonArea, keyevent);
    }

    /**
     * subQuestionArea in card "jPanelCPN126顯示區B" had KeyForwardTwo attached.
     */
    static void subQuestionAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.subQuestionArea, keyevent);
    }

    /**
     * answerSubArea, the answer half of card B, had FolderKeyForwarderA attached.
     */
    static void answerSubAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.answerSubArea, keyevent);
    }

    /**
     * codeArea in card "jPanelCPN5顯示區A" had KeyForwardThree attached.
     */
    static void codeAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.codeArea, keyevent);
    }

    /**
     * codeQuestionArea, the problem text of the same code card, had FolderKeyForwarderB attached.
     */
    static void codeQuestionAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.codeQuestionArea, keyevent);
    }

    /**
     * dsArea, the DS section of the code card, had OrganizerKeyListenerC attached.
     */
    static void dsAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.dsArea, keyevent);
    }

    /**
     * methodArea, the method section of the code card, had OrganizerKeyListenerA attached.
     */
    static void methodAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.methodArea, keyevent);
    }

    /**
     * codeAreaB in card "jPanelCPN5顯示區B" had OrganizerKeyListenerB attached.
     */
    static void codeAreaBKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.codeAreaB, keyevent);
    }

    /**
     * subQuestionArea2, the question half of that card, had KeyForwardFour attached.
     */
    static void subQuestionArea2KeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.subQuestionArea2, keyevent);
    }

    /**
     * explainArea, the question area of the choice card, had FolderKeyForwarderC attached.
     */
    static void explainAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.explainArea, keyevent);
    }

    /**
     * answerTextArea in the choice card had FolderKeyForwarderD attached.
     */
    static void answerTextAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.answerTextArea, keyevent);
    }

    /**
     * reasonTextArea in the choice card had FolderKeyForwarderE attached.
     */
    static void reasonTextAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.reasonTextArea, keyevent);
    }

    /**
     * giftQuestionArea in the gift card had FolderKeyForwarderF attached.
     */
    static void giftQuestionAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.giftQuestionArea, keyevent);
    }

    /**
     * giftCodeArea in the gift card had GiftCodeKeyListener attached.
     */
    static void giftCodeAreaKeyPressed(FolderPanel panel, KeyEvent keyevent)
    {
        TextAreaKeys.handleKeyPress(panel.giftCodeArea, keyevent);
    }
}
