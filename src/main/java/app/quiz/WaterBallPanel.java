/*
 * Shows a learner's received short messages and the learners now online, and sends a typed message
 * to one of them through the DB helper. setSender and setSenderPid supply the identity, and
 * initialize reads the server clock, starts a repeating timer and prepares the static received
 * list. refreshMessages moves pending rows into that list and reloads both boxes. The send handler
 * access$2000 writes each message to WaterBall and to PendingWaterBallMessage, and a panel whose
 * learnerId matches the receiver later reads and deletes the pending row.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.Timer;

public final class WaterBallPanel extends JPanel
{
	/**
	 * Sets the id used in the pending query and as sender, and the nickname shown in the confirm
	 * dialog and stored with each sent message.
	 */
	void setSender(String learnerId, String learnerName)
	{
		this.learnerId = learnerId;
		this.learnerNickname = new String(learnerName);
	}

	/**
	 * Also sets the sender id, plus the pid written unquoted into the PID field of both inserts;
	 * the nickname is left unchanged.
	 */
	void setSenderPid(String learnerId, int learnerPid)
	{
		this.learnerId = learnerId;
		pid = learnerPid;
	}

	/**
	 * Replaces the box's items with the vector's strings in the same order. Walking from the last
	 * element and inserting each at index 0 turns a, b, c into c, then b c, then a b c. A
	 * non-empty vector leaves the first item selected.
	 */
	private static void fillComboBox(JComboBox jComboBoxParam, Vector itemsVector)
	{
		jComboBoxParam.removeAllItems();
		int i = itemsVector.size();
		for (int j = i - 1; j >= 0; j--) {
			jComboBoxParam.insertItemAt((String)itemsVector.elementAt(j), 0);
		}
		if (0 < i) {
			jComboBoxParam.setSelectedIndex(0);
		}
	}

	/**
	 * Needs initialize to have run first, since it dereferences refreshTimer. Afterwards the field
	 * is null again, so a second call needs another initialize.
	 */
	void stopRefresh()
	{
		refreshTimer.setDelay(2147483647);

		refreshTimer.stop();
		refreshTimer = null;
		System.gc();
	}

	void initialize()
			throws Exception
	{
		// If the named query returns a row, serverTime is set from its NOW column; with no row it
		// keeps the construction-time clock.
		QueryResult rs = DB.executeQuery("SELECT-getdate()-AS-NOW-01");
		if (rs.next())
		{
			Date dateOfServer = rs.getDate("NOW");
			Time timeOfServer = rs.getTime("NOW");

			// Adds the millisecond counts of the date value and the time value, then a fixed
			// 28,800,000 ms.
			this.serverTime.setTime(dateOfServer.getTime() + timeOfServer.getTime() + 28800000L);
		}
		// Fires first after 3 s and then every 40 s, each tick going to the listener built around
		// this panel.
		this.refreshTimer = new Timer(40000, new InputPanelIgnoredActionListener(this));
		this.refreshTimer.setInitialDelay(3000);
		this.refreshTimer.start();
		// A panel that finds the shared list null creates an empty one and returns, since there is
		// nothing to show yet. Otherwise the box shows what earlier refreshes gathered.
		if (onlineList == null)
		{
			onlineList = new Vector();

			return;
		}
		fillComboBox(this.receivedBox, onlineList);
	}

	/**
	 * Moves the messages waiting for this learner into the shared received list, newest first,
	 * deleting each from PendingWaterBallMessage so it is shown once, and refills the online
	 * learners box with entries "nickname(learnerId)" as the send handler expects.
	 */
	void refreshMessages(ActionEvent event)
	{
		try
		{
			// Single quotes are doubled so the id stays one SQL string literal; for example, a'b
			// becomes 'a''b'.
			QueryResult rs = DB.executeQuery("SELECT LocalNo, LearnerIDFrom, LearnerNicknameFrom, Message FROM PendingWaterBallMessage WHERE LearnerIDTo = '"
					+ this.learnerId.replaceAll("'", "''") + "' ORDER BY LocalNo");
			while (rs.next())
			{
				onlineList.insertElementAt(rs.getString("LearnerNicknameFrom") + "(" + rs.getString("LearnerIDFrom") + ")： " + rs.getString("Message"), 0);
				DB.executeUpdate("DELETE FROM PendingWaterBallMessage WHERE LocalNo = " + rs.getInt("LocalNo"));
			}
			fillComboBox(this.receivedBox, onlineList);
			Vector onlineUsers = new Vector();
			rs = DB.executeQuery("SELECT LearnerID, Nickname FROM LearnerGeneral WHERE IsOnLine = 1");
			while (rs.next())
			{
				onlineUsers.addElement(rs.getString("Nickname") + "(" + rs.getString("LearnerID") + ")");
			}
			// Refilling selects the first entry; the learner's chosen receiver is kept if still online.
			Object receiver = this.onlineUserBox.getSelectedItem();
			fillComboBox(this.onlineUserBox, onlineUsers);
			if (receiver != null)
			{
				this.onlineUserBox.setSelectedItem(receiver);
			}
		}
		catch (Throwable e)
		{
			E.ShowExceptionDialog("Exception occurred in refreshTimer.actionPerformed() of WaterBall : ", e);
		}
	}

	static void access$1300(WaterBallPanel panel, FocusEvent event)
	{
	}

	static void access$1900(WaterBallPanel panel, FocusEvent event)
	{
	}

	/**
	 * Refuses messages over 50 characters and asks for confirmation. On the first option it writes
	 * both rows, then clears the field. Any exception ends in E.ShowExceptionDialog with the text
	 * left in place.
	 */
	static void access$2000(WaterBallPanel panel, ActionEvent event)
	{
		try
		{
			// length() counts UTF-16 chars, so 50 pass and 51 are refused before any dialog or
			// write.
			if (panel.messageField.getText().length() > 50)
			{
				JOptionPane.showMessageDialog(panel, "Sorry, 訊息太長了，最多50個字！！", "字數過多", JOptionPane.WARNING_MESSAGE);
				return;
			}
			String message = panel.messageField.getText();
			String receiver = (String)panel.onlineUserBox.getSelectedItem();
			String[] options = {"確定", "取消"};
			// Returns the chosen option's index, so 0 is the first button. Closing the dialog
			// gives -1 and, like the second button, sends nothing.
			if (JOptionPane.showOptionDialog(panel,
					"From： " + panel.learnerNickname + "\nTo： " + receiver + "\n水球： " + message, "CAL",
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]) == 0)
			{
				// Receiver entries have the form "nickname(learnerId)"
				String receiverId = receiver.substring(receiver.lastIndexOf('(') + 1, receiver.lastIndexOf(')')).replaceAll("'", "''");
				// Both parts use the last '(' and ')', so for A(b)(s1) the id is s1 and the
				// nickname is A(b).
				String receiverNickname = receiver.substring(0, receiver.lastIndexOf('('));
				String senderId = panel.learnerId.replaceAll("'", "''");
				String waterBallSql = "INSERT INTO WaterBall( LearnerIDFrom, LearnerNicknameFrom, PID, LearnerIDTo, LearnerNicknameTo, Message ) VALUES( '"
						+ senderId + "', '" + panel.learnerNickname.replaceAll("'", "''") + "', " + panel.pid + ", '" + receiverId + "', '"
						+ receiverNickname.replaceAll("'", "''") + "', '" + message.replaceAll("'", "''") + "')";
				DB.executeUpdate("INSERT-INTO-WaterBall-01/*/*/*/LearnerIDFrom/*/*/*/" + senderId + "/*/*/*/LearnerNicknameFrom/*/*/*/"
						+ panel.learnerNickname.replaceAll("'", "''") + "/*/*/*/PID/*/*/*/" + panel.pid + "/*/*/*/LearnerIDTo/*/*/*/" + receiverId
						+ "/*/*/*/LearnerNicknameTo/*/*/*/" + receiverNickname.replaceAll("'", "''") + "/*/*/*/Message/*/*/*/"
						+ message.replaceAll("'", "''"));
				String pendingSql = "INSERT INTO PendingWaterBallMessage( LearnerIDFrom, LearnerNicknameFrom, PID, LearnerIDTo, LearnerNicknameTo, Message ) VALUES( '"
						+ senderId + "', '" + panel.learnerNickname.replaceAll("'", "''") + "', " + panel.pid + ", '" + receiverId + "', '"
						+ receiverNickname.replaceAll("'", "''") + "', '" + message.replaceAll("'", "''") + "')";
				// The pending row is written second, so if this write throws, the WaterBall row is
				// already stored.
				DB.executeUpdate("INSERT-INTO-PendingWaterBallMessage-01/*/*/*/LearnerIDFrom/*/*/*/" + senderId
						+ "/*/*/*/LearnerNicknameFrom/*/*/*/" + panel.learnerNickname.replaceAll("'", "''") + "/*/*/*/PID/*/*/*/"
						+ panel.pid + "/*/*/*/LearnerIDTo/*/*/*/" + receiverId + "/*/*/*/LearnerNicknameTo/*/*/*/"
						+ receiverNickname.replaceAll("'", "''") + "/*/*/*/Message/*/*/*/" + message.replaceAll("'", "''"));
				panel.messageField.setText("");
			}
		}
		catch (Throwable e)
		{
			E.ShowExceptionDialog("Exception occurred in jButtonSend.actionPerformed() of WaterBall : ", e);
		}
	}

	/**
	 * The received box sits on row 0 and the online box on row 1, each spanning both columns. The
	 * message field and the toggle button share row 2.
	 */
	public WaterBallPanel()
	{
		new ArrayList();

		this.refreshTimer = null;

		this.serverTime = new Date();

		DefaultComboBoxModel defaultComboBoxModel1 = new DefaultComboBoxModel();
		DefaultComboBoxModel defaultComboBoxModel2 = new DefaultComboBoxModel();
		this.receivedBox = new JComboBox();
		this.onlineUserBox = new JComboBox();
		this.messageField = new JTextField();
		this.discardButton = new JToggleButton();

		setLayout(new GridBagLayout());

		setBackground(Color.lightGray);
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), "收到的水球"));

		this.receivedBox.setFont(new Font("Dialog", 0, 11));
		this.receivedBox.setToolTipText("接到的水球");
		this.receivedBox.setBorder(BorderFactory.createEtchedBorder());
		this.receivedBox.setPreferredSize(new Dimension(28, 23));
		this.receivedBox.addActionListener(new IgnoredActionListener(this));

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		// fill 2 is GridBagConstraints.HORIZONTAL, so the box stretches across its cells but keeps
		// its preferred height.
		gridBagConstraints.fill = 2;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 0.3D;
		add(this.receivedBox, gridBagConstraints);

		this.onlineUserBox.setFont(new Font("Dialog", 0, 11));
		this.onlineUserBox.setMaximumRowCount(12);
		this.onlineUserBox.setToolTipText("目前線上使用者");
		this.onlineUserBox.setBorder(BorderFactory.createEtchedBorder());
		this.onlineUserBox.setPreferredSize(new Dimension(28, 23));

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.gridwidth = 2;
		gridBagConstraints2.fill = 2;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 0.3D;
		add(this.onlineUserBox, gridBagConstraints2);

		this.messageField.setToolTipText("傳送訊息");
		this.messageField.setBorder(BorderFactory.createEtchedBorder());
		this.messageField.addFocusListener(new InputFocusListener(this));

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.fill = 2;
		// 0.8 against the button's 0.2 gives the field four fifths of any extra width in row 2.
		gridBagConstraints3.weightx = 0.8D;
		gridBagConstraints3.weighty = 0.4D;
		add(this.messageField, gridBagConstraints3);

		this.discardButton.setFont(new Font("Dialog", 0, 12));
		this.discardButton.setText("丟水球");
		this.discardButton.addActionListener(new BlankFillSubmitListener(this));

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.fill = 2;
		gridBagConstraints4.weightx = 0.2D;
		gridBagConstraints4.weighty = 0.4D;
		add(this.discardButton, gridBagConstraints4);
	}

	/**
	 * Empty until setSender or setSenderPid runs; the pending query and the sent rows both use
	 * these values.
	 */
	String learnerId = "";
	String learnerNickname = "";
	int pid = 0;

	/**
	 * Static, so every panel shares one list of received lines, each shaped nickname(id)： message.
	 */
	private static Vector onlineList = null;
	private Timer refreshTimer = null;

	private Date serverTime = null;
	private JComboBox receivedBox;
	JComboBox onlineUserBox;
	JTextField messageField;
	private JToggleButton discardButton;
}
