/*
 * Reads mixed input from a string through ICEInputStream and checks each reader: numbers and words
 * as tokens, single characters either filled into a CharObj or returned, and whole lines either
 * filled into a StringObj or returned, including blank lines and the end-of-line and end-of-input
 * tests.
 */
package TELVETRO;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ICEInputStreamTest {

  @Test
  void readsTokensCharactersAndLinesFromAString() throws Throwable {
    ICEInputStream in = new ICEInputStream( "12 abc 3.5\nxy\nlast line\n", true );
    assertEquals( 12, in.ReadInt() );
    assertEquals( "abc", in.ReadString() );
    assertEquals( 3.5, in.ReadDouble() );
    CharObj c = new CharObj();
    assertTrue( in.ReadChar( c ) );
    // ReadDouble stops right after 3.5, so the next character read is the newline that ends the
    // first line.
    assertEquals( '\n', c.val );
    assertEquals( 'x', in.ReadChar() );
    assertEquals( "y", in.ReadInputLine() );
    StringObj line = new StringObj();
    assertTrue( in.ReadInputLine( line ) );
    assertEquals( "last line", line.val );
    assertTrue( in.AtEOF() );
  }

  @Test
  void keepsBlankLinesThatAreReadWhole() throws Throwable {
    ICEInputStream in = new ICEInputStream( "\nsecond\n\nfourth\n", true );
    assertEquals( "", in.ReadInputLine() );
    assertEquals( "second", in.ReadInputLine() );
    assertTrue( in.AtEOLN() );
    StringObj line = new StringObj();
    assertTrue( in.ReadInputLine( line ) );
    assertEquals( "", line.val );
    assertEquals( "fourth", in.ReadInputLine() );
  }
}
