package TELVETRO;

/** A mutable String holder, used as an out-parameter. */
public class StringObj {

  public String val;

  public StringObj() {
  }
}
