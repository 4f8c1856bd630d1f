/*
 * Builds a Swing progress board: a notice list, fixed lab rules, and, for two class groups, lists
 * of learners who have and have not finished the current week's targets. The constructor lays
 * everything out in a GridBag main panel, with the notice and rule panels in the top row and the
 * two group panels below. It fills the notice area once from query results, then starts four
 * repeating Swing timers, each given this board. Each of the four update methods clears one text
 * area and runs a list query and a matching count query using weekNo. It writes a count header,
 * then one Name(LearnerID) line per row, and moves the caret back to the top. The two groups
 * differ only in the ImportantObserve value they filter on: 1 for the first group, 0 for the
 * second.
 */
package app.quiz;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The panel is built entirely in the constructor; all later changes are text replacements in the
 * five text areas.
 */
public class Board extends JPanel
{
		
		//查詢進度名單所用的週次
		int weekNo = 0;
		/**
		 * Each timer is created and started at the end of the constructor; javax.swing.Timer runs
		 * its listener on the event dispatch thread.
		 */
		private Timer refreshTimer=null;
		private Timer completedTimer=null;
		private Timer pendingTimer=null;
		private Timer statusTimer=null;
		private JLabel ruleTitleLabel;
		private JLabel ruleLabelOne;
		private JLabel ruleLabelTwo;
		private JLabel noticeTitleLabel;
		private JLabel groupACompletedCaption;
		private JLabel groupAPendingCaption;
		private JLabel groupBCompletedCaption;
		private JLabel groupBPendingCaption;
		private JLabel ruleTextOne;
		private JLabel ruleTextTwo;
		private JLabel ruleTextThree;
		private JLabel groupATitleLabel;
		private JLabel groupBTitleLabel;
		private JPanel groupAPanel;
		private JPanel groupBPanel;
		private JPanel mainPanel;
		private JPanel listPanel;
		private JPanel noticePanel;
		private JPanel rulesPanel;
		private JPanel topPanel;
		private JScrollPane groupBCompletedScroll;
		private JScrollPane groupBPendingScroll;
		private JScrollPane groupACompletedScroll;
		private JScrollPane groupAPendingScroll;
		private JScrollPane noticeScroll;
		/**
		 * These four areas are package-private, unlike the other components, so same-package
		 * classes holding a reference to this board can reach them directly.
		 */
		JTextArea groupBCompletedArea;
		JTextArea groupBPendingArea;
		JTextArea groupACompletedArea;
		JTextArea groupAPendingArea;
		private JTextArea noticeArea;
		/**
		 * Runs once when the class is initialized, before any Board is constructed; the new
		 * Position is discarded, so only the side effects of its constructor matter.
		 */
		static 
		{
			new Position();
		}
		
