/*
 * A mutable line, column and text, starting at 0, 0 and null.
 */
package app.quiz;

final class Position
{
	int line = 0;
	int column = 0;
	String text = null;
}
