/*
 * Builds a Swing reference browser with an index tree and a search list on the left, and four
 * read-only text areas on the right for a record's syntax, example description, example code and
 * example output, plus Prev and Next buttons that page through numbered examples. The constructor
 * places every component by absolute coordinates and fills the tree through buildTree2, which runs
 * one DB query per added category or letter node. Listener objects built with a reference to this
 * panel are attached to the tree, buttons, list and text areas, and the package-private methods
 * are the entry points the panel offers them. showStructure and showExamples reset exampleNo to 1
 * and read exampleCount for selectedNode, and nextExample and prevExample then step exampleNo and
 * switch the buttons to match.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Final JPanel with a BorderLayout whose center holds contentPanel; every other component sits
 * inside that panel at fixed pixel positions.
 */
public final class ReferencePanel extends JPanel
{
	/**
	 * Returns the opposite of b. Every query site below tests negate(true), which is false, so in
	 * each case the string built in the else branch is the one passed to DB.executeQuery.
	 */
	private static boolean negate(boolean b) 
	{
			if (b == false)
				return true; 
			else
				return false;
	}

	// Doubles single quotes so the text can sit inside a quoted SQL literal
	private static String escapeSql(String text)
	{
		// Each single quote becomes two, e.g. it's becomes it''s.
		return text.replace("'", "''");
	}

	/**
	 * 1-based number of the example currently shown for selectedNode; set back to 1 by
	 * showStructure and showExamples, and moved by one by nextExample and prevExample.
	 */
	private int exampleNo = 1;
	/**
	 * Number of examples for selectedNode as read from the count query; Next is enabled only when
	 * it is at least 2, and is disabled again when exampleNo reaches it.
	 */
	private int exampleCount = 1;
	/**
	 * Raw Vector of the strings shown in the search list; runSearch refills it and builds a new
	 * JList over it.
	 */
	private java.util.Vector searchResults = new java.util.Vector();
	/**
	 * Model the index tree is built on; it must exist before buildTree2 runs, because every node
	 * is inserted through treeModel.insertNodeInto.
	 */
	private DefaultTreeModel treeModel = null;
	/**
	 * Only its trimmed toString is used, as the StructureName in every query that fills the text
	 * areas or pages through examples.
	 */
	private DefaultMutableTreeNode selectedNode = null; //紀錄在Index或查詢結果中，點選的項目

    private javax.swing.JButton searchButton;
    private javax.swing.JButton nextButton;
    private javax.swing.JButton prevButton;
    /**
     * resultList and the four text areas are package-private, and the static key handlers at the
     * bottom reach the areas through their panel argument.
     */
    JList resultList;
    private javax.swing.JPanel indexPanel;
    private javax.swing.JPanel searchPanel;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JPanel examplePanel;
    private javax.swing.JScrollPane resultScroll;
    private javax.swing.JScrollPane codeScroll;
    private javax.swing.JScrollPane indexScroll;
    private javax.swing.JScrollPane outputScroll;
    private javax.swing.JScrollPane syntaxScroll;
    private javax.swing.JScrollPane descScroll;
    private javax.swing.JTabbedPane tabbedPane;
    JTextArea codeArea;
    JTextArea outputArea;
    JTextArea syntaxArea;
    JTextArea descriptionArea;
    private javax.swing.JTextField searchField;
    private javax.swing.JTree tree;

