/*
 * Holds a mutable row and column of ints with no range checks.
 */
package app.quiz;

final class IntPair {

	int row, column;

	IntPair(int row, int column) {
		this.row = row;
		this.column = column;
	}
}
