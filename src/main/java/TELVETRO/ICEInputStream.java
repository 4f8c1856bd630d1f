package TELVETRO;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

public class ICEInputStream {

  private BufferedReader    m_in = null;         // reads from the stdin, a specified file or a string
  private boolean           m_IsStdIn = false;   // true if the input is from the stdin,
                                                 // false if a file or a string
  private String            m_InputFileName = null;
  private String            m_InputString = null;             
  private String            m_inputLine= ""; // the current input line; it becomes null once UpdateInputLine()
                             // finds no more lines to read, i.e. when EOF has been reached
  
  private int               m_nextIndex = 0; // the next index that will be read as the upcoming input token
  private boolean           m_EOFbehindCurrentLine = false; // when this is true, both conditions are true:
                                                            // 1. the current input line is the last input line,
                                                            // 2. we met the EOF behind this current line.

  private boolean           m_StdinEOFencountered = false;   
                                                            //  We met EOF while reading from the stdin. 
                                                            //  This member is meaningful only when m_IsStdIn is true.
  private boolean           m_CurrentEolnCounts = false;      // true while the EOLN of the current line has not yet
                                                            // been returned as '\n'. When it is false and the current
                                                            // line is exhausted, the next input line is read instead.
  
  //------------------------------------------------------------------------
  // Reads from the stdin
  //------------------------------------------------------------------------
  public ICEInputStream() throws Throwable {
    // read from stdin
    m_in = new BufferedReader( new InputStreamReader(System.in));
    // m_inputLine starts as "" with m_CurrentEolnCounts false, so the first read of any kind pulls
    // in the first stdin line instead of returning '\n' or blocking in the constructor.
    m_IsStdIn = true;
    m_StdinEOFencountered = false;
    m_InputFileName = null;
    m_InputString = null;
  }

  //------------------------------------------------------------------------
  // Throws exception upon file open error or when the file has no lines
  //------------------------------------------------------------------------
  public ICEInputStream( String file ) throws Throwable {
    // read from a file
    m_in = new BufferedReader( new InputStreamReader( new FileInputStream(file)) );
    m_IsStdIn = false;
    m_InputFileName = file;
    m_InputString = null;
    // This throws when the file is empty, so after construction m_inputLine holds the first line
    // and is never null.
    try {
      UpdateInputLine( true );  // read the first line
    } catch( Throwable e ) {
      m_in.close();
      throw e;
    }
  }
  
  //------------------------------------------------------------------------
  // Throws exception upon file open error or when the source has no lines
  //------------------------------------------------------------------------
  public ICEInputStream( String str, boolean strAsInputSource ) throws Throwable {
    
    if( strAsInputSource ) {
      // m_InputString is the input source
      m_in = new BufferedReader( new StringReader( str ));
      m_InputFileName = null;
      m_InputString = str;
    } else {
      // str is a file name
      m_in = new BufferedReader( new InputStreamReader( new FileInputStream(str)) );
      m_InputFileName = str;
      m_InputString = null;
    }
    
    m_IsStdIn = false;
    
    // An empty string or an empty file has no first line, so this throws.
    try {
      UpdateInputLine( true );  // read the first line
    } catch( Throwable e ) {
      m_in.close();
      throw e;
    }
  }