    /**
     * Creates every component first, then configures each one and places it with setBounds, so any
     * change of size or position has to be made in pixel coordinates here.
     */
    public ReferencePanel() 
    {
        contentPanel = new JPanel();
        nextButton = new JButton();
        prevButton = new JButton();
        tabbedPane = new JTabbedPane();
        indexPanel = new JPanel();
        indexScroll = new JScrollPane();
        tree = new JTree();
        searchPanel = new JPanel();
        searchField = new JTextField();
        searchButton = new JButton();
        resultScroll = new JScrollPane();
        resultList = new JList();
        outputScroll = new JScrollPane();
        outputArea = new JTextArea();
        syntaxScroll = new JScrollPane();
        syntaxArea = new JTextArea();
        examplePanel = new JPanel();
        codeScroll = new JScrollPane();
        codeArea = new JTextArea();
        descScroll = new JScrollPane();
        descriptionArea = new JTextArea();
		
		setBackground(new java.awt.Color(235, 228, 248));
		setMinimumSize(new java.awt.Dimension(1, 1));
		// 970x570 covers the outermost components: syntaxScroll ends at x 380+579=959, and
		// tabbedPane ends at y 25+540=565.
		setPreferredSize(new java.awt.Dimension(970, 570));
	    setLayout(new BorderLayout());
		// With a null layout, children appear only where setBounds puts them and do not reflow
		// when the panel is resized.
		contentPanel.setLayout(null);
        nextButton.setFont(new java.awt.Font("Dialog", 0, 12));
        nextButton.setText("\u4e0b\u4e00\u5247");
        // Both paging buttons start disabled; showStructure or showExamples turns Next on once the
        // chosen record has two or more examples.
        nextButton.setEnabled(false);
        contentPanel.add(nextButton);
        nextButton.setBounds(872, 14, 85, 30);
        prevButton.setFont(new java.awt.Font("Dialog", 0, 12));
        prevButton.setText("\u4e0a\u4e00\u5247");
        prevButton.setEnabled(false);
        // prevButton gets two action listeners, this one and the PrevActionListener attached with
        // the others at the end of the constructor, and both receive each press.
        prevButton.addActionListener(new ReferenceNoOpListener(this));
        contentPanel.add(prevButton);
        prevButton.setBounds(782, 15, 85, 30);
        
        indexPanel.setLayout(null);
        tree.setAutoscrolls(true);
        DefaultMutableTreeNode root =
            new DefaultMutableTreeNode("\u6559\u5b78");
        // The tree's model is created from the root before any node is inserted.
        treeModel = new DefaultTreeModel(root);
        
        // Any Throwable from building the tree is caught, so the panel is still built; nodes
        // inserted before a failure stay in the model.
        try 
        {
        	buildTree2(root);
        }
        catch (Throwable e) 
        {
            E.ShowExceptionDialog("Exception occurred in buildTree() of Reference : ",e);
        }
        
        // The tree is recreated over the filled model; the mouse listener, focus setting and
        // viewport below all apply to this instance.
        tree = new JTree(treeModel);
        tree.addMouseListener(new ReferenceTreeClickListener(this));
        tree.setModel(treeModel);
        // The tree cannot take keyboard focus, so its selection changes come from the mouse.
        tree.setFocusable(false);
        indexScroll.setViewportView(tree);
        indexPanel.add(indexScroll);
        indexScroll.setBounds(10, 11, 325, 475);
        tabbedPane.addTab("\u7d22\u5f15", indexPanel);

        //Search TAB
        searchPanel.setLayout(null);
        searchPanel.add(searchField);
        searchField.setBounds(7, 24, 226, 30);
        searchButton.setFont(new java.awt.Font("Dialog", 0, 12));
        searchButton.setText("\u641c\u5c0b");
        searchPanel.add(searchButton);
        searchButton.setBounds(244, 23, 79, 29);
        resultScroll.setViewportView(resultList);
        searchPanel.add(resultScroll);
        resultScroll.setBounds(7, 59, 332, 449);

        tabbedPane.addTab("\u67e5\u8a62", searchPanel);
        contentPanel.add(tabbedPane);
        tabbedPane.setBounds(16, 25, 353, 540);
        
        //內容
        outputArea.setBackground(new java.awt.Color(210, 210, 210));
        outputArea.setColumns(20);
        outputArea.setEditable(false);
        outputArea.setRows(5);
        // Each area starts with placeholder text, and the display methods put the same
        // placeholders back before each lookup.
        outputArea.setText("\u7bc4\u4f8b\u7684\u8f38\u51fa:\n\u5c1a\u7121\u8cc7\u6599");        
        // Each text area gets its own key listener built with this panel; the matching static
        // handleXKey methods below pass keys on to TextAreaKeys.
        outputArea.addKeyListener(new ReferenceKeyListenerA(this));
        outputScroll.setViewportView(outputArea);
        contentPanel.add(outputScroll);
        
        outputScroll.setBounds(380, 504, 579, 59);
        syntaxArea.setBackground(new java.awt.Color(210, 210, 210));
        syntaxArea.setColumns(20);
        syntaxArea.setEditable(false);
        syntaxArea.setLineWrap(true);
        syntaxArea.setRows(5);
        syntaxArea.setText("\u8a9e\u6cd5\u683c\u5f0f\u8aaa\u660e:\n\u5c1a\u7121\u8cc7\u6599");
        syntaxArea.setWrapStyleWord(true);
        syntaxArea.addKeyListener(new ReferenceKeyListenerB(this));
        
        syntaxScroll.setViewportView(syntaxArea);
        contentPanel.add(syntaxScroll);
        
        syntaxScroll.setBounds(380, 48, 579, 146);
        examplePanel.setBackground(java.awt.Color.lightGray);
        examplePanel.setLayout(null);
        codeArea.setColumns(20);
        codeArea.setEditable(false);
        codeArea.setLineWrap(true);
        codeArea.setRows(5);
        codeArea.setText("\u7a0b\u5f0f\u78bc: \n\u5c1a\u7121\u8cc7\u6599");
        codeArea.setWrapStyleWord(true);
        codeArea.addKeyListener(new ReferenceKeyListenerC(this));
        codeScroll.setViewportView(codeArea);
        examplePanel.add(codeScroll);
        
        // Inside examplePanel, descScroll covers y 0 to 88 and codeScroll covers y 87 to 300.
        codeScroll.setBounds(0, 87, 579, 213);
        descriptionArea.setBackground(new java.awt.Color(192, 210, 192));
        descriptionArea.setColumns(20);
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setRows(5);
        descriptionArea.setText("\u7bc4\u4f8b\u8aaa\u660e:\n\u5c1a\u7121\u8cc7\u6599");
        descriptionArea.addKeyListener(new ReferenceKeyListenerD(this));
        descScroll.setViewportView(descriptionArea);
        examplePanel.add(descScroll);
        descScroll.setBounds(0, 0, 579, 88);
        
        contentPanel.add(examplePanel);
        // examplePanel spans x 380 to 959, between syntaxScroll (y 48 to 194) above and
        // outputScroll (y 504 to 563) below.
        examplePanel.setBounds(380, 202, 579, 300);
        add(contentPanel, BorderLayout.CENTER);
        
		//Add listeners
		searchButton.addActionListener(new ReferenceButtonListener(this));
		// The Search and Next buttons, like Prev, hand their presses to listener objects that hold
		// this panel.
		nextButton.addActionListener(new ReferenceActionListener(this));
		prevButton.addActionListener(new PrevActionListener(this));

    }

