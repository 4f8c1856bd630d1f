/*
 * Holds a list's items and its selected TypeDescriptor, both starting as null.
 */
package app.quiz;

import java.util.Vector;

final class ListState
{
	Vector items=null;
	TypeDescriptor selection=null;
}
