package TELVETRO;

/** A mutable char holder, used as an out-parameter. */
public class CharObj {

  public char val;

  public CharObj() {
  }
}