  //----------------------------------------------------------------
  // Read in the next input line.
  // If upon return from this function, m_inputLine is null, it means that we have reached the
  // EOF, and that is what our caller expects.
  //
  // 1. The function will update m_EOFbehindCurrentLine accordingly;
  // 2. When throwExceptionUponEOF is true, new exception will be thrown if we have reached EOF,
  //    and that situation is not tolerable.
  // 3. Reset m_nextIndex to 0.
  // 4. Set m_CurrentEolnCounts to true.
  //----------------------------------------------------------------
  private void UpdateInputLine( boolean throwExceptionUponEOF ) throws Throwable {
    
    // This is the only place lines are read. Every path below resets m_nextIndex to 0 and
    // m_CurrentEolnCounts to true, even when the result is null.
    m_inputLine = m_in.readLine();
    
    if( m_inputLine == null ) {
      
      if( m_IsStdIn ) {
      
        // The first EOF on stdin yields a one-space line instead of null, so callers that call
        // m_inputLine.length() keep working. A second EOF leaves m_inputLine null.
        if( !m_StdinEOFencountered ) {
          
          // Meet EOF while reading the stdin for the first time (i.e. no EOF has ever been encountered).
          // We simulate the existence of a whitespace in place of the EOF.
          // Note that here, m_inputLine is not null so it is safe to use m_inputLine.length() elsewhere
          //
          m_inputLine = " ";
          m_StdinEOFencountered = true;
        }
        
      }
      
      // We met EOF
      m_EOFbehindCurrentLine = true;
      
    } else {
      m_EOFbehindCurrentLine = false;
      
      // This peek is skipped for stdin, since read() there would block until the next line is
      // typed. Stdin learns of EOF only when readLine() returns null.
      if( !m_IsStdIn ) {
        //
        // test whether we've reached EOF
        //
        m_in.mark( 2 );

        int nextCharValue = m_in.read();
        if( nextCharValue != -1 ) {
          // we've not reached EOF
          m_in.reset();
        } else {
          // we've reached EOF
          m_EOFbehindCurrentLine = true;
        }
      }
    }
    
    if( m_inputLine == null && throwExceptionUponEOF ) {
      // no more input lines to read from the input source;
      // technically we've reached EOF
      //
      if( m_IsStdIn ) {
        throw new Exception( "End-of-file reached when reading from standard input." );
      } else {
        if( m_InputFileName != null )
          throw new Exception( "End-of-file reached when reading from " +
                               m_InputFileName );
        else if( m_InputString != null )
          throw new Exception( "End-of-file reached when reading from " +
                               "the input string" );
        else
          throw new Exception( "End-of-file reached when reading from " +
                               "an unknown input source." );
      }          
    }
    
    // reset the next index where input should read
    m_CurrentEolnCounts = true;
    m_nextIndex = 0;
    
    return;
  }
  //----------------------------------------------------------------
  // STEP 1: Get the next token (actually substring) starting from m_nextIndex.
  // The result token is returned.
  //
  // STEP 2: Update m_nextIndex so that it points to the first char
  // after the token is just retrieved
  //
  // The function throws exception if the end of input source is reached and there is
  // no valid token to be returned.
  //----------------------------------------------------------------
  private String NextStrToken() throws Throwable {

    boolean found = false;
    boolean over = false;
    
    // prepare to find the next chunk
    for(;;) {
      // Only ' ' and '\t' separate tokens; other characters such as '\r' stay inside the token.
      // Example: the line "  12\tab" yields "12" and then "ab", leaving m_nextIndex at 7.
      if( m_nextIndex >= m_inputLine.length() ) {
        // either this is a blank line, or we've reached the end of the current line
        over = true;
      } else if( m_inputLine.charAt(m_nextIndex) == ' ' ||
                 m_inputLine.charAt(m_nextIndex) == '\t' ) {
        ++m_nextIndex;
      } else {
        found = true;
      }
      
      if( found || over ) break;
    }
    
    // UpdateInputLine(true) throws at EOF, so this loop ends only by returning a token or by an
    // exception. Blank lines are skipped until a token turns up.
    while( found || over ) {
      if( over ) {
        // we then need to read a new input line
        UpdateInputLine( true );
        over = false;
      }
      
      // if we've found the next chunk, extract it
      if( found ) {
        
        int startIndex = m_nextIndex;

        // find the end of this chunk
        boolean done = false;

        do {
          if( m_nextIndex >= m_inputLine.length() ) {
            // we've reached the end of the current line
            done = true;
          } else if( m_inputLine.charAt(m_nextIndex) == ' ' ||
                     m_inputLine.charAt(m_nextIndex)  == '\t' ) {
            // we've found the end of the chunk
            done = true;
          } else ++m_nextIndex;
        } while( !done );
          
        return m_inputLine.substring(startIndex, m_nextIndex );
        
      } else {
        // otherwise, find the next possible non-empty line
        
        do {
          if( m_nextIndex >= m_inputLine.length() ) {
            over = true;
          } else if( m_inputLine.charAt(m_nextIndex) == ' ' ||
                     m_inputLine.charAt(m_nextIndex) == '\t' ) {
            ++m_nextIndex;
          } else
            found = true;
            
          if( found || over ) break;
        } while( true );
      }
    }

    // Reached only if neither flag is set, which the loop above never allows.
    return ""; // unreachable statement
  }


