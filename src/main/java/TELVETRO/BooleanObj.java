package TELVETRO;

/** A mutable boolean holder, used as an out-parameter. */
public class BooleanObj {

  public boolean val;

  public BooleanObj() {
  }

  public BooleanObj( boolean val ) {
    this.val = val;
  }
}
