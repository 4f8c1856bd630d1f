/*
 * Undecorated, non-resizable wait window with a centered icon, a bold blue message and a wait
 * cursor. setWaitVisible creates one shared instance on its first call and afterwards only shows
 * or hides it, so repeated calls reuse the same window. Close requests from the window system are
 * ignored, so the window goes away only through setWaitVisible(false).
 */
package app.quiz;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public final class WaitDialog
    extends JFrame {
  // Only ONE window instance is desired for this specialized type:
  private static WaitDialog instance = null;
  
  // Controls
  private JPanel panel = new JPanel();
  private JLabel iconLabel = new JLabel();
  private JLabel messageLabel = new JLabel();

  public WaitDialog() {
    // Close requests are ignored, so the window disappears only through setVisible(false).
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.setTitle("\u8acb\u7a0d\u5f8c...");
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    this.setResizable(false);
    // Must run before pack and before the window is shown, because Swing rejects this call once
    // the frame is displayable.
    this.setUndecorated(true);
    // Compose:    
    panel.setBorder(BorderFactory.createTitledBorder(""));
    iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
    // The icon is loaded from the classpath; if the resource is absent, getResource returns null
    // and building the ImageIcon throws.
    iconLabel.setIcon(new ImageIcon(this.getClass().getResource("/images/load_ico.gif")));
    messageLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
    messageLabel.setForeground(Color.blue);
    messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    messageLabel.setText("\u8acb\u7a0d\u5f8c...");
        
    // Layout code:
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    
    // The flexible leading gap, at least 40 and unbounded, pushes the 16-pixel icon and the
    // 68-pixel message to the right edge, with a fixed 18-pixel gap after the message.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
    .addContainerGap(40, Short.MAX_VALUE)
    .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18))
        );
        
    // Both labels share one row with a preferred height of 38 that may grow, followed by the
    // default container gap.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    .addGroup(layout.createSequentialGroup()
    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    .addComponent(iconLabel, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE)
        .addComponent(messageLabel, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE))
    .addContainerGap())
    );
    
    getContentPane().add(panel, BorderLayout.CENTER);
    
    // pack fixes the final size from these preferred sizes before centering, so
    // setLocationRelativeTo(null) centers the finished window on screen.
    pack();

    this.setLocationRelativeTo(null);
  }

  /**
   * Only ONE window instance is allowed for this specialized type of Frame.
   * @param aflag true to show the window, false to hide it
   */
  public static void setWaitVisible(final boolean aflag) {
    // Dialog instance variable initialization:
    if (WaitDialog.instance == null) {
      // Created on the first call, even when that call hides, so the window is built only once.
      WaitDialog.instance = new WaitDialog();
    }
    if (aflag) {
      WaitDialog.instance.setVisible(true);
    } else {
      WaitDialog.instance.setVisible(false);
    }
  }  
}