    /**
     * Fills the model in two passes and always returns true, so a failure shows up only as an
     * exception. The first pass adds category nodes under root, and the second adds letter nodes
     * under a command-set node. Under each added node it inserts one child for every row its query
     * returns, labelled with that row's StructureName.
     */
    private boolean buildTree2(DefaultMutableTreeNode root) {

        DefaultMutableTreeNode next=null;
        boolean DisableNodes=false;
        // i1 takes the ten values 30, 40 up to 120 and also serves as the NodeID in the query; 30
        // to 90 give the seven categories that are added, while 100 to 120 set DisableNodes and
        // are skipped.
        for (int i1 = 30;i1<=120; i1=i1+10) {
            switch (i1)
            {
                case 30:
                   next = new DefaultMutableTreeNode("條件判斷結構");
                   DisableNodes=false;
                   break;
                case 40:
                   next = new DefaultMutableTreeNode("迴圈結構");
                   DisableNodes=false;
                   break;
                case 50:
                   next = new DefaultMutableTreeNode("陣列");
                   DisableNodes=false;
                   break;
                case 60:
                   next = new DefaultMutableTreeNode("指標");
                   DisableNodes=false;
                   break;
                case 70:
                   next = new DefaultMutableTreeNode("Struct結構");
                   DisableNodes=false;
                   break;
                case 80:
                   next = new DefaultMutableTreeNode("鏈結串列");
                   DisableNodes=false;
                   break;
                case 90:
                  next = new DefaultMutableTreeNode("邏輯運算式");
                  DisableNodes=false;
                  break;
                case 100:
                   next = new DefaultMutableTreeNode("none");
                   DisableNodes=true;
                   break;
                case 110:
                   next = new DefaultMutableTreeNode("none");
                   DisableNodes=true;
                   break;
                case 120:
                   next = new DefaultMutableTreeNode("none");
                   DisableNodes=true;
                   break;
                default:
                   break;
            }

            // negate(DisableNodes) is true only for nodes that are not disabled; each is appended
            // at the current end of root, so the children keep the order of i1.
            if (negate(DisableNodes))
            {
                treeModel.insertNodeInto(next, root, root.getChildCount());
                QueryResult rs;
                String z = "SELECT * FROM MSDN WHERE  "+
                "NodeID = '"+i1+"' AND exampleNo = '1' ";

                if (negate(true))
                {
                	rs = DB.executeQuery(z);
                }
                else
                {
                    rs = DB.executeQuery("SELECT-*-FROM-MSDN-WHERE"+
                    "-08/*/*/*/NodeID/*/*/*/"+i1);
                }

                // One child per returned row; a category whose query returns no rows is still
                // shown, just without children.
                while(rs.next())
                {
                    DefaultMutableTreeNode zz = new DefaultMutableTreeNode(rs.getString("StructureName"));
                    treeModel.insertNodeInto(zz, next, next.getChildCount());
                }
                // The result is closed after each node's query, before the next iteration opens
                // another.
                DB.closeResult(rs);
            }
        }

        // Added after the seven categories, so this node is root's eighth child.
        DefaultMutableTreeNode commandSet = new DefaultMutableTreeNode("指令集");
        treeModel.insertNodeInto(commandSet, root, root.getChildCount());

        DisableNodes=false;
        // i1 runs from 0 to 25, one value per letter A to Z, and is also the NodeID queried for
        // that letter.
        for (int i1 = 0; i1 < 26; i1++)
        {
            switch (i1)
            {
                case 0:
                    next = new DefaultMutableTreeNode("A");
                    DisableNodes = false;
                    break;
                case 1:
                    next = new DefaultMutableTreeNode("B");
                    DisableNodes = false;
                    break;
                case 2:
                    next = new DefaultMutableTreeNode("C");
                    DisableNodes = false;
                    break;
                case 3:
                    next = new DefaultMutableTreeNode("D");
                    DisableNodes = true;
                    break;
                case 4:
                    next = new DefaultMutableTreeNode("E");
                    DisableNodes = true;
                    break;
                case 5:
                    next = new DefaultMutableTreeNode("F");
                    DisableNodes = false;
                    break;
                case 6:
                    next = new DefaultMutableTreeNode("G");
                    DisableNodes = false;
                    break;
                case 7:
                    next = new DefaultMutableTreeNode("H");
                    DisableNodes = true;
                    break;
                case 8:
                    next = new DefaultMutableTreeNode("I");
                    DisableNodes = false;
                    break;
                case 9:
                    next = new DefaultMutableTreeNode("J");
                    DisableNodes = true;
                    break;
                case 10:
                    next = new DefaultMutableTreeNode("K");
                    DisableNodes = true;
                    break;
                case 11:
                    next = new DefaultMutableTreeNode("L");
                    DisableNodes = true;
                    break;
                case 12:
                    next = new DefaultMutableTreeNode("M");
                    DisableNodes = true;
                    break;
                case 13:
                    next = new DefaultMutableTreeNode("N");
                    DisableNodes = true;
                    break;
                case 14:
                    next = new DefaultMutableTreeNode("O");
                    DisableNodes = true;
                    break;
                case 15:
                    next = new DefaultMutableTreeNode("P");
                    DisableNodes = false;
                    break;
                case 16:
                    next = new DefaultMutableTreeNode("Q");
                    DisableNodes = false;
                    break;
                case 17:
                    next = new DefaultMutableTreeNode("R");
                    DisableNodes = false;
                    break;
                case 18:
                    next = new DefaultMutableTreeNode("S");
                    // S and T leave DisableNodes as R set it (false), so they are added too; with
                    // A, B, C, F, G, I, P, Q and R that makes 11 letter nodes.
                    break;
                case 19:
                    next = new DefaultMutableTreeNode("T");
                    break;
                case 20:
                    next = new DefaultMutableTreeNode("U");
                    DisableNodes = true;
                    break;
                case 21:
                    next = new DefaultMutableTreeNode("V");
                    DisableNodes = true;
                    break;
                case 22:
                    next = new DefaultMutableTreeNode("W");
                    DisableNodes = true;
                    break;
                case 23:
                	next = new DefaultMutableTreeNode("X");
                    DisableNodes = true;
                    break;
                case 24:
                	next = new DefaultMutableTreeNode("Y");
                    DisableNodes = true;
                    break;
                case 25:
                	next = new DefaultMutableTreeNode("Z");
                    DisableNodes = true;
                    break;
            }
            // Same rule as the first pass, but letters are appended under commandSet instead of
            // root.
            if (negate(DisableNodes))
            {
                treeModel.insertNodeInto(next, commandSet, commandSet.getChildCount());
                QueryResult rs;
                String z = "SELECT * FROM MSDN WHERE  "+
                "NodeID = '"+i1+"' AND exampleNo = '1' ";

                if (negate(true))
                {
                	rs = DB.executeQuery(z);
                }
                else
                {
                    rs = DB.executeQuery("SELECT-*-FROM-MSDN-WHERE"+
                    "-07/*/*/*/NodeID/*/*/*/"+i1);
                }

                while(rs.next())
                {
                    DefaultMutableTreeNode zz = new DefaultMutableTreeNode(rs.getString("StructureName"));
                    treeModel.insertNodeInto(zz, next, next.getChildCount());
                }
                DB.closeResult(rs);
            }
        }
        return true;
    }

