package app.quiz;

final class ItemRef {

  //fields
  ListItem target = null;
  String name = null;
  
  //constructor
  ItemRef( boolean ib, ListItem anode, String qid, boolean sp ) { target = anode; name = qid; }
  
}
