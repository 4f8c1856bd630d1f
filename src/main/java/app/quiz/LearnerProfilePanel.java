/*
 * Shows one learner's profile as a fixed-position form and lets the learner edit nickname, e-mail,
 * phone, class and password. The String constructor builds the labels, fields and two buttons,
 * stores learnerId, then calls loadLearnerData, which fills the fields from the first row returned
 * by DB.executeQuery and writes the fixed mask into the password field. saveButtonActionPerformed
 * reads the edited fields back into the panel's String fields and sends one update command through
 * DB.executeUpdate. Only when the password field no longer equals the mask does it run a separate
 * password change through HttpHelper.fetchContent. cancelButtonActionPerformed reloads, discarding
 * unsaved edits.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class LearnerProfilePanel extends JPanel {
	/**
	 * Set only by the String constructor; both the load command and the update command are keyed
	 * on it, so it must be assigned before loadLearnerData runs.
	 */
	String learnerId; // 修改前的學員資訊
	/**
	 * Filled by loadLearnerData from the first matching row; displayedPassword always receives the
	 * mask, never a stored value.
	 */
	private String dbLearnerId, displayedPassword, name, nickname, email, phone, classRoom; // 存放LearnerGeneral[]該LearnerID的欄位值
	/**
	 * Written by the save handler from the edited fields with single quotes doubled; they keep the
	 * last submitted values between clicks.
	 */
	String password, newNickname, newEmail, newPhone, newClassRoom; // 修改後的學員資訊
	/**
	 * Doubles as the no-change marker: loadLearnerData puts it in passwordField, and save skips
	 * the password change while the field text still equals it exactly, so leaving these twelve
	 * asterisks untouched means keep the current password.
	 */
	String maskedPassword  = "************";
	private JButton cancelButton, saveButton;
	private JLabel emailLabel, realNameLabel, passwordLabel, accountLabel, nicknameLabel, classLabel, phoneLabel, titleLabel;
	JTextField emailField;
	private JTextField nameField;
	JTextField passwordField;
	private JTextField accountField;
	JTextField nicknameField, classField, phoneField;
	
	/**
	 * Builds no components and leaves every field null except maskedPassword; the load and save
	 * methods rely on the components created by the String constructor.
	 */
	public LearnerProfilePanel()
	{
	}
	
	/**
	 * Any exception from loadLearnerData, including the one thrown when no row matches learnerId,
	 * propagates out of this constructor, so no panel is produced for an unknown ID.
	 */
	public LearnerProfilePanel(String learnerId) throws Exception
	{
		accountField = new JTextField();
		passwordField = new JTextField();
		nameField = new JTextField();
		nicknameField = new JTextField();
		emailField = new JTextField();
		phoneField = new JTextField();
		classField = new JTextField();
		accountLabel = new JLabel();
		passwordLabel = new JLabel();
		realNameLabel = new JLabel();
		nicknameLabel = new JLabel();
		emailLabel = new JLabel();
		phoneLabel = new JLabel();
		classLabel = new JLabel();
		titleLabel = new JLabel();
		saveButton = new JButton();
		cancelButton = new JButton();

		//======== this ========
		setLayout(null);
		// Because the layout is null, each component is placed only by its own setBounds call:
		// labels sit at x=330, fields at x=470, and rows step 40 pixels from y=100 to y=340, with
		// the e-mail field widened to 275.
		setBackground(new Color(228,235,201));
		setMinimumSize(new Dimension(1, 1));
		
		//---- accountField ----
		accountField.setFont(new Font("Dialog", Font.PLAIN, 20));
		// Account and real name are display-only: setFocusable(false) keeps keyboard focus off
		// them, and the save handler never reads these two fields.
		accountField.setFocusable(false);
		add(accountField);
		accountField.setBounds(470, 100, 170, 30);
		
		//---- passwordField ----
		passwordField.setFont(new Font("Dialog", Font.PLAIN, 20));
		add(passwordField);
		passwordField.setBounds(470, 140, 170, 30);
		
		//---- nameField ----
		nameField.setFont(new Font("Dialog", Font.PLAIN, 20));
		nameField.setFocusable(false);
		add(nameField);
		nameField.setBounds(470, 180, 170, 30);
		
		//---- nicknameField ----
		nicknameField.setFont(new Font("Dialog", Font.PLAIN, 20));
		add(nicknameField);
		nicknameField.setBounds(470, 220, 170, 30);
		
		//---- emailField ----
		emailField.setFont(new Font("Dialog", Font.PLAIN, 20));
		add(emailField);
		emailField.setBounds(470, 260, 275, 30);
		
		//---- phoneField ----
		phoneField.setFont(new Font("Dialog", Font.PLAIN, 20));
		add(phoneField);
		phoneField.setBounds(470, 300, 170, 30);
		
		//---- classField ----
		classField.setFont(new Font("Dialog", Font.PLAIN, 20));
		add(classField);
		classField.setBounds(470, 340, 170, 30);

		//---- accountLabel ----
		accountLabel.setFont(new Font("Dialog", Font.PLAIN, 20));
		accountLabel.setText("\u5e33\u865f\uff1a");
		add(accountLabel);
		accountLabel.setBounds(330, 100, 65, 30);

		//---- passwordLabel ----
		passwordLabel.setFont(new Font("Dialog", Font.PLAIN, 20));
		passwordLabel.setText("\u5bc6\u78bc\uff1a");
		add(passwordLabel);
		passwordLabel.setBounds(330, 140, 65, 30);

		//---- realNameLabel ----
		realNameLabel.setFont(new Font("Dialog", Font.PLAIN, 20));
		realNameLabel.setText("\u771f\u5be6\u59d3\u540d\uff1a");
		add(realNameLabel);
		realNameLabel.setBounds(330, 180, 105, 30);

		//---- nicknameLabel ----
		nicknameLabel.setFont(new Font("Dialog", Font.PLAIN, 20));
		nicknameLabel.setText("\u66b1\u7a31\uff1a");
		add(nicknameLabel);
		nicknameLabel.setBounds(330, 220, 65, 30);

		//---- emailLabel ----
		emailLabel.setFont(new Font("Dialog", Font.PLAIN, 20));
		emailLabel.setText("E-Mail\uff1a");
		add(emailLabel);
		emailLabel.setBounds(330, 260, 85, 30);

		//---- phoneLabel ----
		phoneLabel.setFont(new Font("Dialog", Font.PLAIN, 20));
		phoneLabel.setText("\u96fb\u8a71\uff1a");
		phoneLabel.setToolTipText("");
		add(phoneLabel);
		phoneLabel.setBounds(330, 300, 65, 30);

		//---- classLabel ----
		classLabel.setFont(new Font("Dialog", Font.PLAIN, 20));
		classLabel.setText("\u73ed\u7d1a\uff1a");
		add(classLabel);
		classLabel.setBounds(330, 340, 65, 30);

		//---- titleLabel ----
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 36));
		titleLabel.setText("個人基本資料");
		add(titleLabel);
		titleLabel.setBounds(375, 10, 240, 50);
		//---- saveButton ----
		saveButton.setFont(new Font("Dialog", Font.PLAIN, 20));
		saveButton.setText("\u78ba\u5b9a\u4fee\u6539");
		saveButton.addActionListener(new ActionForwarder(this));
		add(saveButton);
		saveButton.setBounds(320, 450, 140, 42);

		//---- cancelButton ----
		cancelButton.setFont(new Font("Dialog", Font.PLAIN, 20));
		cancelButton.setText("\u53d6 \u6d88");
		cancelButton.addActionListener(new OwnerActionListener(this));
		add(cancelButton);
		cancelButton.setBounds(520, 450, 140, 42);
		
		//+++ 程式撰寫初始資料設定
		this.learnerId = learnerId; //學員編號
		
		// 將LearnerGeneral[]中學員編號為learnerId的欄位值 存入對應變數
		loadLearnerData();
	}
	
	// 將LearnerGeneral[]中學員編號為learnerId的欄位值 存入對應變數
	final void loadLearnerData() throws Exception
	{
		int howManyRecords = 1;
		String sql = "SELECT LearnerID, Name, Nickname, "+ // 學員編號, 真實姓名, 暱稱, 
				"Sex, Email, Phone, "+ //性別, E-mail, 電話, 
				"Class "+ // 班級
				"FROM LearnerGeneral "+ // LearnerGeneral
				"WHERE  LearnerID = '"+learnerId+"'";
		
		//+++ QueryCommand
		String queryCommandID = "SELECT-LearnerID-Name-Nickname-"+
				"Sex-Email-Phone-Class-"+
				"FROM-LearnerGeneral-"+
				"WHERE-01/*/*/*/LearnerID/*/*/*/"+learnerId;
		//---
			
		QueryResult result = DB.executeQuery(queryCommandID);
				
		//+++ 將LearnerGeneral[]中學員編號為learnerId的欄位值 存入對應變數 
		while (result.next())
		{
			//+++ 取出從LearnerGeneral找到符合[學員編號]資料的欄位資料 存入對應變數
   			dbLearnerId = result.getString("learnerID");
			// No password column is requested, so the field always shows the mask, which is what
			// lets the save handler tell an edited password from an untouched one.
			displayedPassword = maskedPassword;
			name = result.getString("Name");
			nickname = result.getString("Nickname");
			result.getString("Sex");
			email = result.getString("Email");
			phone = result.getString("Phone");
			classRoom = result.getString("Class");
			//--- 依學員,取出從LearnerGeneral找到符合[學員編號]資料的欄位資料 存入對應變數
			
			//+++ 顯示資料到field
			accountField.setText(dbLearnerId);
			passwordField.setText(displayedPassword);
			nameField.setText(name);
			nicknameField.setText(nickname);
			phoneField.setText(phone);
			emailField.setText(email);
			classField.setText(classRoom);
			//--- 顯示資料到field
			
			DB.closeResult(result);
			// Closing here is required because this path returns before reaching the close after
			// the loop.
			return;
			
		}// while (LearnerGeneral.LearnerID)
		
		// Reached only when no row matched; closing before the throw releases the result on both
		// outcomes.
		DB.closeResult(result);
		throw new Exception("(ToolboxPanel_reload) : LearnerGeneral[]"+"沒有"+learnerId+"的資料");
	}
	
	// 確定修改: 更新學員資料, 密碼有變更時另送至伺服器修改
	static void saveButtonActionPerformed(LearnerProfilePanel panel, ActionEvent event)
	{
		try
		{
			// DB.reset runs before validation, so it happens even when the empty-field checks
			// below return early.
			DB.reset();
			// Single quotes are doubled in every value read here, so O'Neil becomes O''Neil; that
			// doubled text is what goes into the update command and, for the password, into
			// encryptRsa.
			panel.password = panel.passwordField.getText().replaceAll("'", "''");
			panel.newNickname = panel.nicknameField.getText().replaceAll("'", "''");
			// Password and nickname must both be non-empty; when both are empty only the password
			// message appears, because its branch returns first, and nothing is updated on either
			// early return.
			if (panel.password.equals("") || panel.newNickname.equals(""))
			{
				if (panel.password.equals(""))
				{
					JOptionPane.showMessageDialog(panel, "\u5bc6\u78bc\u4e0d\u80fd\u662f\u7a7a\u7684!!");
					return;
				}
				JOptionPane.showMessageDialog(panel, "\u66b1\u7a31\u4e0d\u80fd\u662f\u7a7a\u7684!!");
				return;
			}
			
			panel.password = panel.passwordField.getText().replaceAll("'", "''");
			panel.newNickname = panel.nicknameField.getText().replaceAll("'", "''");
			panel.newEmail = panel.emailField.getText().replaceAll("'", "''");
			panel.newPhone = panel.phoneField.getText().replaceAll("'", "''");
			panel.newClassRoom = panel.classField.getText().replaceAll("'", "''");
			String sql = "UPDATE LearnerGeneral    SET                                  Nickname = '" + panel.newNickname
					+ "', Email = '" + panel.newEmail + "', Phone = '" + panel.newPhone + "', Class = '" + panel.newClassRoom
					+ "' WHERE LearnerID = '" + panel.learnerId + "'";
			int howManyRecords = 1;
			// All four editable values go out in one command keyed by learnerId, and this happens
			// before any password prompt, so the profile update is issued even if the password
			// change is later refused.
			DB.executeUpdate("UPDATE-LearnerGeneral-03/*/*/*/Nickname/*/*/*/" + panel.newNickname + "/*/*/*/Email/*/*/*/" + panel.newEmail
					+ "/*/*/*/Phone/*/*/*/" + panel.newPhone + "/*/*/*/Class/*/*/*/" + panel.newClassRoom + "/*/*/*/LearnerID/*/*/*/" + panel.learnerId);
			
			// 密碼欄位不是遮罩字串時, 表示要修改密碼
			if (!panel.password.equals(panel.maskedPassword))
			{
				// If the second dialog is cancelled, showInputDialog returns null, which never
				// equals the new password, so the mismatch message runs and no request is sent.
				String oldPassword = JOptionPane.showInputDialog("Old password please : ", "");
				String confirmPassword = JOptionPane.showInputDialog("Please enter the new password again : ", "");
				if (panel.password.equals(confirmPassword))
				{
					// The list alternates parameter name and value; the learner ID and both
					// passwords each pass through TextAreaKeys.encryptRsa, and the old password is
					// supplied under both Password and OldPassword.
					String encodedOldPassword = TextAreaKeys.encryptRsa(oldPassword);
					String encodedNewPassword = TextAreaKeys.encryptRsa(panel.password);
					ArrayList list = new ArrayList<>();
					list.add("LearnerID");
					list.add(new String(TextAreaKeys.encryptRsa(panel.learnerId)));
					list.add("Password");
					list.add(new String(encodedOldPassword));
					list.add("OldPassword");
					list.add(new String(encodedOldPassword));
					list.add("NewPassword");
					list.add(new String(encodedNewPassword));
					// The request goes to passwordchange.jsp under DB.getServerUrl(); trimming the
					// reply keeps surrounding whitespace or newlines from spoiling the exact
					// string comparisons below.
					String response = HttpHelper.fetchContent(DB.getServerUrl() + "passwordchange.jsp", list);
					list.clear();
					String reply = response.trim();
					// This notice includes the new password and appears before the reply is
					// examined, so it is shown whatever the outcome.
					JOptionPane.showMessageDialog(null,
							new StringBuilder().append("\u7cfb\u7d71\u5c07\u4fee\u6539\u4f60\u7684password\u70ba>>")
							.append(panel.password).append("<< ;")
							.append("\n\u5728\u4fee\u6539\u5b8c\u4e4b\u5f8c\uff0c\u6703\u8df3\u51fa\u4e00\u500b\u5f88\u9ad8\u7684\u78ba\u8a8d\u8996\u7a97(\u4f60\u751a\u81f3\u770b\u4e0d\u5230\u5176\u300c\u78ba\u8a8d\u300dbutton)\uff0c")
							.append("\n\u8aaa'Type 2 Exception occurred.'\uff0c\u4e26show\u4e00\u5927\u5806\u7684function\u547c\u53eb\u8a0a\u606f\u3002")
							.append("\n\u9019  \u5f88  \u6b63  \u5e38  \uff01 \u4f60\u53ea\u8981\u6309ENTER\u5c31\u53ef\u4ee4\u6b64\u78ba\u8a8d\u8a0a\u606f\u8996\u7a97\u6d88\u5931\u3002")
							.append("\n\n\u4e4b\u5f8c\u53ef\u80fd\u53c8\u6703\u6709\u53e6\u4e00\u500b\u7cfb\u7d71\u8996\u7a97\u8df3\u51fa\uff0c\u8aaa\u4ec0\u9ebc'Wrong password'\u4e4b\u985e\u7684\uff0c")
							.append("\n\u4f60\u53ea\u8981\u6309OK\u3001\u7136\u5f8c\u76f4\u63a5\u767b\u51faCAL\uff01\uff01\uff01(\u53ef\u4ee5\u6309\u53f3\u4e0a\u89d2\u7684\u53c9\u53c9)")
							.append("\n\n\u91cd\u9ede\uff1a \u53cd\u6b63\u767b\u51fa\u518d\u767b\u5165\u5c31\u662f\u4e86\uff01 \u5bc6\u78bc\u5df2\u6539\u6210\u529f\u4e86\uff01\uff01\uff01")
							.toString());
					// Only the exact reply Password changed stores the encrypted new password
					// through DB.setPassword; each other known reply, and any unknown text, only
					// produces a message.
					if (reply.equals("No such ID"))
					{
						JOptionPane.showMessageDialog(null, "System error? there is no such ID : " + panel.learnerId);
					}
					else if (reply.equals("Wrong password"))
					{
						JOptionPane.showMessageDialog(null, "Wrong old password : " + oldPassword);
					}
					else if (reply.equals("Password changed"))
					{
						DB.setPassword(TextAreaKeys.encryptRsa(panel.password));
						JOptionPane.showMessageDialog(null, "Password changed to : " + panel.password);
					}
					else if (reply.equals("fail"))
					{
						JOptionPane.showMessageDialog(null,
								"System only received partial information.  Password not changed.");
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Error : " + reply);
					}
				}
				else
				{
					JOptionPane.showMessageDialog(null, "Different new password!  Password not changed.");
				}
			}
			// Shown after every path through the password step that ends without an exception,
			// including a mismatch or a refused change; it is skipped only on the early
			// empty-field returns or when a Throwable is caught.
			JOptionPane.showMessageDialog(null, "Learner information updated for : " + panel.learnerId);
		}
		catch (Throwable e)
		{
			// A Throwable from any step ends the handler here, so the final success message is not
			// shown.
			E.ShowExceptionDialog("Exception occurred in jButton_\u78ba\u5b9a.actionPerformed() of Toolbox : ", e);
		}
	}
	
	// 取消: 重新載入學員資料
	static void cancelButtonActionPerformed(LearnerProfilePanel panel, ActionEvent event)
	{
		try
		{
			// Reloading rewrites every field from the matching row and puts the mask back in the
			// password field, so unsaved edits are lost; if no row matches, loadLearnerData throws
			// and the catch below handles it.
			panel.loadLearnerData();
		}
		catch (Throwable e)
		{
			E.ShowExceptionDialog("Exception occurred in jButton_\u53d6\u6d88.actionPerformed() of Toolbox : ", e);
		}
	}
}
