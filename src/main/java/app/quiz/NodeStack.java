/*
 * A last-in, first-out stack of ViewState objects, each push wrapping the given Position in a new
 * ViewState. items starts null, so clear() must run before any other call. Index 0 of getAt is the
 * bottom; an empty stack makes peek return null and pop throw.
 */
package app.quiz;

import java.util.Vector;

final class NodeStack {

  //fields
  private Vector items = null;

  final void clear() { items = new Vector(); }

  final void push( Position t ) { items.add( new ViewState( t ) ); }

  final ViewState pop() { return (ViewState) items.remove( items.size() - 1 ); }

  final ViewState peek() { if ( items.isEmpty() ) return null; else return (ViewState) items.get( items.size() - 1 ); }

  final int topIndex() { return items.size() - 1; }

  /**
   * Valid indexes run from 0 to topIndex(); an empty stack has topIndex -1, so every index is
   * rejected.
   */
  final ViewState getAt( int nth ) throws Exception {
    if ( nth > this.topIndex() || nth < 0 )
      throw new Exception( "nth is " + nth + "when index-of-top is " + this.topIndex() );
    return (ViewState) items.get( nth );
  }
}