    final void showStructure()
    {
        // The example counter restarts at 1 for every click on the tree.
        exampleNo = 1;
        TreePath treePath = tree.getSelectionPath();
        // No selection path means nothing else changes, neither the buttons nor the text areas.
        if (treePath == null)
        {
           return;
        }
        // Any selected node, including a category, a letter or the root, becomes selectedNode, and
        // its label is the name that is looked up.
        selectedNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
        nextButton.setEnabled(false);
        prevButton.setEnabled(false);
        QueryResult rs;
        String z = "SELECT COUNT(*) AS count FROM MSDN WHERE  "+
        "StructureName = '"+selectedNode.toString().trim()+"'";

        if (negate(true))
        {
        	rs = DB.executeQuery(z);
        }
        else
        {
            rs = DB.executeQuery("SELECT-COUNT(*)-AS-count-FROM-MSDN-WHERE"+
            "-02/*/*/*/StructureName/*/*/*/"+selectedNode.toString().trim());
        }
        // Takes the count from the last row returned; if no row comes back, exampleCount keeps its
        // previous value.
        while(rs.next())
        {
            exampleCount = rs.getInt("count");
        }
        DB.closeResult(rs);

        // E.g. a count of 3 turns Next on with Prev off while example 1 of 3 is shown; a count of
        // 0 or 1 leaves both buttons off.
        if (exampleCount >= 2)
        {
           nextButton.setEnabled(true);
        }

        //Clear the old datas
        descriptionArea.setText("\u7bc4\u4f8b\u8aaa\u660e: \n\u5c1a\u7121\u8cc7\u6599");
        codeArea.setText("\u7a0b\u5f0f\u78bc: \n\u5c1a\u7121\u8cc7\u6599");
        outputArea.setText("\u7bc4\u4f8b\u7684\u8f38\u51fa:\n\u5c1a\u7121\u8cc7\u6599");
        syntaxArea.setText("\u8a9e\u6cd5\u683c\u5f0f\u8aaa\u660e:\n\u5c1a\u7121\u8cc7\u6599");

        //Prepare the statement
        String sqlIndex = "SELECT * FROM MSDN WHERE  "+
        "StructureName = '"+selectedNode.toString().trim()+
        "' AND ExampleNo = '"+exampleNo+"'";

        if (negate(true))
        {
        	rs = DB.executeQuery(sqlIndex);
        }
        else
        {
            rs = DB.executeQuery("SELECT-*-FROM-MSDN-WHERE"+
                "-06/*/*/*/StructureName/*/*/*/"+selectedNode.toString().trim()+
                "/*/*/*/ExampleNo/*/*/*/"+exampleNo);
        }
        // Each row resets the syntax area with setText before appending to it, and sets the other
        // areas outright, so when several rows match, the last one is what shows.
        while(rs.next())
        {
           syntaxArea.setText("名稱    : "+rs.getString("StructureName")+"\n");
           syntaxArea.append("功能    : "+rs.getString("Capability")+"\n");
           // The Include line is added only when that column is non-null and non-empty.
           String System = rs.getString("Include");
           if ((System != null) && (System.length() > 0))
           {
              syntaxArea.append("Include檔: "+System+"\n");
           }
           syntaxArea.append("語法格式: \n"+rs.getString("Format")+"\n");
           syntaxArea.append("格式說明: \n"+rs.getString("FormatExplain")+"\n");
           // Moving the caret to 0 scrolls each area back to the top of its new text.
           syntaxArea.setCaretPosition(0);
           descriptionArea.setText("範例說明  : \n"+rs.getString("ExampleExplain")+"\n");
           descriptionArea.setCaretPosition(0);
           codeArea.setText("程式碼   : \n"+rs.getString("example")+"\n");
           codeArea.setCaretPosition(0);
           outputArea.setText("範例的輸出   : \n"+rs.getString("example_Output")+"\n");
           outputArea.setCaretPosition(0);
        }

        DB.closeResult(rs);
        new StringBuilder().append("在index中點選指令:").append(selectedNode.toString().trim());
    }

