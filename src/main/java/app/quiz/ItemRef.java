/*
 * Pairs a TypeDescriptor with a name; both boolean constructor arguments are ignored.
 */
package app.quiz;

final class ItemRef {

  //fields
  TypeDescriptor target = null;
  String name = null;
  
  //constructor
  ItemRef( boolean ib, TypeDescriptor anode, String qid, boolean sp ) { target = anode; name = qid; }
  
}