		/**
		 * Private, so the only way in from outside this class is main.
		 */
		private Board(int WeekType)
		{
				//週次固定為2，不使用傳入的參數
				weekNo = 2;
				// 975 x 572 is the top row (975 x 240) stacked on the list row (975 x 332), since
				// 240 + 332 = 572.
				Dimension d=new java.awt.Dimension(975, 572);
				mainPanel = new JPanel();
				topPanel = new JPanel();
				noticePanel = new JPanel();
				noticeTitleLabel = new JLabel();
				noticeScroll = new JScrollPane();
				noticeArea = new JTextArea();
				rulesPanel = new JPanel();
				ruleTitleLabel = new JLabel();
				ruleTextOne = new JLabel();
				ruleTextTwo = new JLabel();
				ruleTextThree = new JLabel();
				ruleLabelOne = new JLabel();
				ruleLabelTwo = new JLabel();
				listPanel = new JPanel();
				groupAPanel = new JPanel();
				groupATitleLabel = new JLabel();
				groupACompletedScroll = new JScrollPane();
				groupACompletedArea = new JTextArea();
				groupAPendingScroll = new JScrollPane();
				groupAPendingArea = new JTextArea();
				groupACompletedCaption = new JLabel();
				groupAPendingCaption = new JLabel();
				groupBPanel = new JPanel();
				groupBTitleLabel = new JLabel();
				groupBCompletedScroll = new JScrollPane();
				groupBCompletedArea = new JTextArea();
				groupBPendingScroll = new JScrollPane();
				groupBPendingArea = new JTextArea();
				groupBCompletedCaption = new JLabel();
				groupBPendingCaption = new JLabel();

				// A default GridLayout is one row with one column per component, so the single
				// mainPanel added at the end fills this whole panel.
				this.setLayout(new java.awt.GridLayout());
				this.setMinimumSize(d);
				
				mainPanel.setLayout(new GridBagLayout());
				mainPanel.setMinimumSize(d);
				mainPanel.setPreferredSize(d);

				topPanel.setLayout(new java.awt.GridBagLayout());
				topPanel.setBackground(new java.awt.Color(187, 208, 255));
				topPanel.setFont(new java.awt.Font("Dialog", 0, 11));
				topPanel.setMinimumSize(new java.awt.Dimension(975, 240));
				topPanel.setPreferredSize(new java.awt.Dimension(975, 240));

				// With a null layout, children are placed only by their setBounds calls; a child
				// left without bounds has zero size and does not show.
				noticePanel.setLayout(null);
				noticePanel.setBackground(new java.awt.Color(187, 208, 255));
				noticePanel.setFont(new java.awt.Font("Dialog", 0, 11));
				noticePanel.setMinimumSize(new java.awt.Dimension(575, 240));
				noticePanel.setPreferredSize(new java.awt.Dimension(575, 240));

				noticeTitleLabel.setFont(new java.awt.Font("Dialog", 0, 20));
				noticeTitleLabel.setText("最新公告：");
				// These size hints are ignored under the parent's null layout; the setBounds call
				// below decides the actual 131 x 45 area.
				noticeTitleLabel.setMaximumSize(new java.awt.Dimension(100, 30));
				noticeTitleLabel.setMinimumSize(new java.awt.Dimension(100, 30));
				noticeTitleLabel.setPreferredSize(new java.awt.Dimension(100, 30));
				noticePanel.add(noticeTitleLabel);
				noticeTitleLabel.setBounds(21, 0, 131, 45);

				noticeScroll.setFont(new java.awt.Font("Dialog", 0, 11));
				noticeScroll.setPreferredSize(new Dimension(112, 23));

				noticeArea.setColumns(20);
				noticeArea.setFont(new java.awt.Font("Dialog", 0, 14));
				noticeArea.setRows(5);
				// Not focusable, so the area cannot be typed into or selected from the keyboard;
				// its text changes only through code.
				noticeArea.setFocusable(false);
				noticeArea.setMinimumSize(new java.awt.Dimension(110, 21));
				noticeArea.addMouseListener(new BoardHoverListenerA(this));

				noticeScroll.setViewportView(noticeArea);
				noticePanel.add(noticeScroll);
				// The 530-pixel-wide scroll pane starts at x = 23 and ends at 553, inside the
				// 575-pixel notice panel.
				noticeScroll.setBounds(23, 50, 530, 168);

				// Default constraints use relative placement, so the rules panel added next lands
				// to the right of the notice panel; 575 + 400 = 975 fills the top row.
				topPanel.add(noticePanel, new GridBagConstraints());

				rulesPanel.setLayout(null);
				rulesPanel.setBackground(new java.awt.Color(187, 208, 255));
				rulesPanel.setMinimumSize(new java.awt.Dimension(400, 240));
				rulesPanel.setPreferredSize(new java.awt.Dimension(400, 240));

				ruleTitleLabel.setFont(new java.awt.Font("Dialog", 0, 20));
				ruleTitleLabel.setText("上機規定：");
				rulesPanel.add(ruleTitleLabel);
				ruleTitleLabel.setBounds(22, 9, 121, 36);

				ruleTextOne.setFont(new java.awt.Font("Dialog", 0, 16));
				ruleTextOne.setText("每週一晚上請到機房(教學705)上機。");
				rulesPanel.add(ruleTextOne);
				ruleTextOne.setBounds(65, 52, 321, 35);

				ruleTextTwo.setFont(new java.awt.Font("Dialog", 0, 16));
				ruleTextTwo.setText("其餘時間請自行登入系統練習。");
				rulesPanel.add(ruleTextTwo);
				ruleTextTwo.setBounds(65, 86, 325, 32);

				ruleTextThree.setFont(new java.awt.Font("Dialog", 0, 16));
				ruleTextThree.setText("做完每週進度後，請自行找助教(電715)機測。");
				rulesPanel.add(ruleTextThree);
				ruleTextThree.setBounds(65, 121, 325, 24);

				// No text is set on ruleLabelOne or ruleLabelTwo here, so they occupy their bounds
				// but render empty until text is assigned.
				ruleLabelOne.setFont(new java.awt.Font("Dialog", 0, 16));
				rulesPanel.add(ruleLabelOne);
				ruleLabelOne.setBounds(65, 159, 325, 36);

				ruleLabelTwo.setFont(new java.awt.Font("Dialog", 0, 16));
				rulesPanel.add(ruleLabelTwo);
				ruleLabelTwo.setBounds(65, 196, 324, 33);

				java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
				gridBagConstraints.anchor = GridBagConstraints.EAST;
				topPanel.add(rulesPanel, gridBagConstraints);

				GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;

				// With relative gridx and gridy, the top panel takes the first cell, row 0, and
				// NORTH pins it to the top of that cell.
				mainPanel.add(topPanel, gridBagConstraints1);

				// A default GridLayout gives each added component an equal share of one row, so
				// the two group panels split the 975-pixel width in half.
				listPanel.setLayout(new java.awt.GridLayout());
				listPanel.setBackground(new java.awt.Color(187, 208, 255));
				listPanel.setMinimumSize(new java.awt.Dimension(975, 332));
				listPanel.setPreferredSize(new java.awt.Dimension(975, 332));

				groupAPanel.setLayout(null);
				groupAPanel.setBackground(new java.awt.Color(187, 208, 255));
				groupAPanel.setMinimumSize(new java.awt.Dimension(490, 332));
				groupAPanel.setPreferredSize(new java.awt.Dimension(490, 332));

				groupATitleLabel.setFont(new java.awt.Font("Dialog", 0, 24));
				groupATitleLabel.setText("　資　訊　一　甲　");
				groupATitleLabel.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
				groupATitleLabel.setMaximumSize(new java.awt.Dimension(220, 40));
				groupATitleLabel.setMinimumSize(new java.awt.Dimension(220, 40));
				groupATitleLabel.setPreferredSize(new java.awt.Dimension(220, 40));
				groupAPanel.add(groupATitleLabel);
				groupATitleLabel.setBounds(123, 12, 226, 44);

				groupACompletedArea.setColumns(20);
				groupACompletedArea.setFont(new java.awt.Font("Dialog", 0, 13));
				groupACompletedArea.setRows(5);
				// This placeholder stays visible until the first timer-driven update replaces the
				// text.
				groupACompletedArea.setText("更新中，請稍後...");
				groupACompletedArea.setFocusable(false);
				groupACompletedArea.setMinimumSize(new java.awt.Dimension(103, 20));
				groupACompletedArea.addMouseListener(new BoardHoverForwarder2(this));

				groupACompletedScroll.setViewportView(groupACompletedArea);

				groupAPanel.add(groupACompletedScroll);
				// The completed list spans x = 16 to 233 and the pending list spans x = 251 to
				// 468, so both fit side by side within the 490-pixel group panel.
				groupACompletedScroll.setBounds(16, 98, 217, 218);

				groupAPendingArea.setColumns(20);
				groupAPendingArea.setFont(new java.awt.Font("Dialog", 0, 13));
				groupAPendingArea.setRows(5);
				groupAPendingArea.setText("更新中，請稍後...");
				groupAPendingArea.setFocusable(false);
				groupAPendingArea.addMouseListener(new BoardHoverForwarder3(this));

				groupAPendingScroll.setViewportView(groupAPendingArea);

				groupAPanel.add(groupAPendingScroll);
				groupAPendingScroll.setBounds(251, 97, 217, 217);

				groupACompletedCaption.setFont(new java.awt.Font("Dialog", 0, 16));
				groupACompletedCaption.setText("本週已完成進度名單：");
				groupAPanel.add(groupACompletedCaption);
				groupACompletedCaption.setBounds(21, 66, 191, 27);

				groupAPendingCaption.setFont(new java.awt.Font("Dialog", 0, 16));
				groupAPendingCaption.setText("本週未完成進度名單：");
				groupAPanel.add(groupAPendingCaption);
				groupAPendingCaption.setBounds(252, 66, 186, 28);

				listPanel.add(groupAPanel);

				groupBPanel.setLayout(null);
				groupBPanel.setBackground(new java.awt.Color(187, 208, 255));
				groupBPanel.setMinimumSize(new java.awt.Dimension(490, 332));
				groupBPanel.setPreferredSize(new java.awt.Dimension(485, 332));

				groupBTitleLabel.setFont(new java.awt.Font("Dialog", 0, 24));
				groupBTitleLabel.setText("　資　訊　一　乙　");
				groupBTitleLabel.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
				groupBPanel.add(groupBTitleLabel);
				groupBTitleLabel.setBounds(123, 12, 226, 44);

				groupBCompletedArea.setColumns(20);
				groupBCompletedArea.setFont(new java.awt.Font("Dialog", 0, 13));
				groupBCompletedArea.setRows(5);
				groupBCompletedArea.setText("更新中，請稍後...");
				groupBCompletedArea.setFocusable(false);
				groupBCompletedArea.setMinimumSize(new java.awt.Dimension(103, 20));
				groupBCompletedArea.addMouseListener(new BoardHoverForwarder1(this));

				groupBCompletedScroll.setViewportView(groupBCompletedArea);

				groupBPanel.add(groupBCompletedScroll);
				groupBCompletedScroll.setBounds(16, 98, 217, 218);

				groupBPendingArea.setColumns(20);
				groupBPendingArea.setFont(new java.awt.Font("Dialog", 0, 13));
				groupBPendingArea.setRows(5);
				groupBPendingArea.setText("更新中，請稍後...");
				groupBPendingArea.setFocusable(false);
				groupBPendingArea.addMouseListener(new BoardHoverListenerB(this));

				groupBPendingScroll.setViewportView(groupBPendingArea);

				groupBPanel.add(groupBPendingScroll);
				groupBPendingScroll.setBounds(251, 97, 217, 217);

				groupBCompletedCaption.setFont(new java.awt.Font("Dialog", 0, 16));
				groupBCompletedCaption.setText("本週已完成進度名單：");
				groupBPanel.add(groupBCompletedCaption);
				groupBCompletedCaption.setBounds(21, 66, 191, 27);

				groupBPendingCaption.setFont(new java.awt.Font("Dialog", 0, 16));
				groupBPendingCaption.setText("本週未完成進度名單：");
				groupBPanel.add(groupBPendingCaption);
				groupBPendingCaption.setBounds(252, 66, 186, 28);

				listPanel.add(groupBPanel);

				// gridy = 1 places the list panel in the row below the top panel, which took row
				// 0.
				GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				gridBagConstraints2.gridx = 0;
				gridBagConstraints2.gridy = 1;
				mainPanel.add(listPanel, gridBagConstraints2);

				add(mainPanel);

				// Notices are loaded synchronously here, before any timer has started, so the
				// notice area is filled when the frame first shows.
				loadNotices();
				repaint();
				refreshTimer = new Timer(5000, new BoardActionListener(this));
				// This timer first fires after 50 ms and then every 5 s; the other three first
				// fire after 500 ms and then every 10 s.
				refreshTimer.setInitialDelay(50);
				refreshTimer.start();
				completedTimer = new Timer(10000, new BoardSafeActionListenerA(this));
				completedTimer.setInitialDelay(500);
				completedTimer.start();
				pendingTimer = new Timer(10000, new BoardSafeActionListenerB(this));
				pendingTimer.setInitialDelay(500);
				pendingTimer.start();
				statusTimer = new Timer(10000, new BoardSafeActionListenerC(this));
				statusTimer.setInitialDelay(500);
				statusTimer.start();
		}