    //點選查詢的結果，可以產生查詢清單
    final void runSearch()
    {
    	// An empty field runs no query, and the list is rebuilt from whatever searchResults
    	// already holds.
    	QueryResult rs;

        if (negate(searchField.getText().equals("")))
        {
            // Previous results are dropped before the new rows are added.
            searchResults.removeAllElements();
            String z2;
            z2 = "SELECT * FROM MSDN WHERE  "+
            "Format LIKE '%"+escapeSql(searchField.getText())+
            "%' AND exampleNo = '1' ";

            if (negate(true))
            {
            	rs = DB.executeQuery(z2);
            }
            else
            {
                rs = DB.executeQuery("SELECT-*-FROM-MSDN-WHERE"+
                "-05/*/*/*/Format/*/*/*/"+searchField.getText());
            }
            while(rs.next())
            {
                // One entry per row's StructureName, in row order; duplicates are kept.
                searchResults.addElement(rs.getString("StructureName"));
            }
            DB.closeResult(rs);
        }

        // With no results a single placeholder entry is added, so the list is never empty; that
        // entry is a plain string like the real names.
        if (searchResults.size() <= 0)
        {
            searchResults.addElement("\u5c1a\u7121\u67e5\u8a62\u8cc7\u6599");
        }

        // Each run replaces the field with a new JList over searchResults and gives it a new
        // selection listener.
        resultList = new JList(searchResults);

        // The list starts with nothing selected and allows only one selection at a time.
        resultList.setSelectedIndex(-1);
        resultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        resultList.addListSelectionListener(new ReferenceSelectionListener(this));

        // Puts the new list into the scroll pane's viewport in place of the previous one.
        resultScroll.getViewport().add(resultList, null);
        new StringBuilder().append("點選查詢按鍵,查詢內容為:").append(searchField.getText().trim());
    }

