package app.quiz;

/**
 * Thrown by StyleChecker when the learner's code can't be parsed or declares something the type
 * tables refuse. The message starts with the line and column of the token concerned.
 */
final class StyleParseException extends RuntimeException {

	StyleParseException(String string) {
		super(string);
	}
}
