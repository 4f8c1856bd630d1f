/*
 * A checked exception carrying an optional message.
 */
package app.quiz;

final class DbException extends Exception {

	DbException() {
	}

	DbException(String string) {
		super(string);
	}
}
