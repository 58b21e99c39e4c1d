package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The text member of the cardinality union: the literal <code>unbounded</code>, whose value
 * is -1. The other member of the union is a non-negative Integer.
 * @see com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage#getCardinalityAttributeTypeMember0()
 */
public final class CardinalityAttributeTypeMember0 extends AbstractEnumerator {
	public static final int UNBOUNDED = -1;

	public static final CardinalityAttributeTypeMember0 UNBOUNDED_LITERAL = new CardinalityAttributeTypeMember0(UNBOUNDED, "unbounded", "unbounded");

	/**
	 * Returns the literal with the specified literal text, or null.
	 */
	public static CardinalityAttributeTypeMember0 get(String literal) {
		return UNBOUNDED_LITERAL.toString().equals(literal) ? UNBOUNDED_LITERAL : null;
	}

	/**
	 * Returns the literal with the specified integer value, or null.
	 */
	public static CardinalityAttributeTypeMember0 get(int value) {
		return value == UNBOUNDED ? UNBOUNDED_LITERAL : null;
	}

	private CardinalityAttributeTypeMember0(int value, String name, String literal) {
		super(value, name, literal);
	}

	/**
	 * Keeps the literal unique when it is deserialized.
	 */
	private Object readResolve() {
		return get(getValue());
	}
}
