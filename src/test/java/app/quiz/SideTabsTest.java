/*
 * Builds each side tab on its own against the seeded server and drives it through its fields,
 * buttons and listeners. The tabs are the problem folders, code viewing, the syntax reference, the
 * compiler-error index, the FAQ, the learner profile and the manual. One Answerer answers option
 * dialogs, records their messages in said, and types queued strings into input dialogs in order.
 * Before each test, login resets the static DB learner, mode and phase to PLA01 with
 * classification 0 and clears said. A test needing another learner calls login again itself. Tests
 * that change the database undo it at the end where later tests depend on the seed.
 */
package app.quiz;

import static app.quiz.Gui.count;
import static app.quiz.Gui.get;
import static app.quiz.Gui.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.HyperlinkEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Side tabs against the stand-in (seed.sql): problem manager, view code, reference, compiler errors, FAQ, profile, manual. */
class SideTabsTest {

    /** Answers the option dialogs shown (its said: their messages), typing its inputs into input dialogs in turn. */
    static Gui.Answerer answerer;
    /**
     * Shares the Answerer's list, so clearing it before each test limits assertions to that test's
     * messages.
     */
    static List<String> said;
    /** A logged-in main window, as the problem manager is given one. */
    static CalMainFrame frame;

    @BeforeAll
    static void server() throws Exception {
        StandInServer.start();
        answerer = new Gui.Answerer(true);
        said = answerer.said;
        frame = Gui.mainFrame("PLA01");
    }

    /** Leaves the dialogs of later test classes to them. */
    @AfterAll
    static void stopAnswering() throws Exception {
        // The answerer is quit before the frame is disposed so that no dialog of a later class is
        // pressed by it.
        answerer.quit();
        frame.dispose();
    }

    /** The DB state CalMainFrame leaves after a learner of the given classification logs in. */
    @BeforeEach
    void login() {
        login("PLA01", 0);
        said.clear();
    }

    static void login(String id, int classification) {
        // Sets the learner ID, an empty password, a SettingsState whose indexA is the
        // classification, the same value as the mode, and a fresh ParseOptions.
        DB.setLearnerId(id);
        DB.setPassword("");
        SettingsState learner = new SettingsState();
        learner.userName = id;
        learner.displayName = id;
        learner.indexA = classification;
        DB.setLearner(learner);
        DB.setMode(classification);
        DB.setPhase(new ParseOptions());
    }

