/*
 * Static helpers that restrict what a user can do in quiz text areas, plus a few DB lookups.
 * Read-only areas go through handleKeyPress, which consumes keys but records Ctrl+C selections in
 * the static clipboard field. Editable areas go through handleEditableKey, which allows plain
 * typing and navigation, pastes only from that same clipboard, and offers Ctrl+F and F3 search
 * through the shared searchText. handleMouseClick turns a read-only area editable, after which its
 * keys belong to handleEditableKey. Privilege and mode flags from DB relax these rules, and
 * failures in encryptRsa and isSessionInProgress leave as unchecked exceptions through
 * rethrowUnchecked.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

// Shared helpers: RSA encryption, access checks and key/mouse handling for text areas.
abstract class TextAreaKeys {
  /**
   * Public modulus and exponent, built on the first encryptRsa call and kept for every later call.
   */
  private static BigInteger rsaModulus = null;
  private static BigInteger rsaExponent = null;
  /**
   * One cipher reused across calls; encryptRsa re-initialises it with the public key each time, so
   * nothing from an earlier encryption carries over.
   */
  private static Cipher rsa_cipher = null;

  /**
   * Encrypts the platform-default bytes of the text with RSA PKCS#1 v1.5 padding under the fixed
   * public key and returns the ciphertext as a decimal string. A null argument, or text longer
   * than one RSA block allows, raises an exception, which escapes unchecked.
   */
  static String encryptRsa(final String dataplain) {
    try {
      if(rsaModulus == null) {
        rsaModulus = new BigInteger("101524545669081721523069799323484496836721652560062426330183175024104915021218747736654100920869812946794864220731115751833886905430531814334894866838758219607958308783689688219769708463808923759111073756503057822879221841456013774301382853502082682039473464497722723620572079665109489293365582535954921200453");
      }
      if(rsaExponent == null) {
        rsaExponent = new BigInteger("65537");
      }
      // The key object is rebuilt on every call; only the two numbers are cached.
      final PublicKey publickey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(rsaModulus, rsaExponent));
      // Declare Cipher object:
      if(rsa_cipher == null) {
        rsa_cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");  
      }
      // Apply init:
      rsa_cipher.init(Cipher.ENCRYPT_MODE, publickey);
      // Encrypt data:
      final byte[] datacrypted = rsa_cipher.doFinal(dataplain.getBytes());
      // The byte array is read as a signed big-endian value, so a ciphertext whose first byte has
      // its high bit set gives a negative number, and leading zero bytes do not appear in the
      // decimal form.
      final BigInteger cipherbig = new BigInteger(datacrypted);
      
      return cipherbig.toString();
    } catch (Throwable anerr) {
      // rethrowUnchecked throws the original throwable itself, so checked crypto exceptions reach
      // the caller unwrapped although this method declares none; the throw keyword here is never
      // reached.
      throw TextAreaKeys.<RuntimeException>rethrowUnchecked(anerr);
    }
  }
  
  /**
   * Returns false whenever no learner record can be loaded, even in special mode, because a failed
   * lookup counts as no record. Otherwise it returns true when indexA is 4, 5 or 7, or when DB
   * reports special mode.
   */
  static boolean isAccessAllowed() {
    SettingsState userinfo = null;
    try {
      userinfo = DB.getLearner(); // can be null
    } catch (Throwable anerr) {
      // The user info might not be available yet.
      userinfo = null;
    } 
    if (userinfo == null) {
      return false;
    }
    if ((userinfo.indexA == 4) || (userinfo.indexA == 5) || (userinfo.indexA == 7) ||
        (DB.isSpecialMode() == true)) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Internal clipboard shared by every text area handled here: copy keys fill it and paste keys
   * read it, so for non-privileged users copy and paste through these handlers stay inside the
   * application. The empty string means there is nothing to paste.
   */
  static String clipboard = "";

  /**
   * Resets to the empty string rather than null, because the paste branch calls equals on this
   * field.
   */
  static void clearClipboard() {
    clipboard = "";
  }

  /**
   * Key handler for read-only areas. Privileged users return before any processing, so their keys
   * reach the area untouched. For everyone else, Ctrl+C or Alt+C stores a non-empty selection in
   * clipboard, Ctrl+A selects all text, and every key is consumed, so the area's own copy action
   * never runs.
   */
  static void handleKeyPress(final JTextArea myarea, KeyEvent anevent) {
    if (myarea.isEditable()) {
      // The exception is thrown and caught at once, so the dialog gets a throwable with a stack
      // trace; the key is also consumed.
      try {
        throw new Exception("Wrong call to the proper key-press-handling function (this text-area is editable!!!).");
      } catch (Throwable myerr) {
        E.ShowExceptionDialog(myerr.getMessage(), myerr);  
        anevent.consume();
      }
      return;
    }
    if (DB.isPrivileged()) {
      return;
    }
    
    try {
      final int keycode = anevent.getKeyCode();
      // getKeyModifiersText joins modifier names with '+', so "Ctrl" matches only Ctrl held alone,
      // and the mask comparisons likewise need Ctrl or Alt alone; Ctrl+Shift+C therefore does not
      // count as copy.
      final String keytext = KeyEvent.getKeyModifiersText(anevent.getModifiers());
      final int keymodifiers = anevent.getModifiers();
      
      if (((keytext.equalsIgnoreCase("Ctrl")) || (keymodifiers == KeyEvent.CTRL_MASK) || (keymodifiers == KeyEvent.ALT_MASK)) &&
            (keycode == KeyEvent.VK_C)) {
        // Valid to Copy, commit to clipboard:
        if (myarea.getSelectionStart() != myarea.getSelectionEnd()) {
          // An empty selection leaves the earlier clipboard content in place.
          TextAreaKeys.clipboard = myarea.getSelectedText();
        }
      }
      else if (((keytext.equalsIgnoreCase("Ctrl")) || (keymodifiers == KeyEvent.CTRL_MASK) || (keymodifiers == KeyEvent.ALT_MASK)) &&
            (keycode == KeyEvent.VK_A)) {
        // Select All:
        myarea.setSelectionStart(0);
        myarea.setSelectionEnd(myarea.getText().length());
      }
      // Consume every key, including Ctrl+C and Ctrl+A:
      anevent.consume();
    } catch (Throwable myerr) {
      // Only an unexpected runtime failure reaches this dialog, and in that case the key has not
      // been consumed.
      E.ShowExceptionDialog("Wrong call.", myerr );
    }
  }

  /**
   * Makes a read-only text area editable on a plain (or first-button) click.
   * @param myarea the clicked text area
   * @param anevent the mouse event
   * @param isfromleftpanel false to always consume the event
   */
  static void handleMouseClick(final JTextArea myarea, final MouseEvent anevent,
                                      final boolean isfromleftpanel) {
    // Clicks from outside the left panel never change the area's edit state.
    if (! isfromleftpanel) {
      anevent.consume();
      return;
    }
    // An empty modifier text means no mask was reported, and "Button1" means the first button
    // alone. Anything else, e.g. "Button3" or "Ctrl+Button1", is consumed and ignored unless the
    // user is privileged.
    final String mousetextmods = MouseEvent.getMouseModifiersText(anevent.getModifiers());
    if ((mousetextmods.equals("") == true) || (mousetextmods.equalsIgnoreCase("Button1") == true) ||
        (DB.isPrivileged() == true)) {
      if (! myarea.isEditable()) {
        // Once the area is editable, handleKeyPress rejects it, so its keys must now be routed to
        // handleEditableKey.
        myarea.setEditable(true);
        // Cycle the caret color on each activation:
        final Color currentcaretcolor = myarea.getCaretColor();
        // Each activation moves the caret color one step through black, red, blue, magenta, green
        // and back to black; any other starting color resets to black. A click on an area that is
        // already editable changes nothing.
        if (currentcaretcolor.equals(Color.BLACK)) {
          myarea.setCaretColor(Color.RED);
        } else if (currentcaretcolor.equals(Color.RED)) {
          myarea.setCaretColor(Color.BLUE);
        } else if (currentcaretcolor.equals(Color.BLUE)) {
          myarea.setCaretColor(Color.MAGENTA);
        } else if (currentcaretcolor.equals(Color.MAGENTA)) {
          myarea.setCaretColor(Color.GREEN);
        } else {
          myarea.setCaretColor(Color.BLACK);
        }
        
        myarea.getCaret().setVisible(true);
      }
    } else {
      // Other mouse buttons are ignored:
      anevent.consume();
      return;
    }
  }
  
  /**
   * Decides isValid for a key in an editable area and consumes the key when it ends false. Copy,
   * paste and select-all run their own action and are then consumed. Ctrl+F and F3 search forward
   * from the caret. Other Ctrl, Alt or Meta combinations are blocked, except Ctrl+P. Special and
   * action keys are blocked, except arrows, Home, End, Page Up, Page Down and Caps Lock. The
   * privilege check at the end can override all of this.
   */
  static void handleEditableKey(final JTextArea myarea, final boolean iscrtlajustified, final KeyEvent anevent) {
    // A read-only area shows an error dialog and falls back to handleKeyPress; on this path the
    // key is consumed in every case, even for privileged users.
    if (! myarea.isEditable()) {
      try {
        throw new Exception("Wrong call to the proper key-press-handling function (this text-area is NOT editable).");
      } catch (Throwable myerr) {
        E.ShowExceptionDialog(myerr.getMessage(), myerr );  
      }
      TextAreaKeys.handleKeyPress(myarea, anevent);
      if (! anevent.isConsumed()) {
        anevent.consume();
      }
      return;
    }    
    // Now we're doing customized keystroke processing for editable-modal textareas:
    boolean isValid = true;
    final int keycode = anevent.getKeyCode();
    final String keytext = KeyEvent.getKeyModifiersText(anevent.getModifiers());
    final int keymodifiers = anevent.getModifiers();    
    if (! myarea.isEditable()) {
      isValid = false;
    } else if (keycode == KeyEvent.VK_INSERT) {
      isValid = false;
    } else if (((keytext.equalsIgnoreCase("Ctrl")) || (keymodifiers == KeyEvent.CTRL_MASK) || (keymodifiers == KeyEvent.ALT_MASK)) &&
        (keycode == KeyEvent.VK_C)) {
      // With iscrtlajustified true, copy stores nothing. Otherwise a non-empty selection is
      // stored, for non-privileged users only. The area's own copy stays blocked unless the
      // privilege check at the end allows it.
      if (iscrtlajustified == false) {
        if ((myarea.getSelectionStart() != myarea.getSelectionEnd()) && (DB.isPrivileged() == false)) {
          TextAreaKeys.clipboard = myarea.getSelectedText();
        }
      }
      isValid = false;
    } else if ((((keytext.equalsIgnoreCase("Ctrl")) || (keymodifiers == KeyEvent.CTRL_MASK) || (keymodifiers == KeyEvent.ALT_MASK)) &&
          (keycode == KeyEvent.VK_V)) || 
        ((keymodifiers == KeyEvent.META_MASK) &&
         (keycode == KeyEvent.VK_V))) {
      // Ctrl+V, Alt+V and Meta+V replace the selection, or insert at the caret when nothing is
      // selected, with the internal clipboard; e.g. "abc" with "b" selected and clipboard "XY"
      // becomes "aXYc". An empty clipboard pastes nothing, and privileged users skip this insert
      // because the final check lets the key reach the area's own paste.
      if ((TextAreaKeys.clipboard.equals("") == false) && (myarea.isEditable())) {
        if (DB.isPrivileged() == false) {
          myarea.replaceRange(TextAreaKeys.clipboard, myarea.getSelectionStart(), myarea.getSelectionEnd());
        }
      }
      isValid = false;
    } else if (((keytext.equalsIgnoreCase("Ctrl")) || (keymodifiers == KeyEvent.CTRL_MASK) || (keymodifiers == KeyEvent.ALT_MASK)) &&
        (keycode == KeyEvent.VK_P)) {
      // Ctrl+P passes through unchanged.
    } else if (((keytext.equalsIgnoreCase("Ctrl")) || (keymodifiers == KeyEvent.CTRL_MASK) || (keymodifiers == KeyEvent.ALT_MASK)) &&
        (keycode == KeyEvent.VK_A)) {
      myarea.setSelectionStart(0);
      myarea.setSelectionEnd(myarea.getText().length());
      isValid = false;
    } else if (((keytext.equalsIgnoreCase("Ctrl")) || (keymodifiers == KeyEvent.CTRL_MASK) || (keymodifiers == KeyEvent.ALT_MASK)) &&
        (keycode == KeyEvent.VK_F)) {
      boolean ishdnrow = false;
      try {
        // Find works only when the area is alone in its Box and the ItemListPanel holds one item.
        // These parent depths must match the component nesting, or a dialog is shown and Find is
        // skipped.
        ishdnrow = ((Box) myarea.getParent().getParent().getParent().getParent()).getComponentCount() == 1
            && ((ItemListPanel) myarea.getParent().getParent().getParent().getParent().getParent().getParent()
            .getParent()).getCount() == 1;
      } catch (Throwable myerr) {
        ishdnrow = false;
        E.ShowExceptionDialog("Cannot getParent for theTextArea?", myerr);
      }
      // A failed layout check consumes the key and returns at once, skipping the character mapping
      // and the privilege check below.
      if (ishdnrow == false) {
        anevent.consume();
        return;
      }
      
      // Cancel yields null and an empty entry is ignored; both leave searchText unchanged, so F3
      // keeps the previous term.
      final String atttext = JOptionPane.showInputDialog(null, "Text to find :", "Find text", JOptionPane.INFORMATION_MESSAGE);
      if ((atttext != null) && (atttext.equals("") == false)) {
        TextAreaKeys.searchText = atttext;
        // Search starts one past the caret. After a hit the caret sits at the end of the match, so
        // the next search continues beyond it; e.g. with the caret at 10, indexOf starts at 11.
        int idx = myarea.getText().indexOf(TextAreaKeys.searchText, myarea.getCaretPosition() + 1);
        if (idx != -1) {
          myarea.setSelectionStart(idx);
          myarea.setSelectionEnd(idx + TextAreaKeys.searchText.length());
          JScrollPane aiding = null;
          boolean hasScrollPane = true;
          try {
            // Six levels up must be the JScrollPane; otherwise a dialog appears and the match
            // stays selected but is not scrolled into view.
            aiding = (JScrollPane) myarea.getParent().getParent().getParent().getParent().getParent().getParent();
          } catch (Throwable myerr) {
            hasScrollPane = false;
            E.ShowExceptionDialog("Cannot get JScrollPane for theTextArea?", myerr);
          }
          if (hasScrollPane) {
            int rows = 0;
            final String thetext = myarea.getText();
            // Counts the newlines before the match to get its zero-based line; e.g. a match on the
            // fourth line gives rows = 3.
            for (int currloc = 0; currloc < idx && currloc < thetext.length(); currloc ++) {
              if (thetext.charAt(currloc) == '\n') {
                rows ++;
              }
            }
            aiding.getViewport().getViewPosition();
            myarea.getGraphics().getFontMetrics(myarea.getFont()).getHeight();
            JScrollBar hSB = aiding.getVerticalScrollBar();
            int lines = myarea.getLineCount();
            int max = hSB.getMaximum();
            int min = hSB.getMinimum();
            // Scroll so that the match sits about 15 lines below the top:
            hSB.setValue((rows - 15 >= 0 ? rows - 15 : 0) * (max - min) / lines + min);
          }
        }
        else {
          // When there is no match the selection and scroll position stay as they were.
          JOptionPane.showMessageDialog(null, "Text not found: " + TextAreaKeys.searchText);
        }
      }
      // Ctrl+F is always consumed, whether or not a match is found.
      isValid = false;
    } else if (! keytext.equals("") && ! keytext.equalsIgnoreCase("Shift") && keymodifiers != KeyEvent.SHIFT_MASK) {
      // Any remaining combination with a modifier other than Shift is blocked; plain and
      // Shift-only keys go on to the checks below.
      isValid = false;
    } else if ((keytext.equalsIgnoreCase("Shift") || keymodifiers == KeyEvent.SHIFT_MASK) && keycode == KeyEvent.VK_DELETE) {
      isValid = false; // false to intercept SHIFTDEL = CUT
    } else if (keycode == KeyEvent.VK_F3) {
      // Find next occurrence of the last searched text:
      boolean ishdnrow = false;
      try {
        ishdnrow = ((Box) myarea.getParent().getParent().getParent().getParent()).getComponentCount() == 1
            && ((ItemListPanel) myarea.getParent().getParent().getParent().getParent().getParent().getParent()
            .getParent()).getCount() == 1;
      } catch (Throwable myerr) {
        ishdnrow = false;
        E.ShowExceptionDialog("Cannot getParent for theTextArea?", myerr);
      }
      // F3 repeats the last Find term with the same layout check. Unlike Ctrl+F, a failed check
      // does not return early, so the character mapping and the privilege check still run.
      if (ishdnrow) {
        if (TextAreaKeys.searchText != null) {
          int idx = myarea.getText().indexOf(TextAreaKeys.searchText, myarea.getCaretPosition() + 1);
          if (idx != -1) {
            myarea.setSelectionStart(idx);
            myarea.setSelectionEnd(idx + TextAreaKeys.searchText.length());
            JScrollPane aiding = null;
            boolean hasScrollPane = true;
            try {
              aiding = (JScrollPane) myarea.getParent().getParent().getParent().getParent().getParent().getParent();
            } catch (Throwable myerr) {
              hasScrollPane = false;
              E.ShowExceptionDialog("Cannot get JScrollPane for theTextArea?", myerr);
            }
            if (hasScrollPane) {
              int rows = 0;
              final String thetext = myarea.getText();
              for (int currloc = 0; currloc < idx && currloc < thetext.length(); currloc ++) {
                if (thetext.charAt(currloc) == '\n') {
                  rows ++;
                }
              }
              aiding.getViewport().getViewPosition();
              myarea.getGraphics().getFontMetrics(myarea.getFont()).getHeight();
              JScrollBar hSB = aiding.getVerticalScrollBar();
              int lines = myarea.getLineCount();
              int max = hSB.getMaximum();
              int min = hSB.getMinimum();
              // Scroll so that the match sits about 15 lines below the top:
              hSB.setValue((rows - 15 >= 0 ? rows - 15 : 0) * (max - min) / lines + min);
            }
          } else {
            JOptionPane.showMessageDialog(null, "Text not found : " + TextAreaKeys.searchText);
          }
        } else {
          // searchText stays null until the first non-empty Find entry, so F3 reports this before
          // any search has been made.
          JOptionPane.showMessageDialog(null, "F3 failed : string to search is not yet specified!");
        }
      }
      isValid = false;
    } else if (keycode == 30 || keycode == 65481 || keycode == 258 || keycode == 65312
        || keycode == 17 || keycode == 28 || keycode == 65485 || keycode == 65489
        || keycode == 112 || keycode == 113 || keycode == 114 || keycode == 115
        || keycode == 116 || keycode == 117 || keycode == 118 || keycode == 119
        || keycode == 120 || keycode == 121 || keycode == 122 || keycode == 123
        || keycode == 61440 || keycode == 61441 || keycode == 61442 || keycode == 61443
        || keycode == 61444 || keycode == 61445 || keycode == 61446 || keycode == 61447
        || keycode == 61448 || keycode == 61449 || keycode == 61450 || keycode == 61451
        || keycode == 24 || keycode == 65488 || keycode == 156 || keycode == 263
        || keycode == 155 || keycode == 157 || keycode == 31 || keycode == 29
        || keycode == 65487 || keycode == 19 || keycode == 154 || keycode == 145
        || keycode == 9 || keycode == 65483) {
      // Function keys, editing/IME keys and other special keys are intercepted:
      isValid = false;
    } else if (anevent.isActionKey()) {
      // Only navigation keys and Caps Lock are let through:
      if (keycode != KeyEvent.VK_UP && keycode != KeyEvent.VK_DOWN && keycode != KeyEvent.VK_LEFT
          && keycode != KeyEvent.VK_RIGHT && keycode != KeyEvent.VK_KP_UP && keycode != KeyEvent.VK_KP_DOWN
          && keycode != KeyEvent.VK_KP_LEFT && keycode != KeyEvent.VK_KP_RIGHT && keycode != KeyEvent.VK_HOME
          && keycode != KeyEvent.VK_END && keycode != KeyEvent.VK_PAGE_UP && keycode != KeyEvent.VK_PAGE_DOWN
          && keycode != KeyEvent.VK_CAPS_LOCK) {
        isValid = false;
      }
    } else if (keycode == KeyEvent.VK_TAB) {
      isValid = false;
    }
    // Full-width asterisk, number sign and dollar sign are rewritten to their ASCII forms before
    // the area receives the key; this happens whether or not the key is consumed later.
    char textchar = anevent.getKeyChar();
    if (textchar == '\uff0a') { // = '*'  
      anevent.setKeyChar( '*' );
    } else if (textchar == '\uff03') {  
      anevent.setKeyChar( '#' );
    } else if (textchar == '\uff04') {  
      anevent.setKeyChar( '$' );
    }
    // For privileged users every decision above is replaced, so Insert, Tab, function keys and the
    // area's own copy and paste get through. Only Ctrl+C with iscrtlajustified set stays blocked,
    // and only outside special mode for learner types other than 3.
    if ((DB.isPrivileged() == true)) {
      if ((iscrtlajustified == true) && (((keytext.equalsIgnoreCase("Ctrl")) || (keymodifiers == KeyEvent.CTRL_MASK) || (keymodifiers == KeyEvent.ALT_MASK))
          && (keycode == KeyEvent.VK_C))
          && (DB.isSpecialMode() == false) && (DB.getLearnerType() != 3)) {
        isValid = false; // copying is blocked here without full access
      } else {
        isValid = true;
      }      
    }
    if (! isValid) {
      anevent.consume();
    }
  }

  /**
   * Last non-empty Find term, shared by all areas, so F3 in one area repeats a search typed in
   * another; null until the first Find.
   */
  private static String searchText = null;
  
  /**
   * Reads SessionInProgress from the first row returned for the fixed query string. The result is
   * closed in finally even when reading fails. An empty result raises an exception, and every
   * failure escapes unchecked.
   */
  static boolean isSessionInProgress() {
    try {
      final String retquery = "SELECT-*-FROM-CurrentBatchRetention-" + "01";
      QueryResult retrs = DB.executeQuery(retquery);
      try {
        if (retrs.next()) {
          boolean issessioninprogress = retrs.getBoolean("SessionInProgress");
          return issessioninprogress;
        }
      } finally {
        DB.closeResult(retrs);
      }
      throw new Exception("CurrentBatchRetention[] is empty.");
    } catch (Throwable anerr) {
      throw TextAreaKeys.<RuntimeException>rethrowUnchecked(anerr);
    }
  }
  
  /**
   * Reads the current learner's CurrentPhase row. Learner type 0 gets its WeekNo, or -1 when no
   * row comes back. Every other type gets DB.getPhaseIndex, although the row is still read.
   */
  static int getCurrentWeekNo() {
    int WeekNo = -1;
    String query = "SELECT top 1 * FROM CurrentPhase WHERE ForWhom = '" + DB.getLearnerKey() + "'";
    boolean isSelect = true;
    QueryResult arr = DB.executeQuery("SELECT-top-1-*-FROM-CurrentPhase-WHERE-03/*/*/*/ForWhom/*/*/*/" + DB.getLearnerKey());
    if (arr.next()) {
      WeekNo = arr.getInt("WeekNo");
    }
    DB.closeResult(arr);
    if (DB.getLearnerType() == 0) {
      return WeekNo;
    } else {
      return DB.getPhaseIndex();
    }
  }

  /**
   * Returns the IsOpen flag of the learner's CurrentPhase row, defaulting to true when no row is
   * found, so a missing record counts as open.
   */
  static boolean isPhaseOpen () {
    boolean isopen = true;
    String query = "SELECT top 1 * FROM CurrentPhase WHERE ForWhom = '" + DB.getLearnerKey() + "'";
    boolean isSelect = true;
    QueryResult arr = DB.executeQuery("SELECT-top-1-*-FROM-CurrentPhase-WHERE-02/*/*/*/ForWhom/*/*/*/" + DB.getLearnerKey());
    if (arr.next()) {
      isopen = arr.getBoolean("IsOpen");
    }
    DB.closeResult(arr);    
    return isopen;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // At call sites T is inferred as RuntimeException, so no throws clause is needed; the cast is
    // unchecked at run time, and the original exception, checked or not, is thrown as is.
    throw (T) thrown;
  }
  
}
