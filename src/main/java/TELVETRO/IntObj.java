package TELVETRO;

/** A mutable int holder, used as an out-parameter. */
public class IntObj {

  public int val;

  public IntObj() {
  }

  public IntObj( int val ) {
    this.val = val;
  }
}