    @Test
    void problemManagerShowsFoldersOpensProblemsAndEditsFolders() throws Throwable {
        FolderPanel panel = new FolderPanel(frame, "PLA01", false);
        panel.reloadTree();
        JTree tree = get(panel, "folderTree");
        clickFolder(panel, tree, "第 1 週");
        // A week folder lists its problems with a number prefix; only the first two items are
        // checked.
        assertEquals(List.of("1_填空一", "2_除錯一"), items(get(panel, "problemList")).subList(0, 2));
        // In a week folder, creating folders is disabled and the tree is not editable, unlike in
        // 我的整理 below.
        assertFalse(((JButton) get(panel, "newFolderButton")).isEnabled());
        assertFalse(tree.isEditable());
        ((JList) get(panel, "problemList")).setSelectedIndex(1);
        // Selecting 2_除錯一 at index 1 must fill the second sub-question area and the code area.
        assertEquals("除錯題的題目", panel.subQuestionArea2.getText());
        assertEquals("int main(void) { return 0; }", panel.codeAreaB.getText());
        JList list = get(panel, "problemList");
        // A right-button press at (5, 5) with popupTrigger true must show menuPanel.
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
        assertTrue(((JPanel) get(panel, "menuPanel")).isVisible());

        clickFolder(panel, tree, "我的整理");
        assertEquals(List.of("資料夾尚無內容"), items(get(panel, "problemList")));
        assertTrue(((JButton) get(panel, "deleteFolderButton")).isEnabled());
        ((JButton) get(panel, "newFolderButton")).doClick();
        // The first new folder is named 新資料夾_1, and exactly one row for it must exist.
        assertEquals(1, count("SELECT * FROM Folder WHERE folderName = N'新資料夾_1' AND LearnerID = 'PLA01'"));

        clickFolder(panel, tree, "新資料夾_1");
        assertTrue(tree.isEditable());
        ((DefaultTreeModel) tree.getModel()).valueForPathChanged(tree.getSelectionPath(), "舊題");
        assertEquals(1, count("SELECT * FROM Folder WHERE folderName = N'舊題' AND LearnerID = 'PLA01'"));
        clickFolder(panel, tree, "舊題");
        ((DefaultTreeModel) tree.getModel()).valueForPathChanged(tree.getSelectionPath(), "我的文件夾");
        assertTrue(said.contains("不能輸入我的文件夾"), said.toString());
        assertEquals("舊題", tree.getSelectionPath().getLastPathComponent().toString());
        ((JButton) get(panel, "deleteFolderButton")).doClick();
        assertEquals(0, count("SELECT * FROM Folder WHERE folderName = N'舊題' AND LearnerID = 'PLA01'"));

        // a folder selected from the keyboard is the one deleted
        clickFolder(panel, tree, "我的整理");
        ((JButton) get(panel, "newFolderButton")).doClick();
        // Only the selection changes here, without onTreeSelectionClick, so deletion must act on
        // the tree's current selection and leave 我的整理 in place.
        select(tree, "新資料夾_1");
        ((JButton) get(panel, "deleteFolderButton")).doClick();
        assertEquals(0, count("SELECT * FROM Folder WHERE folderName = N'新資料夾_1' AND LearnerID = 'PLA01'"));
        assertEquals(1, count("SELECT * FROM Folder WHERE folderName = N'我的整理' AND LearnerID = 'PLA01'"));

        // dragging a problem moves it alone, not a same-titled copy in another folder
        clickFolder(panel, tree, "我的整理");
        ((JButton) get(panel, "newFolderButton")).doClick();
        // The new folder's ID is kept for the copied row, and the week folder's ID is kept to
        // restore the moved row afterwards.
        String copy = row("SELECT folderID FROM Folder WHERE folderName = N'新資料夾_1' AND LearnerID = 'PLA01'");
        String week = row("SELECT folderID FROM Folder WHERE folderName = N'第 1 週' AND LearnerID = 'PLA01'");
        // Copies the 2_除錯一 row into the new folder, so two FolderProblem rows share PLA01 and that
        // title.
        DB.executeUpdate("INSERT INTO FolderProblem (folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, ComponentID, Code)"
                + " SELECT " + copy + ", defaultFolderID, PID, Title, ProblemString, LearnerID, ComponentID, Code FROM FolderProblem"
                + " WHERE LearnerID = 'PLA01' AND Title = N'2_除錯一'");
        clickFolder(panel, tree, "第 1 週");
        // list is the problemList fetched earlier; index 1 is 2_除錯一 after reopening 第 1 週.
        list.setSelectedIndex(1);
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 20, 1, false, MouseEvent.BUTTON1));
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 20, 0, false, MouseEvent.BUTTON1));
        panel.dragEnabled = true;
        java.awt.Rectangle target = tree.getPathBounds(path(tree, "我的整理"));
        // The release point is the 我的整理 node's bounds shifted by 230 px, which turns tree
        // coordinates into list coordinates, so it depends on the panel's layout.
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, 0, 0, target.x + 5 - 230, target.y + 5, 1, false, MouseEvent.BUTTON1));
        String moved = "SELECT * FROM FolderProblem WHERE LearnerID = 'PLA01' AND Title = N'2_除錯一' AND folderID = ";
        // Exactly one row moved into 我的整理, and the copy in the new folder is still there.
        assertEquals(1, count(moved + row("SELECT folderID FROM Folder WHERE folderName = N'我的整理' AND LearnerID = 'PLA01'")));
        assertEquals(1, count(moved + copy));
        // Removes the copy and moves the row back to the week folder so later tests see the seed
        // again.
        DB.executeUpdate("DELETE FROM FolderProblem WHERE LearnerID = 'PLA01' AND Title = N'2_除錯一' AND folderID = " + copy);
        DB.executeUpdate("UPDATE FolderProblem SET folderID = " + week + " WHERE LearnerID = 'PLA01' AND Title = N'2_除錯一'");
    }

    @Test
    void viewCodeLoadsSharedCodeAndRunsIt() throws Throwable {
        // PLG01 logs in with classification 3.
        login("PLG01", 3);
        DB.executeUpdate("DELETE FROM LatestAnsweringProgress WHERE LearnerID = 'PLG01'");
        // A fresh progress row with ErrorTimes 5 gives five remaining runs, shown as 還可執行5次.
        DB.executeUpdate("INSERT INTO LatestAnsweringProgress (LearnerID, PID, WeekNo, Enable, ErrorTimes, NowErrorTimes) VALUES ('PLG01', 600001, 1, 1, 5, 0)");
        CodeViewPanel panel = new CodeViewPanel(null);
        panel.idField.setText("PLG01");
        Gui.click(panel, "View Code");
        // Entering one's own ID is refused with a message, and PLC01's code is loaded next.
        assertTrue(said.contains("Sorry, you cannot view your own code.\n"));
        panel.idField.setText("PLC01");
        Gui.click(panel, "View Code");
        assertEquals(5, panel.codeView.getTotalCount());
        assertEquals("還可執行5次", panel.remainingLabel.getText());
        // After enlarging, the shrink button reads [13]; after shrinking back, the enlarge button
        // reads [12].
        panel.enlargeButton.doClick();
        assertEquals("減小[13]", panel.shrinkButton.getText());
        panel.shrinkButton.doClick();
        assertEquals("加大[12]", panel.enlargeButton.getText());
        // Running the code reports a correct answer and lowers the remaining runs from 5 to 4.
        panel.confirmButton.doClick();
        assertTrue(said.contains("恭喜他/她答對了!!"), said.toString());
        assertEquals("還可執行4次", panel.remainingLabel.getText());
    }

    @Test
    void referencePagesTheChosenStructure() throws Throwable {
        ReferencePanel panel = new ReferencePanel();
        JTree tree = get(panel, "tree");
        select(tree, "if");
        // The MOUSE_CLICKED event makes the tree's listener load the if structure that was just
        // selected.
        tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        assertTrue(panel.syntaxArea.getText().contains("if (expression) statement"));
        JButton next = get(panel, "nextButton"), prev = get(panel, "prevButton");
        // The next and previous buttons page through examples: the first page contains pos, the
        // second neg, and prev is disabled on the first page.
        next.doClick();
        assertTrue(panel.codeArea.getText().contains("neg"));
        prev.doClick();
        assertTrue(panel.codeArea.getText().contains("pos"));
        assertFalse(prev.isEnabled());

        select(tree, "switch");
        // showStructure is called directly, as the tree click would call it, before searching for
        // expression.
        panel.showStructure();
        search(panel, "expression");
        assertEquals(List.of("if", "switch"), items(panel.resultList));
        panel.resultList.setSelectedIndex(0);
        // Selecting the first result, if, enables paging, and next then shows its second example.
        assertTrue(next.isEnabled());
        next.doClick();
        assertTrue(panel.codeArea.getText().contains("neg"));
    }

    @Test
    void referenceEmptySearchBeforeAnyTreeClick() throws Throwable {
        ReferencePanel panel = new ReferencePanel();
        // An empty search before any tree click lists only the placeholder. Selecting the
        // placeholder raises no message and leaves next disabled.
        search(panel, "");
        assertEquals(List.of("尚無查詢資料"), items(panel.resultList));
        panel.resultList.setSelectedIndex(0);
        assertTrue(said.isEmpty(), said.toString());
        assertFalse(((JButton) get(panel, "nextButton")).isEnabled());
    }

    @Test
    void compilerErrorIndexSearchAndEnter() throws Throwable {
        CompilerErrorPanel panel = new CompilerErrorPanel();
        // The panel opens on the first error's description without any selection.
        assertEquals("變數 @@ 使用前沒有宣告", panel.descriptionArea.getText());
        panel.searchField.setText("semicolon");
        Gui.click(panel, "搜尋");
        assertEquals(List.of("missing semicolon"), items(panel.searchList));
        panel.searchList.setSelectedIndex(0);
        assertEquals("int x = 1;", panel.rightCodeArea.getText());

        panel.searchField.setText("nothing like this");
        // A key other than Enter does not search, so the old result stays. Enter searches and
        // shows the placeholder, and an empty search keeps it.
        type(panel.searchField, KeyEvent.VK_A);
        assertEquals(List.of("missing semicolon"), items(panel.searchList));
        type(panel.searchField, KeyEvent.VK_ENTER);
        assertEquals(List.of("尚無查詢結果"), items(panel.searchList));
        panel.searchField.setText("");
        Gui.click(panel, "搜尋");
        assertEquals(List.of("尚無查詢結果"), items(panel.searchList));
    }

    @Test
    void faqKindsTitlesAndDetails() throws Throwable {
        CommonError panel = new CommonError((byte) 0);
        assertEquals("if (...) 後加分號會讓條件失效。範例如下。", panel.descriptionArea.getText());
        JComboBox kind = get(panel, "kindCombo");
        // Kind index 1 lists one title, whose wrong and right code fill the two areas.
        kind.setSelectedIndex(1);
        JList titles = get(panel, "titleList");
        assertEquals(List.of("迴圈少跑一次"), items(titles));
        titles.setSelectedIndex(0);
        assertEquals("for (i = 1; i < n; i++)", panel.wrongCodeArea.getText());
        assertEquals("for (i = 1; i <= n; i++)", panel.rightCodeArea.getText());
    }

    @Test
    void profileSavesFieldsAndChangesPassword() throws Throwable {
        login("PLC01", 0);
        LearnerProfilePanel panel = new LearnerProfilePanel("PLC01");
        assertEquals("丙", panel.nicknameField.getText());
        // The field shows the maskedPassword value, not the stored password.
        assertEquals(panel.maskedPassword, panel.passwordField.getText());
        panel.nicknameField.setText("");
        Gui.click(panel, "確定修改");
        // An empty nickname is refused before anything is saved.
        assertTrue(said.contains("暱稱不能是空的!!"));

        panel.nicknameField.setText("小丙");
        panel.emailField.setText("a@b.c");
        panel.phoneField.setText("123");
        panel.classField.setText("資一");
        panel.passwordField.setText("newpw");
        // Queued in order: the old password for the first input dialog and the new one for the
        // second.
        answerer.inputs.add("oldpw");
        answerer.inputs.add("newpw");
        Gui.click(panel, "確定修改");
        assertTrue(said.contains("Password changed to : newpw"), said.toString());
        assertEquals(1, count("SELECT * FROM LearnerGeneral WHERE LearnerID = 'PLC01' AND Nickname = N'小丙' AND Email = 'a@b.c' AND Phone = '123' AND Class = N'資一'"));
        // The password login set to empty is now set.
        assertFalse(DB.getPassword().isEmpty());

        panel.nicknameField.setText("別的");
        // Cancelling reloads the saved nickname, discarding the unsaved edit.
        Gui.click(panel, "取 消");
        assertEquals("小丙", panel.nicknameField.getText());
    }

    @Test
    void manualShowsPageAndFollowsLinks() throws Throwable {
        ManualPanel panel = new ManualPanel();
        panel.loadManual(DB.getServerUrl());
        // The page loads asynchronously, so the test waits up to 5000 ms for it.
        Gui.until(() -> panel.editor.getPage() != null, 5000);
        assertTrue(panel.editor.getPage().toString().endsWith("/html/manual.html"));
        java.net.URL link = new java.net.URL(panel.editor.getPage(), "#logout");
        // An ACTIVATED event for #logout must move the editor to that anchor on the same page.
        panel.editor.fireHyperlinkUpdate(new HyperlinkEvent(panel.editor, HyperlinkEvent.EventType.ACTIVATED, link));
        assertEquals("logout", panel.editor.getPage().getRef());
    }

    // --- helpers ---

    /** Clicks the named folder as the tree's own mouse listener would. */
    static void clickFolder(FolderPanel panel, JTree tree, String name) throws Throwable {
        select(tree, name);
        // Calls the tree's click handler directly with a null event after selecting the node.
        panel.onTreeSelectionClick(null);
    }

    static void select(JTree tree, String name) {
        tree.setSelectionPath(path(tree, name));
    }

    static TreePath path(JTree tree, String name) {
        // getRowCount grows as rows expand, so this loop also opens nested folders before the name
        // search.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        // Returns the first row whose node text equals the name, or fails with an AssertionError.
        for (int i = 0; i < tree.getRowCount(); i++) {
            TreePath path = tree.getPathForRow(i);
            if (path.getLastPathComponent().toString().equals(name)) {
                return path;
            }
        }
        throw new AssertionError("no node " + name);
    }

    static void search(ReferencePanel panel, String text) throws Exception {
        ((JTextField) get(panel, "searchField")).setText(text);
        ((JButton) get(panel, "searchButton")).doClick();
    }

    static void type(Component c, int key) {
        for (java.awt.event.KeyListener l : c.getKeyListeners()) {
            // Only keyPressed is called on each listener, with CHAR_UNDEFINED, so no key-typed
            // handling runs.
            l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
        }
    }

    /**
     * Copies the list model into a List so that it compares with List.of.
     */
    static List<Object> items(JList list) {
        List<Object> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            out.add(list.getModel().getElementAt(i));
        }
        return out;
    }
}
