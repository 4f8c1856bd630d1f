package app.quiz;

/**
 * Pairs a display label with the TypeDescriptor it refers to. Both fields are mutable.
 */
final class KeyedValue {
	String label;
	TypeDescriptor target;
	
	KeyedValue(String label, TypeDescriptor target) {
		this.label = label;
		this.target = target;
	}
}
