package app.quiz;

/**
 * Pairs a display label with the ListItem it refers to. Both fields are mutable.
 */
final class KeyedValue {
	String label;
	ListItem target;
	
	KeyedValue(String label, ListItem target) {
		this.label = label;
		this.target = target;
	}
}
