/*
 * Holds a name, an index and a Vector of items that starts empty for each new instance.
 */
package app.quiz;

import java.util.Vector;

final class NamedList
{
  String name = null;
  int index = -1;
  Vector items = null;

  NamedList(String name, int index)
  {
    this.name = name;
    this.index = index;
    this.items = new Vector();
  }
}
