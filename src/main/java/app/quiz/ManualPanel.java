/*
 * Shows read-only HTML in a scrolling, non-focusable editor that holds placeholder markup until
 * loadManual loads the manual page bundled on the classpath. Hyperlink events from the editor go
 * to a HelpLinkListener built with this panel. editor_hyperlinkUpdate loads the target of an
 * activated link into the same editor, so the user browses inside the panel.
 */
package app.quiz;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;

@SuppressWarnings("serial")
public final class ManualPanel extends JPanel {

  //fields
  JEditorPane editor;
  private JScrollPane scrollPane;

  //Constructor
  public ManualPanel() {
    super();
    scrollPane = new JScrollPane();
    editor = new JEditorPane();
    this.setLayout(new BorderLayout());
    this.setFont(new Font("Dialog", Font.PLAIN, 12));
    editor.setEditable(false);
    editor.setText("<html>\\r\\n  <head>\\r\\n    \\r\\n  </head>\\r\\n  <body>\u66f4\u65b0\u4e2d\uff0c\u8acb\u7a0d\u5f8c...\\r\\n  </body>\\r\\n</html>\\r\\n");
    editor.setContentType( "text/html;charset=big5" );
    editor.setContentType( "text/html;charset=big5" );
    editor.setDoubleBuffered(true);
    editor.setFocusable(false);
    editor.addHyperlinkListener(new HelpLinkListener(this));
    scrollPane.setViewportView(editor);
    this.add( scrollPane, BorderLayout.CENTER );
  }

  //
  //load "manual.html" into the editor for displaying
  //
  final void loadManual( String path ) throws IOException {
    // The leading slash resolves the resource from the classpath root rather than from this
    // class's package.
    editor.setPage( this.getClass().getResource("/html/manual.html") );
  }

  //
  //open an activated hyperlink in the editor
  //
  final void editor_hyperlinkUpdate( HyperlinkEvent e ) {
    try {
      // Only ACTIVATED events, that is link clicks, navigate; ENTERED and EXITED events do
      // nothing. A load failure is only printed to standard error.
      if ( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
        editor.setPage( e.getURL() );
    } catch ( Throwable ee ) {
      ee.printStackTrace();
    }
  }
}