  //--------------------------------------------------------------------------------
  // Skip any white characters (' ' and '\t') starting at m_nextIndex. When the
  // current line is exhausted, further lines are read, unless EOF had already
  // been reached when the function was called.
  //
  // This function will return true when a non-white character is found that
  // can be the beginning of the next valid token; m_nextIndex then points to it.
  // Otherwise this function will return false.
  //--------------------------------------------------------------------------------
  public boolean SeekNextValidString() throws Throwable {
    
    // This is taken once on entry. If EOF was already behind the exhausted line, no further line
    // is read and the method returns false.
    boolean EOFencountered = ( m_inputLine == null ||
                              
                               m_nextIndex >= m_inputLine.length() &&
                               m_EOFbehindCurrentLine
                             );

    if( m_inputLine == null ) return false;

    boolean found = false;
    boolean over = false;
    
    for(;;) {
      // prepare to find the next chunk
      for(;;) {
        if( m_nextIndex >= m_inputLine.length() ) {
          // either this is a blank line, or we've reached the end of the current line
          over = true;
        } else if( m_inputLine.charAt(m_nextIndex) == ' ' ||
                   m_inputLine.charAt(m_nextIndex) == '\t' ) {
          ++m_nextIndex;
        } else {
          found = true;
        }
        
        if( found || over ) break;
      }
      
      // A blank line that was just read resets over, so the outer loop keeps reading lines until
      // it finds a non-white character or m_inputLine becomes null.
      if( over && !EOFencountered ) {
        // we then need to read a new input line
        UpdateInputLine( false );
        if( m_inputLine != null )
          over = false;
      }
      
      if( found || over ) return found;
    }
  }

  //--------------------------------------------------------------------------------
  // returns true if the EOF is reached
  //--------------------------------------------------------------------------------
  public boolean AtEOF() throws Exception {
    
    return (
             m_inputLine == null ||
             m_nextIndex >= m_inputLine.length() && m_EOFbehindCurrentLine
           );
  }
  
  //--------------------------------------------------------------------------------
  // returns true if EOLN is reached
  //
  // MAKE SURE THAT WHEN THE FUNCTION IS CALLED, m_nextIndex <= m_inputLine.length() !!!
  //--------------------------------------------------------------------------------
  public boolean AtEOLN() throws Throwable {
    
    //
    // test if the current line has been exhausted (i.e. if EOLN is reached), and
    // try to read a new input line
    //
    if( m_inputLine == null ) return true;
    
    // Once the end of line has been consumed, move on to the next line. The answer then depends on
    // whether that line is blank, and m_inputLine becomes null at EOF.
    if( m_nextIndex >= m_inputLine.length() && !m_CurrentEolnCounts ) {
      UpdateInputLine( false ); // read the next line without throwing exception
    }
    
    if( m_inputLine == null ||
        m_nextIndex >= m_inputLine.length() ) {
      return true;
    }

    return false;

  }

