package app.quiz;

import TELVETRO.E;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

@SuppressWarnings("serial")
final class AnswerRuler extends JComponent {

  //fields
  private static final Color DEFAULT_BACKGROUND = Color.lightGray;
  private static final Color DEFAULT_FOREGROUND = Color.black;
  private static final Font DEFAULT_FONT = new Font( "DialogInput", Font.PLAIN, 12 );

  private int lineHeight,    // Height of default line, from component font
    maxNumberWidth; // Largest number width, from component font

  private FontMetrics fontMetrics;

  private int[] lineRange;

  private int firstLine = 0;
  private int lastLine = 0;
  private int baseline = 0;

  private boolean[] selectedLines = null;


  //
  //(Constructor)
  //
  AnswerRuler( JComponent c, int[] lRange ) {
    // If there is an existing component fetch similar properties
    if ( c == null ) {
      setBackground( DEFAULT_BACKGROUND );
      setForeground( DEFAULT_FOREGROUND );
      setFont( DEFAULT_FONT );
    } else {
      setBackground( DEFAULT_BACKGROUND );
      setForeground( c.getForeground() );
      setFont( c.getFont() );
    }
    this.addMouseListener(new AnswerZoneClickListener(this));
    ensureNumberWidth( 999 );
    this.lineRange = lRange;
    this.resetSelection();
  }

  public final void setFontSize( int size ) {
    setFont( new Font( "DialogInput", Font.PLAIN, size ) );
  }

  //
  //(method)
  //
  //widen the ruler so that the number "n" fits into it
  //
  final void ensureNumberWidth( int n ) {
    // Update width of ruler based on largest number width, plus the gap around it
    int maxLineNumberWidth = fontMetrics.stringWidth( String.valueOf(n) );
    if ( maxNumberWidth < maxLineNumberWidth ) {
      maxNumberWidth = maxLineNumberWidth;
      setPreferredSize( new Dimension( maxLineNumberWidth + 20, 2146483647 ) );
    }
  }//void ensureNumberWidth( .. )


  @Override public final void setFont( Font f ) {
    try {
      super.setFont( f );
      fontMetrics = getFontMetrics( getFont() );
      lineHeight = fontMetrics.getHeight();
    } catch ( Throwable e ) {
      E.ShowExceptionDialog( "Exception in setFont() of AnswerZone :", e );
    }
  }

  //
  //(method)
  //
  public final void paintComponent( Graphics g ) {

    try {

      // Find the start and end lines that are displayed in this view
      Rectangle clip = g.getClipBounds();
      g.setColor( getBackground() );
      g.fillRect( clip.x, clip.y, clip.width, clip.height );
      g.setColor( Color.blue );
      int startLine = clip.y / lineHeight + lineRange[0];
      int endLine = Math.min( startLine + clip.height / lineHeight, lineRange[1] );

      // Determine the baseline of the first visible line
      int baselineOffset = 2;
      int lineTopY = (clip.y / lineHeight) * lineHeight + lineHeight - baselineOffset;
      lineTopY -= baselineOffset;

      firstLine = startLine;
      lastLine = endLine;
      baseline = lineTopY;
      
      // Draw lines that appear within the view display
      for ( int line = startLine; line <= endLine; line++ ) {
        String lineNumber = String.valueOf( line );
        int x = 15 + maxNumberWidth - fontMetrics.stringWidth( lineNumber );
        g.drawString( lineNumber, x, lineTopY );
        lineTopY += lineHeight;
      }

      ensureNumberWidth( endLine );

    } catch ( Throwable e ) {
      E.ShowExceptionDialog( "Exception in paintComponent() of AnswerZone :", e );
    }
  }


  //
  //(method)
  //
  // This method is called when the mouse is clicked on the ruler of "this" zone
  //
  final void handleLineClick( MouseEvent e ) {

    //determine which line is clicked
    int x = e.getX();
    int y = e.getY();
    int h = this.lineHeight > 0 ? this.lineHeight : 1;  //h : # of pixels per line
    int y0 = baseline - h; //y0 : top of the first painted line
    int clickedLine = (y - y0) / h + this.firstLine;

    if ( clickedLine > this.lastLine ) { //no line is clicked
      return;
    }

    if ( this.selectedLines == null || this.selectedLines.length != ( this.lineRange[1] - this.lineRange[0] + 1 ) )
      this.resetSelection();
    this.selectedLines[clickedLine - this.lineRange[0]] = !this.selectedLines[clickedLine - this.lineRange[0]];
    Graphics g = this.getGraphics();
  }

  //
  //(method)
  //
  // clears the selection of all lines
  //
  final void resetSelection() {
    this.selectedLines = null;
    this.selectedLines = new boolean[this.lineRange[1] - this.lineRange[0] + 1];
    for ( int i = 0; i < this.selectedLines.length; i++ ) {
      this.selectedLines[i] = false;
    }
  }

}