    //點選查詢後產生的清單，必須呼叫本method來顯示結果
    final void showExamples(String data)
    {
        // Shows example 1 for a chosen search result. An empty string does nothing. The result
        // becomes selectedNode, so the count and the Next/Prev buttons follow it.
        if (negate(data.equals("")))
        {
            exampleNo = 1;
            // The name is held in a new node that is not part of the tree, so nextExample and
            // prevExample read it the same way as after a tree click.
            selectedNode = new DefaultMutableTreeNode(data);
            descriptionArea.setText("\u7bc4\u4f8b\u8aaa\u660e: \n\u5c1a\u7121\u8cc7\u6599");
            codeArea.setText("\u7a0b\u5f0f\u78bc: \n\u5c1a\u7121\u8cc7\u6599");
            outputArea.setText("\u7bc4\u4f8b\u7684\u8f38\u51fa:\n\u5c1a\u7121\u8cc7\u6599");
            syntaxArea.setText("\u8a9e\u6cd5\u683c\u5f0f\u8aaa\u660e:\n\u5c1a\u7121\u8cc7\u6599");
            nextButton.setEnabled(false);
            prevButton.setEnabled(false);
            
            QueryResult rs;
            String z = "SELECT COUNT(*) AS count FROM MSDN WHERE  "+
            "StructureName = '"+selectedNode.toString().trim()+"'";

            if (negate(true))
            {
            	rs = DB.executeQuery(z);
            }
            else
            {
                rs = DB.executeQuery("SELECT-COUNT(*)-AS-count-FROM-MSDN-WHERE"+
            	"-01/*/*/*/StructureName/*/*/*/"+selectedNode.toString().trim());
            }
            while(rs.next())
            {
                exampleCount = rs.getInt("count");
            }
            DB.closeResult(rs);

            // Same rule as showStructure: Next is on only for two or more examples, and Prev stays
            // off at example 1.
            if (exampleCount >= 2)
            {
                nextButton.setEnabled(true);
            }

            String sqlIndex = "SELECT * FROM MSDN WHERE  "+
            "StructureName = '"+data+
            "' AND exampleNo = '"+exampleNo+"'";

            if (negate(true))
            {
            	rs = DB.executeQuery(sqlIndex);
            }
            else
            {
                rs = DB.executeQuery("SELECT-*-FROM-MSDN-WHERE"+
            	"-03/*/*/*/StructureName/*/*/*/"+data+
            	"/*/*/*/exampleNo/*/*/*/"+exampleNo);
            }
            // As in showStructure, the last matching row decides what the four areas show.
            while(rs.next())
            {
                syntaxArea.setText("\u540d\u7a31    : "+rs.getString("StructureName")+"\n");
                syntaxArea.append("\u529f\u80fd    : "+rs.getString("Capability")+"\n");
                String System = rs.getString("Include");
                if ((System != null) && (System.length() > 0))
                {
                   syntaxArea.append("Include\u6a94: "+System+"\n");
                }
        
                syntaxArea.append("\u8a9e\u6cd5\u683c\u5f0f: \n"+rs.getString("Format")+"\n");
                syntaxArea.append("\u683c\u5f0f\u8aaa\u660e: \n"+rs.getString("FormatExplain")+"\n");
                syntaxArea.setCaretPosition(0);
                descriptionArea.setText("\u7bc4\u4f8b\u8aaa\u660e  : \n"+rs.getString("ExampleExplain")+"\n");
                descriptionArea.setCaretPosition(0);
                codeArea.setText("\u7a0b\u5f0f\u78bc   : \n"+rs.getString("example")+"\n");
                codeArea.setCaretPosition(0);
                outputArea.setText("\u7bc4\u4f8b\u7684\u8f38\u51fa   : \n"+rs.getString("example_Output")+"\n");
                outputArea.setCaretPosition(0);
            }
            DB.closeResult(rs);
        }
    }