		/**
		 * Clears the notice area and appends one numbered line for each Board row returned by the
		 * query.
		 */
		private void loadNotices()
		{
				noticeArea.setText("");
				// DATEDIFF(day, DeadLine, getdate()) is negative only while today's date is still
				// before DeadLine's date, so a notice drops out from its deadline day onward.
				String SQLString = "Select Content From Board Where DATEDIFF(day, DeadLine, getdate()) < 0";
				QueryResult resultSet = DB.executeQuery(SQLString);
				// Numbering starts at 1; without an ORDER BY, the numbers follow whatever order
				// the rows come back in.
				int i = 1;
				while(resultSet.next())
				{
						// Numbers below 10 get a leading zero, so row 1 prints as "01." and row 12
						// as "12.", which keeps the first ten lines aligned.
						noticeArea.append((i < 10 ? "0" : "") + i + "." + resultSet.getString("content") + "\n");
						i++;
				}
		}

		public static void main(String[] args)
		{
			// Without a login DB has no learner id or password to post; the board needs neither.
			DB.setLearnerId("");
			DB.setPassword("");
			// Built on the event thread: the timers start in the constructor and write the text
			// areas there, which deadlocks with a frame shown from the main thread.
			SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame();
			frame.setSize(1000,700);
			frame.setContentPane( new Board (2) );
			frame.setTitle("JFrame");
			frame.addWindowListener( new ExitOnWindowCloseA () );
			frame.setVisible(true);
			});
		}

		//資訊一甲 本週已完成進度名單
		void updateGroupACompleted(ActionEvent evt)
		{
				// The area is cleared first so that repeated timer runs replace the list instead
				// of appending to it.
				groupACompletedArea.setText("");
				// A learner qualifies when their count of 'Y' or 'C' rows for the week equals the
				// number of Target rows for that week. For example, with 5 targets in week 2, a
				// learner needs exactly 5 such rows. Test users and one fixed LearnerID are
				// excluded, and ImportantObserve = 1 selects this group.
				String SQLString = "Select LearnerID, Name  from LearnerGeneral where LearnerID IN (Select LearnerID from LatestAnsweringProgress where (CorrectOrNot='Y' OR CorrectOrNot='C') AND WeekNo = "
						+ weekNo
						+ " group by LearnerID having count(*) =  (Select count(*) from Target where WeekNo ="
						+ weekNo + "))"
						+ "AND TestUser=0 AND LearnerID!='3939889' AND ImportantObserve = 1";
				QueryResult resultSet = DB.executeQuery(SQLString);
				// Repeats the list query's filter but only counts the matches, so the header
				// agrees with the list below it unless the data changes between the two queries.
				String counterSQLString = "Select  Count(*) as Counter from LearnerGeneral where LearnerID IN (Select LearnerID from LatestAnsweringProgress where (CorrectOrNot='Y' OR CorrectOrNot='C') AND WeekNo = "
						+ weekNo
						+ " group by LearnerID having count(*) =  (Select count(*) from Target where WeekNo ="
						+ weekNo + "))"
						+ "AND TestUser=0 AND LearnerID!='3939889' AND ImportantObserve = 1";
				QueryResult counterSet = DB.executeQuery(counterSQLString);
				// If the count query yields no row, the header is skipped, but the names are still
				// listed.
				if(counterSet.next())
				{
						groupACompletedArea.append("目前共有" + counterSet.getInt("Counter") + "人，已完成本週進度!!\n");
				}
				while(resultSet.next())
				{
						groupACompletedArea.append(resultSet.getString("Name") + "(" + resultSet.getString("LearnerID") + ")\n");
				}
				// Moving the caret to 0 scrolls the view back to the header line instead of
				// leaving it wherever the appends ended.
				groupACompletedArea.setCaretPosition(0);
		}

		//資訊一甲 本週未完成進度名單
		void updateGroupAPending(ActionEvent evt)
		{
				groupAPendingArea.setText("");
				// Lists learners with at least one 'N' row for the week, regardless of how many
				// targets exist. Unlike the completed query, this filter has no LearnerID
				// exclusion.
				String SQLString = "Select LearnerID, Name from LearnerGeneral where LearnerID IN(Select LearnerID from LatestAnsweringProgress where (CorrectOrNot='N') AND WeekNo = "
						+ weekNo + ""
						+ "group by LearnerID having count(*) >0) AND TestUser=0 AND ImportantObserve = 1";
				QueryResult resultSet = DB.executeQuery(SQLString);
				String counterSQLString = "Select  Count(*) as Counter from LearnerGeneral where LearnerID IN(Select LearnerID from LatestAnsweringProgress where (CorrectOrNot='N') AND WeekNo = "
						+ weekNo + ""
						+ "group by LearnerID having count(*) >0) AND TestUser=0 AND ImportantObserve = 1";
				// The count uses the same filter as the list, so the header number matches the
				// list's line count when the data is unchanged between the two queries.
				QueryResult counterSet = DB.executeQuery(counterSQLString);
				if(counterSet.next())
				{
						groupAPendingArea.append("目前尚有" + counterSet.getInt("Counter") + "人，未完成本週進度!!\n");
				}
				while(resultSet.next())
				{
						groupAPendingArea.append(resultSet.getString("Name") + "(" + resultSet.getString("LearnerID") + ")\n");
				}
				// Resets the scroll position to the top, as in the completed list.
				groupAPendingArea.setCaretPosition(0);
		}

		//資訊一乙 本週已完成進度名單
		void updateGroupBCompleted(ActionEvent evt)
		{
				// This mirrors updateGroupACompleted step for step; only the ImportantObserve
				// value differs.
				groupBCompletedArea.setText("");
				String SQLString = "Select LearnerID, Name  from LearnerGeneral where LearnerID IN (Select LearnerID from LatestAnsweringProgress where (CorrectOrNot='Y' OR CorrectOrNot='C') AND WeekNo = "
						+ weekNo
						+ " group by LearnerID having count(*) =  (Select count(*) from Target where WeekNo ="
						+ weekNo + "))"
						+ "AND TestUser=0 AND LearnerID!='3939889' AND ImportantObserve = 0";
				QueryResult resultSet = DB.executeQuery(SQLString);
				String counterSQLString = "Select  Count(*) as Counter from LearnerGeneral where LearnerID IN (Select LearnerID from LatestAnsweringProgress where (CorrectOrNot='Y' OR CorrectOrNot='C') AND WeekNo = "
						+ weekNo
						+ " group by LearnerID having count(*) =  (Select count(*) from Target where WeekNo ="
						+ weekNo + "))"
						+ "AND TestUser=0 AND LearnerID!='3939889' AND ImportantObserve = 0";
				QueryResult counterSet = DB.executeQuery(counterSQLString);
				if(counterSet.next())
				{
						groupBCompletedArea.append("目前共有" + counterSet.getInt("Counter") + "人，已完成本週進度!!\n");
				}
				while(resultSet.next())
				{
						groupBCompletedArea.append(resultSet.getString("Name") + "(" + resultSet.getString("LearnerID") + ")\n");
				}
				// Keeps the header visible after the list is rebuilt.
				groupBCompletedArea.setCaretPosition(0);
		}

		//資訊一乙 本週未完成進度名單
		void updateGroupBPending(ActionEvent evt)
		{
				groupBPendingArea.setText("");
				// The same 'N'-row rule as the first group's pending query, restricted here to
				// ImportantObserve = 0.
				String SQLString = "Select LearnerID, Name from LearnerGeneral where LearnerID IN(Select LearnerID from LatestAnsweringProgress where (CorrectOrNot='N') AND WeekNo = "
						+ weekNo + ""
						+ "group by LearnerID having count(*) >0) AND TestUser=0 AND ImportantObserve = 0";
				QueryResult resultSet = DB.executeQuery(SQLString);
				String counterSQLString = "Select  Count(*) as Counter from LearnerGeneral where LearnerID IN(Select LearnerID from LatestAnsweringProgress where (CorrectOrNot='N') AND WeekNo = "
						+ weekNo + ""
						+ "group by LearnerID having count(*) >0) AND TestUser=0 AND ImportantObserve = 0";
				QueryResult counterSet = DB.executeQuery(counterSQLString);
				if(counterSet.next())
				{
						// The header line comes before the names, so the first line of the area is
						// always the count whenever the count query returns a row.
						groupBPendingArea.append("目前尚有" + counterSet.getInt("Counter") + "人，未完成本週進度!!\n");
				}
				while(resultSet.next())
				{
						groupBPendingArea.append(resultSet.getString("Name") + "(" + resultSet.getString("LearnerID") + ")\n");
				}
				// Scrolls back to the header once the list is written.
				groupBPendingArea.setCaretPosition(0);
		}

		//滑鼠事件處理，目前不做任何事
		void noticeAreaMouseEntered(MouseEvent evt)
		{
		}

		/**
		 * Like every mouse handler below, the body is empty, so calling it changes nothing on
		 * screen.
		 */
		void noticeAreaMouseExited(MouseEvent evt)
		{
		}

		void groupACompletedAreaMouseEntered(MouseEvent evt)
		{
		}

		void groupACompletedAreaMouseExited(MouseEvent evt)
		{
		}

		void groupAPendingAreaMouseEntered(MouseEvent evt)
		{
		}

		void groupAPendingAreaMouseExited(MouseEvent evt)
		{
		}

		void groupBCompletedAreaMouseEntered(MouseEvent evt)
		{
		}

		void groupBCompletedAreaMouseExited(MouseEvent evt)
		{
		}

		void groupBPendingAreaMouseEntered(MouseEvent evt)
		{
		}

		/**
		 * Empty; any hover behaviour for the second group's pending list would go in this pair of
		 * handlers.
		 */
		void groupBPendingAreaMouseExited(MouseEvent evt)
		{
		}
}
