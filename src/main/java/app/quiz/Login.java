/*
 * Presents a Swing login window for a course system and checks the entered account and password
 * against a server page. The constructor builds the widgets and attaches listener objects, each
 * given this frame. The static handler methods below take the frame as a parameter and act on its
 * package-visible fields. Submitting by click or Enter runs submitLogin, which checks the ID
 * prefix casing locally, passes both values through TextAreaKeys.encryptRsa, posts them to
 * passwordcheck.jsp and branches on the trimmed reply. The account from the last submit is kept in
 * a static field that getUserId exposes, so that getter is meaningful only after a submit.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class Login extends javax.swing.JFrame {
    /**
     * Static, so it is shared by every Login instance; submitLogin overwrites it with the field
     * text at the start of each attempt, before any check, so a rejected attempt still changes it.
     */
    private static String userId = "";
    private static String savedPassword = "";
    
    // GUI 元件
    JButton resetButton;
    /**
     * Package-private so the static handlers, which receive the frame as a parameter, can reach
     * these widgets.
     */
    JButton submitButton;
    JButton exitButton;
    
    private JLabel bannerLabel;
    private JLabel noticeLabel;
    private JLabel passwordLabel;
    private JLabel userIdLabel;
    private JLabel jreNoticeLabel;
    private JPanel loginPanel;
    JPasswordField passwordField;
    JTextField userIdField;
    
    /** Creates new form Login */
    public Login() {
        // Widgets, listeners and layout are ready once this returns; the frame is not made visible
        // here.
        initComponents();
    }
    
    // initComponents() is called inside the constructor.
    private void initComponents() {
    	
    	bannerLabel = new JLabel();
        loginPanel = new JPanel();
        userIdLabel = new JLabel();
        passwordLabel = new JLabel();
        userIdField = new JTextField();
        passwordField = new JPasswordField();
        submitButton = new JButton();
        resetButton = new JButton();
        exitButton = new JButton();
        noticeLabel = new JLabel();
        jreNoticeLabel = new JLabel();
        
        // Closing the window ends the whole JVM at once, whereas the exit button first asks for
        // confirmation.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("示範學院 CAL 登入系統");
        setLocationByPlatform(true);
        setResizable(false);
        // The banner is read from /images/banner2.gif on the classpath and shown at its natural
        // size, since the label gets no size of its own.
        bannerLabel.setIcon(new ImageIcon(getClass().getResource("/images/banner2.gif")));

        // A 3-pixel border in RGB (0,153,204); the final true gives it rounded corners.
        loginPanel.setBorder(new LineBorder(new Color(0, 153, 204), 3, true));

        // Style 1 is Font.BOLD; minimum, maximum and preferred size are all 104x22, so the label
        // keeps its size even though its text is replaced after pack().
        userIdLabel.setFont(new Font("新細明體", 1, 14));
        userIdLabel.setText("計概CAL帳號：");
        userIdLabel.setMaximumSize(new Dimension(104, 22));
        userIdLabel.setMinimumSize(new Dimension(104, 22));
        userIdLabel.setPreferredSize(new Dimension(104, 22));

        passwordLabel.setFont(new Font("新細明體", 1, 14));
        passwordLabel.setText("計概CAL密碼：");
        passwordLabel.setMaximumSize(new Dimension(104, 22));
        passwordLabel.setMinimumSize(new Dimension(104, 22));
        passwordLabel.setPreferredSize(new Dimension(104, 22));
        
        userIdField.setColumns(15);
        // Bevel type 1 is a lowered bevel, giving the field a sunken look.
        userIdField.setBorder(BorderFactory.createBevelBorder(1));
        userIdField.setMargin(new Insets(2, 5, 2, 2));
        userIdField.setPreferredSize(new Dimension(139, 22));
        // Each listener object receives this frame so it can act on the frame's widgets.
        userIdField.addKeyListener(new LoginKeyHandler3(this));

        passwordField.setColumns(15);
        passwordField.setBorder(BorderFactory.createBevelBorder(1));
        passwordField.setPreferredSize(new Dimension(139, 22));
        passwordField.addKeyListener(new LoginKeyHandler2(this));

        submitButton.setText("確 定");
        submitButton.addMouseListener(new LoginClickHandler3(this));
        submitButton.addKeyListener(new LoginKeyHandler(this));

        resetButton.setText("重 設");
        resetButton.addMouseListener(new LoginClickHandler2(this));
        resetButton.addKeyListener(new LoginKeyPressAdapter(this));

        exitButton.setText("離 開");
        exitButton.addMouseListener(new LoginClickHandler(this));
        exitButton.addKeyListener(new LoginKeyAdapter(this));

        GroupLayout loginPanelLayout = new GroupLayout(loginPanel);
        loginPanel.setLayout(loginPanelLayout);
        // Horizontally the panel holds three rows starting 42 px from its left edge: the ID label
        // and its 140-px field, the password label and its field, and the three buttons. The gap
        // after submit starts at 38 px and may stretch, while the 33-px gap before exit is fixed.
        loginPanelLayout.setHorizontalGroup(
            loginPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(loginPanelLayout.createSequentialGroup()
                .addGap(42, 42, 42)
                .addGroup(loginPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(loginPanelLayout.createSequentialGroup()
                        .addComponent(userIdLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(userIdField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                    .addGroup(loginPanelLayout.createSequentialGroup()
                        .addComponent(submitButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 38, Short.MAX_VALUE)
                        .addComponent(resetButton)
                        .addGap(33, 33, 33)
                        .addComponent(exitButton))
                    .addGroup(loginPanelLayout.createSequentialGroup()
                        .addComponent(passwordLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(46, Short.MAX_VALUE))
        );
        // Vertically the rows sit 41, 30 and 33 px apart, each aligned on text baselines, with at
        // least 26 px below the buttons.
        loginPanelLayout.setVerticalGroup(
            loginPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(loginPanelLayout.createSequentialGroup()
                .addGap(41, 41, 41)
                .addGroup(loginPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(userIdLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(userIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(30, 30, 30)
                .addGroup(loginPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(passwordLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(33, 33, 33)
                .addGroup(loginPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(exitButton)
                    .addComponent(submitButton)
                    .addComponent(resetButton))
                .addContainerGap(26, Short.MAX_VALUE))
        );

        noticeLabel.setText("這是大一計概課使用的CAL系統！！！");
        noticeLabel.addMouseListener(new LoginMouseListener(this));

        jreNoticeLabel.setText(" 請先安裝 Java Runtime Environment - 版本 1.6.0 (或以上)。 ");
        jreNoticeLabel.addMouseListener(new LoginClickAdapter(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Each component sits in its own horizontal sequence with a fixed or minimum left gap and
        // a stretchable right gap; for example, the login panel starts 252 px from the left and
        // the notice starts 309 px from the left.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(32, Short.MAX_VALUE)
                .addComponent(bannerLabel)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(309, 309, 309)
                .addComponent(noticeLabel)
                .addContainerGap(331, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(266, Short.MAX_VALUE)
                .addComponent(jreNoticeLabel)
                .addGap(273, 273, 273))
            .addGroup(layout.createSequentialGroup()
                .addGap(252, 252, 252)
                .addComponent(loginPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(249, Short.MAX_VALUE))
        );
        // Top-to-bottom order is 47 px, banner, 63 px, login panel, 81 px, notice, a related gap,
        // JRE notice, then at least 79 px.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(47, 47, 47)
                .addComponent(bannerLabel)
                .addGap(63, 63, 63)
                .addComponent(loginPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(81, 81, 81)
                .addComponent(noticeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jreNoticeLabel)
                .addContainerGap(79, Short.MAX_VALUE))
        );

        // Sizes the frame to the preferred layout; because the frame is not resizable, this size
        // stays, including after the text changes below.
        pack();
        


        // *** Customization part of Login ***
        setTitle("示範學院 PAL 登入系統 ( Version : " + DB.getVersion() + " Change : " + '0' + " ) ");
        // These overrides run after pack(). The two field labels keep their fixed size, while the
        // notice text now differs from the text the frame size was computed with. The title set
        // just above replaces the one set earlier.
        userIdLabel.setFont(new Font("新細明體", 1, 14));
        userIdLabel.setText(" " + "大三PL"+"帳號：");
        passwordLabel.setFont(new Font("新細明體", 1, 14));
        passwordLabel.setText(" " + "大三PL"+"密碼：");
        noticeLabel.setText("這是"+"大三PL"+"課所使用的PAL系統！！！");
        // *** End Customization ***

    }
    
    /**
     * 回傳與傳入值相反的布林值。
     */
    private static boolean negate (boolean b) {
        if (!b) {
            return true;
        }
        return false;
    }
        
    // 根據後端 passwordcheck.jsp 流程規劃來決定 PAL 上的
    // LearnerID 和 Password 之檢查
    final void submitLogin() {
        String password;

        // Stored in the static field before any check, so getUserId sees this value even when the
        // attempt is rejected.
        userId = userIdField.getText();
        // getPassword yields a char array; converting it to a String allows the empty check and
        // encryption below.
        password = String.valueOf(passwordField.getPassword());
        // The prefix check runs only for IDs of five or more characters; shorter ones go straight
        // to the empty-field checks. Both substring(0, 2) and substring(0, 3) are therefore in
        // range.
        if (negate(userId == null) && negate(userId.equals("")) &&
            userId.length() >= 5) {                
                // A prefix equal to PL ignoring case must be upper case. For example, 'Pl123'
                // fails because character 1 is 'l', while 'PL123' passes. Any prefix other than PL
                // or BCC is accepted here.
                if (userId.substring(0, 2).equalsIgnoreCase("PL")) {
                    if (userId.charAt(0) == 'p' || userId.charAt(1) == 'l') {
                        JOptionPane.showMessageDialog(this, "帳號必須以大寫'PL'作為開頭！");
                        return;
                    }
                } else if (userId.substring(0, 3).equalsIgnoreCase("BCC")) {
                    // Same rule for BCC: for example, 'BCc01' fails because character 2 is 'c'.
                    if (userId.charAt(0) == 'b' || userId.charAt(1) == 'c' || userId.charAt(2) == 'c') {
                        JOptionPane.showMessageDialog(this, "帳號必須以大寫'BCC'作為開頭！");
                        return;
                    }
                }
               
        }
        // The server is contacted only when both fields are non-empty; the learner ID is stored in
        // DB before the reply is known.
        if ((userId != null && !userId.equals("")) &&
            (password != null && !password.equals(""))) {
                
                DB.setLearnerId(userId);
                // From here the local password variable holds the encryptRsa result, not the typed
                // text, and that result is what DB.setPassword receives on success.
                password = TextAreaKeys.encryptRsa(password);
                
                // 送出的參數依序為名稱與值
                ArrayList<String> postParameters = new ArrayList<>();
                // The list alternates name and value: LearnerID, its encrypted value, Password,
                // its encrypted value.
                postParameters.add("LearnerID");
                postParameters.add(new String(TextAreaKeys.encryptRsa(userId)));
                postParameters.add("Password");
                postParameters.add(new String(password));
                
                // The page name is appended to DB.getServerUrl() with no separator added here.
                String response = HttpHelper.fetchContent(
                        DB.getServerUrl() + "passwordcheck.jsp",
                        postParameters);
                postParameters.clear();
                
                // Replies are matched exactly after trimming. Surrounding whitespace or newlines
                // from the server do not matter, but any other wording falls through to the final
                // else.
                response = response.trim();
                if (response.equals("No such ID")) {
                    JOptionPane.showMessageDialog(this, "No such ID : : " +
                        userId);
                    return;
                }
                else if (response.equals("Wrong password")) {
                    JOptionPane.showMessageDialog(this, "Wrong password for the ID : '" +
                        userId + "'; Please try again.");
                    return;
                }
                else if (response.equals("Correct password but wrong case in LearnerID")) {
                    JOptionPane.showMessageDialog(this, "Password correct; however, there are 大小寫error in '" +
                        userId + "'; Please try again.");
                    return;
                }
                else if (response.equals("Correct password")) {
                    // Only on this reply does the frame hide and CalMainFrame.launch run; every
                    // other reply leaves the login window open for another try.
                    DB.setPassword(password);
                    setVisible(false);
                    CalMainFrame.launch();
                    return;
                }
                else {
                    // Any unrecognised reply text is passed unchanged to E.ShowErrorDialog.
                    E.ShowErrorDialog(response);
                    return;
                }
        }
        else if ((userId != null && !userId.equals("")) ||
                 (password != null && !password.equals(""))) {
                // Exactly one field is filled at this point: a non-empty ID means the password is
                // missing, otherwise the ID is.
                if (userId != null && !userId.equals("")) {
                    JOptionPane.showMessageDialog(this, "請輸入密碼！");
                    return;
                }
                JOptionPane.showMessageDialog(this, "請輸入帳號！");
                return;
        }
        // Reached only when both fields are empty.
        JOptionPane.showMessageDialog(this, "請輸入帳號與密碼！");
    }

    /**
     * @param args the command line arguments
     */
    public static void main (String args[]) {
        // Runs LoginLauncher on the Swing event dispatch thread, where component work belongs.
        EventQueue.invokeLater(new LoginLauncher());
    }
    
    /**
     * Throws rather than returning an empty value, so callers learn that no submit has happened
     * yet. The returned value is whatever text was in the ID field at the last submit, whether or
     * not it passed the checks.
     */
    static String getUserId () throws Exception {
        if (userId != null && !userId.equals("")) {
            return userId;
        }
        else {
            throw new Exception ("userID is not yet set!");
        }
    }
    
    /**
     * Returns the static savedPassword as it is, without the non-empty check that getUserId
     * applies.
     */
    static String getSavedPassword () {
        return savedPassword;
    }

    static void userIdFieldKeyPressed(Login login, KeyEvent event) {
        // Enter moves focus from the ID field to the next component in the focus order.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            login.userIdField.transferFocus();
        }
    }

    static void passwordFieldKeyPressed(Login login, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                // Enter submits. Any Throwable from the submit, including network or encryption
                // failures, is caught and passed to E.ShowExceptionDialog with this handler's
                // label instead of propagating to the event thread.
                login.submitLogin();
                return;
            } catch (Throwable t) {
                E.ShowExceptionDialog("Exception occurred in jPasswordField_密碼KeyPressed() of Login : ", t);
                return;
            }
        }
        // Tab is handled explicitly by moving focus on from the password field.
        if (event.getKeyCode() == KeyEvent.VK_TAB) {
            login.passwordField.transferFocus();
        }
    }

    static void submitButtonMouseClicked(Login login, MouseEvent event) {
        try {
            // Same submit path as the Enter key, with failures caught the same way.
            login.submitLogin();
        } catch (Throwable t) {
            E.ShowExceptionDialog("Exception occurred in jButton_SubmitMouseClicked() of Login : ", t);
        }
    }

    static void submitButtonKeyPressed(Login login, KeyEvent event) {
        try {
            // Enter submits; any other key, such as Tab or space, moves focus away from the button
            // without submitting.
            if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                login.submitLogin();
                return;
            }
            login.submitButton.transferFocus();
        } catch (Throwable t) {
            E.ShowExceptionDialog("Exception occurred in jButton_SubmitKeyPressed() of Login : ", t);
        }
    }

    static void resetButtonMouseClicked(Login login, MouseEvent event) {
        // Clears both fields, then moves focus to the component after the exit button rather than
        // into the ID field.
        login.userIdField.setText("");
        login.passwordField.setText("");
        login.exitButton.transferFocus();
    }

    static void resetButtonKeyPressed(Login login, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            login.userIdField.setText("");
            login.passwordField.setText("");
            login.exitButton.transferFocus();
            return;
        }
        // Keys other than Enter just move focus past the reset button.
        login.resetButton.transferFocus();
    }

    static void exitButtonMouseClicked(Login login, MouseEvent event) {
        Object[] options = {"確定", "取消"};
        // showOptionDialog returns the index of the chosen option, so 0 means 確定. Cancel returns 1
        // and closing the dialog returns CLOSED_OPTION (-1), and both leave the program running.
        int choice = JOptionPane.showOptionDialog(null, "你確定要離開嗎？",
                "您正在準備離開", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
        if (choice == 0) {
            System.exit(0);
        }
    }

    static void exitButtonKeyPressed(Login login, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            Object[] options = {"確定", "取消"};
            // Same confirmation as a click, shown only for Enter.
            int choice = JOptionPane.showOptionDialog(null, "你確定要離開嗎？",
                    "您正在準備離開", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
            if (choice == 0) {
                System.exit(0);
            }
        }
        // Runs after the dialog too, so a cancelled exit still moves focus on; other keys only
        // move focus.
        login.exitButton.transferFocus();
    }

    // 點擊說明文字時，以對話框輸入帳號
    static void noticeLabelMouseClicked(Login login, MouseEvent event) {
        // showInputDialog returns null on cancel, and setText(null) on a text field removes the
        // old text, so cancelling clears the ID field.
        String input = JOptionPane.showInputDialog("請輸入帳號");
        login.userIdField.setText(input);
    }

    // 點擊 JRE 提示文字時，以對話框輸入密碼
    static void jreNoticeLabelMouseClicked(Login login, MouseEvent event) {
        JPasswordField target = login.passwordField;
        JPanel panel = new JPanel();
        JLabel label = new JLabel("請輸入密碼:");
        // A 30-column password field inside a panel keeps the typed characters masked in the
        // dialog.
        JPasswordField field = new JPasswordField(30);
        panel.add(label);
        panel.add(field);
        String[] options = {"OK", "Cancel"};
        String text;
        // The initial selection is options[1], Cancel. Only index 0, the OK button, takes the
        // typed text; Cancel or closing the dialog yields an empty string, which clears the
        // password field.
        if (JOptionPane.showOptionDialog(null, panel, "The title", JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, options, options[1]) == 0) {
            char[] entered = field.getPassword();
            text = new String(entered);
        } else {
            text = "";
        }
        target.setText(text);
    }
    
    static {
        // Use the system look and feel
        try {
            // Runs once when the class loads, before main and before any Login is built, so
            // widgets created afterwards use the platform look and feel. Failures are caught and
            // handed to E.ShowExceptionDialog, so class loading still completes.
            UIManager.setLookAndFeel (
                UIManager.getSystemLookAndFeelClassName ());
        }
        catch (Throwable t) {
            E.ShowExceptionDialog ("Exception in 'static' initializer of Login :", t);
        }        
    }
}