    //查詢結果的下一則程式範例
    final void nextExample()
    {
        // Nothing here stops exampleNo from passing exampleCount; the disabled Next button is what
        // keeps it in range.
        exampleNo++;
        prevButton.setEnabled(true);
        // E.g. with a count of 3, going from 1 to 2 keeps Next on, and going from 2 to 3 reaches
        // the count and turns it off; Prev is on in both cases.
        if (exampleNo == exampleCount) {
          nextButton.setEnabled(false);
        }

        // selectedNode must already be set by showStructure or showExamples; if it were still
        // null, toString would throw here.
        String sqlIndex = "SELECT * FROM MSDN WHERE  "+
        "StructureName = '"+selectedNode.toString().trim()+
        "' AND ExampleNo = '"+exampleNo+"'";
        QueryResult rs;

        if (negate(true))
        {
        	rs = DB.executeQuery(sqlIndex);
        }
        else
        {
            rs = DB.executeQuery("SELECT-*-FROM-MSDN-WHERE"+
        	"-02/*/*/*/StructureName/*/*/*/"+selectedNode.toString().trim()+
        	"/*/*/*/ExampleNo/*/*/*/"+exampleNo);
        }
        // The placeholders are not restored first, so if no row matches, the previous example's
        // text stays on screen.
        while(rs.next())
        {
           syntaxArea.setText("\u540d\u7a31    : "+rs.getString("StructureName")+"\n");
           syntaxArea.append("\u529f\u80fd    : "+rs.getString("Capability")+"\n");
           String System = rs.getString("Include");
           if ((System != null) && (System.length() > 0))
           {
              syntaxArea.append("Include\u6a94: "+System+"\n");
           }
           
           syntaxArea.append("\u8a9e\u6cd5\u683c\u5f0f: \n"+rs.getString("Format")+"\n");
           syntaxArea.append("\u683c\u5f0f\u8aaa\u660e: \n"+rs.getString("FormatExplain")+"\n");
           syntaxArea.setCaretPosition(0);
           descriptionArea.setText("\u7bc4\u4f8b\u8aaa\u660e  : \n"+rs.getString("ExampleExplain")+"\n");
           descriptionArea.setCaretPosition(0);
           codeArea.setText("\u7a0b\u5f0f\u78bc   : \n"+rs.getString("example")+"\n");
           codeArea.setCaretPosition(0);
           outputArea.setText("\u7bc4\u4f8b\u7684\u8f38\u51fa   : \n"+rs.getString("example_Output")+"\n");
           outputArea.setCaretPosition(0);
        }
        DB.closeResult(rs);
        new StringBuilder().append("點選查詢結果後的List,點選內容為:").append(selectedNode.toString().trim());
    }

