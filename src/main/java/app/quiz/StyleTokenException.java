package app.quiz;

/**
 * Thrown by StyleChecker when the learner's code can't be cut into tokens (a character CAL does
 * not accept, or a literal or comment without its end). The message starts with the line and
 * column.
 */
final class StyleTokenException extends RuntimeException {

	StyleTokenException(String string) {
		super(string);
	}
}
