package app.quiz;

import TELVETRO.E;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@SuppressWarnings("serial") 
final class AnswerZone extends JPanel {

  //fields
  private int fontSize = 12;
  private JScrollPane scrollPane = null; //holds the textarea
  JTextArea textArea = null;
  AnswerRuler ruler = null;              //line-number ruler shown in the row header
  public int[] rowRange = {0, 0};        //第一個元素為第一行的序號(seq), 第二個元素為最後一行的序號(seq)
  int lineCount = 0;                     //line count of the TextArea at construction time
  Date focusStart = null;                //start of the focus-stay time; null when no time is being counted
  private long focusStartMillis = 0;
  ItemListPanel owner = null;
  boolean editable = false;
  boolean focused = false;
  boolean locked = false;

  //constructor
  AnswerZone( ItemListPanel items, String answer, boolean editableFlag, ItemListPanel textSource, boolean lockFlag ) {
    locked = lockFlag;
    textArea = new JTextArea();
    textArea.setText(answer);
    editable = editableFlag;
    owner = textSource;

    this.setLayout(new BorderLayout());
    scrollPane = new JScrollPane();
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setAutoscrolls(true);
    scrollPane.setBorder(null);
    this.add(scrollPane, BorderLayout.CENTER);

    textArea.setBorder(null);
    textArea.setFont(new Font( "DialogInput", Font.PLAIN, 12 ));
    textArea.setTabSize(2);
    textArea.setLineWrap(false);
    textArea.setEditable(false);
    focusStart = null;
    textArea.setEditable(false);
    focusStart = null;
    textArea.setDragEnabled(false);
    textArea.setCaretColor(Color.GREEN);
    if (!editable)
      textArea.setBackground(new Color( 226, 226, 226 ));  //gray background when this zone is not editable
    textArea.addMouseListener(new EditDateMouseListener(this, items));
    textArea.addFocusListener(new AnswerFocusLossListener(this, items));
    textArea.addKeyListener(new AnswerKeyListener(this, items));

    lineCount = textArea.getLineCount();
    scrollPane.getViewport().add(textArea, null);

    ruler = new AnswerRuler(textArea, rowRange);
    ruler.ensureNumberWidth(9999);
    scrollPane.setRowHeaderView(ruler);

    //speed up the scrolling
    ( (JScrollPane)scrollPane ).getVerticalScrollBar().setUnitIncrement( 10 * scrollPane.getVerticalScrollBar().getUnitIncrement() );
  }

  public final int changeFontSize( int delta ) {
    fontSize = ( fontSize + delta ) > 1 ? fontSize + delta : 1;
    textArea.setFont( new Font( "DialogInput", Font.PLAIN, fontSize ) );
    return fontSize;
  }

  final String getText () { return textArea.getText(); }

  final int getLineCount () { return textArea.getLineCount(); }

  final void recordFocusTime() throws Exception {

    //if a focus start time is recorded and the owner's selected index is 5,
    //then add the time elapsed since then to "FocusStayTime" in database table "LatestAnsweringProgress"
    //else nothing
    if ( focusStart == null )
      return;
    
    if ( owner.selectedIndex != 5 )
      return;

    boolean isQueried = true;

    //read current accumulated stay-time on this textArea
    QueryResult rs = DB.executeQuery("" +
      "SELECT-TOP-1-FocusStayTime-FROM-LatestAnsweringProgress-WHERE-02/*/*/*/LearnerID/*/*/*/" + DB.getLearnerId() + "/*/*/*/PID/*/*/*/" + DB.getListener().getCurrentPid() + "/*/*/*/WeekNo/*/*/*/" + DB.getPhaseIndex());
    if ( !rs.next() ) {
      DB.closeResult(rs);
      throw new Exception("Cannot retrieve time from LatestAnsweringProgress[] when LearnerID = '" + DB.getLearnerId()
                          + "'       AND PID = " + DB.getListener().getCurrentPid()
                          + "        AND WeekNo = " + DB.getPhaseIndex());
    }

    int currentFocusStayTime = rs.getInt("FocusStayTime");
    DB.closeResult(rs);

    //update current stay time by UPDATE statement
    int newStayTime = (int) ( ( new Date() ).getTime() - focusStart.getTime() );
    
    //convert into seconds
    newStayTime /= 1000;
    
    newStayTime += currentFocusStayTime;

    String updateStatement =
      "  UPDATE LatestAnsweringProgress SET FocusStayTime = " + newStayTime
      + "  WHERE LearnerID = '" + DB.getLearnerId()
      + "'       AND PID = " + DB.getListener().getCurrentPid()
      + "        AND WeekNo = " + DB.getPhaseIndex();
    boolean isPostedToServer = true;
    DB.executeUpdate("" +
      "UPDATE-LatestAnsweringProgress-06/*/*/*/FocusStayTime/*/*/*/" + newStayTime + "/*/*/*/LearnerID/*/*/*/" + DB.getLearnerId() + "/*/*/*/PID/*/*/*/" + DB.getListener().getCurrentPid() + "/*/*/*/WeekNo/*/*/*/" + DB.getPhaseIndex());
  }

  final void resetFocusTime() { focusStartMillis = 0; focusStart = null; }

  final void setEditable( boolean isMine ) {

    if (isMine) { //not allowed
      E.ShowErrorDialog("'AnswerZone.SetEditable( true )' called! Who called it?");
      return;
    }

    textArea.setEditable(isMine);
    editable = isMine;
    focusStart = null;

    //white background when editable, gray otherwise
    if (editable)
      textArea.setBackground(Color.WHITE);
    else
      textArea.setBackground(new Color( 226, 226, 226 ));
  }

  final AnswerRuler getRuler() { return ruler; }

  final boolean isEditable() { return editable; }
}