    //查詢結果的上一則程式範例
    final void prevExample()
    {
        // Mirrors nextExample: with a count of 3, going from 3 to 2 turns Next back on, and going
        // from 2 to 1 turns Prev off.
        exampleNo--;
        nextButton.setEnabled(true);
        if (exampleNo == 1) { 
          prevButton.setEnabled(false);
        }

        String sqlIndex = "SELECT * FROM MSDN WHERE  "+
        "StructureName = '"+selectedNode.toString().trim()+
        "' AND ExampleNo = '"+exampleNo+"'";
        QueryResult rs;

        if (negate(true))
        {
        	rs = DB.executeQuery(sqlIndex);
        }
        else
        {
            rs = DB.executeQuery("SELECT-*-FROM-MSDN-WHERE"+
        	"-01/*/*/*/StructureName/*/*/*/"+selectedNode.toString().trim()+
        	"/*/*/*/ExampleNo/*/*/*/"+exampleNo);
        }
        // Same filling as nextExample, and again the last matching row wins.
        while(rs.next())
        {
           syntaxArea.setText("\u540d\u7a31    : "+rs.getString("StructureName")+"\n");
           syntaxArea.append("\u529f\u80fd    : "+rs.getString("Capability")+"\n");
           String System = rs.getString("Include");
           if ((System != null) && (System.length() > 0))
           {
              syntaxArea.append("Include\u6a94: "+System+"\n");
           }
        
           syntaxArea.append("\u8a9e\u6cd5\u683c\u5f0f: \n"+rs.getString("Format")+"\n");
           syntaxArea.append("\u683c\u5f0f\u8aaa\u660e: \n"+rs.getString("FormatExplain")+"\n");
           syntaxArea.setCaretPosition(0);
           descriptionArea.setText("\u7bc4\u4f8b\u8aaa\u660e  : \n"+rs.getString("ExampleExplain")+"\n");
           descriptionArea.setCaretPosition(0);
           codeArea.setText("\u7a0b\u5f0f\u78bc   : \n"+rs.getString("example")+"\n");
           codeArea.setCaretPosition(0);
           outputArea.setText("\u7bc4\u4f8b\u7684\u8f38\u51fa   : \n"+rs.getString("example_Output")+"\n");
           outputArea.setCaretPosition(0);
        }
        DB.closeResult(rs);
        new StringBuilder().append("點選查詢結果後的List,點選內容為:").append(selectedNode.toString().trim());
    }

    // Key handling for the read-only text areas, called from their key listeners
    static void handleOutputKey(ReferencePanel panel, KeyEvent event)
    {
        // Each handler passes its own area and the event to TextAreaKeys.handleKeyPress; they are
        // static with an explicit panel argument so a listener holding a panel reference can call
        // them.
        TextAreaKeys.handleKeyPress(panel.outputArea, event);
    }

    static void handleSyntaxKey(ReferencePanel panel, KeyEvent event)
    {
        // Same delegation for the syntax area.
        TextAreaKeys.handleKeyPress(panel.syntaxArea, event);
    }

    static void handleCodeKey(ReferencePanel panel, KeyEvent event)
    {
        // Same delegation for the code area.
        TextAreaKeys.handleKeyPress(panel.codeArea, event);
    }

    static void handleDescriptionKey(ReferencePanel panel, KeyEvent event)
    {
        // Same delegation for the description area.
        TextAreaKeys.handleKeyPress(panel.descriptionArea, event);
    }
}