  //--------------------------------------------------------------------------------
  // returns the rest of the current line, reading a new line first if the current
  // one is exhausted; throws exception if there are no more lines
  //--------------------------------------------------------------------------------
  public String ReadInputLine() throws Throwable {
    String str = "";
    
    // After ReadChar has returned '\n', m_nextIndex equals the length, so this reads a new line.
    // When the line end has not been consumed it does the same, so that pending '\n' is never
    // reported. A blank line that has just been read and not yet touched is returned as "".
    if( m_nextIndex >= m_inputLine.length() && !( m_nextIndex == 0 && m_CurrentEolnCounts ) ) {
      UpdateInputLine( true ); // read the next line and if no more lines, throw exception
    }

    str = m_inputLine.substring( m_nextIndex ); // up to EOLN, perhaps an empty string
    
    // set input line index to end of input line so that
    // ReadChar() won't return the char at the position indexed by m_nextIndex that
    // has been consumed by ReadInputLine()
    m_nextIndex = m_inputLine.length();
    // Clearing the flag makes the line end count as consumed, so a following ReadChar returns the
    // next line's first character, not '\n'.
    m_CurrentEolnCounts = false;
    
    return str;
  }
  
  //--------------------------------------------------------------------------------
  // stores the rest of the current line in inputLine; returns false at EOF
  //--------------------------------------------------------------------------------
  public boolean ReadInputLine( StringObj inputLine ) throws Throwable {
    
    if( m_inputLine == null ) {
      
      // only EOF can be reached; EOLN cannot
      inputLine.val = null;
      return false;
    }
    
    // This also runs at the end of a line whose EOLN has not been consumed, so the pending '\n' is
    // dropped and the next line is returned; a blank line just read and not yet touched is kept.
    if( m_nextIndex >= m_inputLine.length() && !( m_nextIndex == 0 && m_CurrentEolnCounts ) ) {
      UpdateInputLine( false ); // read the next line; don't throw exception
    }
    
    if( m_inputLine != null ) {
      inputLine.val = m_inputLine.substring( m_nextIndex ); // up to EOLN, perhaps an empty string
      
      // set input line index to end of input line so that
      // ReadChar() won't return the char at the position indexed by m_nextIndex that
      // has been consumed by ReadInputLine()
      m_nextIndex = m_inputLine.length();
      m_CurrentEolnCounts = false;
      
      return true;
      
    } else {
      inputLine.val = null;
      return false;
    }
    
  }


  //--------------------------------------------------------------------------------
  // returns the next string on the input stream, and advances by that string
  //--------------------------------------------------------------------------------
  public String ReadString() throws Throwable {
    return NextStrToken();
  }

  //--------------------------------------------------------------------------------
  // returns the next boolean on the input stream, and advances by that boolean
  //--------------------------------------------------------------------------------
  public boolean ReadBoolean() throws Throwable {

    boolean data = false;
    String str = "";

    str = NextStrToken();
    // The match ignores case, so "TRUE" and "False" are accepted. Any other token throws.
    if( str.equalsIgnoreCase( "false" ) )
      data = false;
    else if( str.equalsIgnoreCase( "true" ) )
      data = true;
    else
      throw new Exception( "Input string \"" + str + "\" is not a valid boolean." );

    return data;
  }

  //--------------------------------------------------------------------------------
  // This function reads the next character on the input stream, and advances by
  // that single character.
  //--------------------------------------------------------------------------------
  public char ReadChar() throws Throwable {
    
    // 0 is never returned by this method itself. ReadChar(CharObj) uses (char)0 to mean EOF.
    char ch = 0;  // valid chars begin from 1
    
    // ReadChar returns the line end once as '\n' and reads the next line only on the call after
    // that. Example: the line "ab" gives 'a', 'b', '\n', then the first character of the next
    // line.
    if( m_nextIndex >= m_inputLine.length() ) {
      
      if( !m_CurrentEolnCounts ) {
        UpdateInputLine( true ); // read next line; throw exception if there's no next line
      } else
        ;// m_CurrentEolnCounts is true, so when we're here,
         // EOLN must have been encountered; in this case, keep m_nextIndex
         // to return EOLN
    }

    // test if EOLN is indeed encountered
    if( m_nextIndex >= m_inputLine.length() ) {
      ch = '\n';
      
      // Clearing the flag marks this line end as consumed, so the next call reads a new line.
      m_CurrentEolnCounts = false;
    } else {
      ch = m_inputLine.charAt( m_nextIndex );
      m_nextIndex++;
    }

    return ch;
  }

