/*
 * Mutable parse settings, defaulting to index -1, errorLimit 101, level 1 and mode 0.
 */
package app.quiz;

final class ParseOptions
{
	int index = -1;

	boolean verbose = false;

	boolean strict = false;

	boolean showWarnings = true;

	int errorLimit = 101;

	int level = 1;

	int mode = 0;

	String label = "";

	boolean visible = true;

	boolean editable = true;
}