  //--------------------------------------------------------------------------------
  // stores the next character on the input stream in charObj, and advances by that
  // character; returns false at EOF
  //--------------------------------------------------------------------------------
  public boolean ReadChar( CharObj charObj ) throws Throwable {
    
    if( m_inputLine == null ) {
      
      // only EOF can be reached; EOLN cannot
      charObj.val = (char)0;
      return false;
    }
    
    if( m_nextIndex >= m_inputLine.length() ) {
      
      if( !m_CurrentEolnCounts ) {
        UpdateInputLine( false ); // read next line; don't throw exception
      } else
        ;// m_CurrentEolnCounts is true, so when we're here,
         // EOLN must have been encountered; in this case, keep m_nextIndex
         // to return EOLN
    }

    // test if EOLN is indeed encountered
    if( m_inputLine != null ) {
      if( m_nextIndex >= m_inputLine.length() ) {
        charObj.val = '\n';
        
        m_CurrentEolnCounts = false;
      } else {
        charObj.val = m_inputLine.charAt( m_nextIndex );
        m_nextIndex++;
      }
      
      return true;
      
    } else {
      charObj.val = (char)0;
      return false;
    }
    
  }

  //--------------------------------------------------------------------------------
  // returns the next int on the input stream, and advances by that int
  //--------------------------------------------------------------------------------
  public int ReadInt() throws Throwable {

    int data = 0;
    String str = "";

    str = NextStrToken();
    // Integer.parseInt throws NumberFormatException for non-numeric tokens and for values outside
    // the int range, e.g. "2147483648".
    data = Integer.parseInt( str );

    return data;
  }

  //--------------------------------------------------------------------------------
  // returns the next long on the input stream, and advances by that long
  //--------------------------------------------------------------------------------
  public long ReadLong() throws Throwable {

    long data = 0;
    String str = "";

    str = NextStrToken();
    // Long.parseLong throws for tokens that are not numeric or that overflow a long.
    data = Long.parseLong( str );

    return data;
  }

  //--------------------------------------------------------------------------------
  // return the next float on the input stream, and advances by that float
  //--------------------------------------------------------------------------------
  public float ReadFloat() throws Throwable {

    float data = 0.0f;
    String str = "";

    str = NextStrToken();
    // Float.parseFloat also accepts forms such as "1e3", "NaN" and "Infinity", and a trailing 'f'
    // or 'd'.
    data = Float.parseFloat( str );

    return data;
  }

  //--------------------------------------------------------------------------------
  // return the next double on the input stream, and advances by that double
  //--------------------------------------------------------------------------------
  public double ReadDouble() throws Throwable {

    double data = 0.0;
    String str = "";

    str = NextStrToken();
    // Double.parseDouble accepts the same forms as Float.parseFloat.
    data = Double.parseDouble( str );

    return data;
  }

  //--------------------------------------------------------------------------------
  // Close the input stream.
  //--------------------------------------------------------------------------------
  public void close() throws Throwable {
    m_in.close();
  }

  //--------------------------------------------------------------------------------
  // If the object is about to be destroyed, notify the underlying system so
  // that the file can be closed properly.
  //--------------------------------------------------------------------------------
  @Override
  public void finalize() throws Throwable
  {
    // Stdin is left open so System.in stays usable for other readers. An explicit close() does
    // close it, though.
    if( m_in != null && !m_IsStdIn ) {
      m_in.close();
      m_in = null;
    }
    super.finalize();
  }

}
