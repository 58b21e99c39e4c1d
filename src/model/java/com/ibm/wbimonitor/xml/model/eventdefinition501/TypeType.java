/*
 * Defines the twenty fixed enumerators for the type of an extended data element and maps each one
 * to and from its int value and its literal text. The int constants are also indexes into
 * VALUES_ARRAY, so get(int) is a direct array lookup while get(String) scans the array.
 * EdFactoryImpl parses type text with get(String) and writes it back with toString.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The type of an extended data element: 0 is no value (a group of nested elements), 1 to 9
 * the scalar types, 10 to 18 their array forms and 19 hexBinary.
 * @see com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage#getTypeType()
 */
public final class TypeType extends AbstractEnumerator {
	/**
	 * The values run without gaps from 0 to 19, so each one equals the index of its enumerator in
	 * VALUES_ARRAY.
	 */
	public static final int NO_VALUE = 0;
	public static final int BYTE = 1;
	public static final int SHORT = 2;
	public static final int INT = 3;
	public static final int LONG = 4;
	public static final int FLOAT = 5;
	public static final int DOUBLE = 6;
	public static final int STRING = 7;
	public static final int DATE_TIME = 8;
	public static final int BOOLEAN = 9;
	public static final int BYTE_ARRAY = 10;
	public static final int SHORT_ARRAY = 11;
	public static final int INT_ARRAY = 12;
	public static final int LONG_ARRAY = 13;
	public static final int FLOAT_ARRAY = 14;
	public static final int DOUBLE_ARRAY = 15;
	public static final int STRING_ARRAY = 16;
	public static final int DATE_TIME_ARRAY = 17;
	public static final int BOOLEAN_ARRAY = 18;
	public static final int HEX_BINARY = 19;

	/**
	 * Each enumerator's name and literal are the same text, and AbstractEnumerator.toString
	 * returns the literal, so this is the text that get(String) matches and EdFactoryImpl writes
	 * out.
	 */
	public static final TypeType NO_VALUE_LITERAL = new TypeType(NO_VALUE, "noValue", "noValue");
	public static final TypeType BYTE_LITERAL = new TypeType(BYTE, "byte", "byte");
	public static final TypeType SHORT_LITERAL = new TypeType(SHORT, "short", "short");
	public static final TypeType INT_LITERAL = new TypeType(INT, "int", "int");
	public static final TypeType LONG_LITERAL = new TypeType(LONG, "long", "long");
	public static final TypeType FLOAT_LITERAL = new TypeType(FLOAT, "float", "float");
	public static final TypeType DOUBLE_LITERAL = new TypeType(DOUBLE, "double", "double");
	public static final TypeType STRING_LITERAL = new TypeType(STRING, "string", "string");
	public static final TypeType DATE_TIME_LITERAL = new TypeType(DATE_TIME, "dateTime", "dateTime");
	public static final TypeType BOOLEAN_LITERAL = new TypeType(BOOLEAN, "boolean", "boolean");
	public static final TypeType BYTE_ARRAY_LITERAL = new TypeType(BYTE_ARRAY, "byteArray", "byteArray");
	public static final TypeType SHORT_ARRAY_LITERAL = new TypeType(SHORT_ARRAY, "shortArray", "shortArray");
	public static final TypeType INT_ARRAY_LITERAL = new TypeType(INT_ARRAY, "intArray", "intArray");
	public static final TypeType LONG_ARRAY_LITERAL = new TypeType(LONG_ARRAY, "longArray", "longArray");
	public static final TypeType FLOAT_ARRAY_LITERAL = new TypeType(FLOAT_ARRAY, "floatArray", "floatArray");
	public static final TypeType DOUBLE_ARRAY_LITERAL = new TypeType(DOUBLE_ARRAY, "doubleArray", "doubleArray");
	public static final TypeType STRING_ARRAY_LITERAL = new TypeType(STRING_ARRAY, "stringArray", "stringArray");
	public static final TypeType DATE_TIME_ARRAY_LITERAL = new TypeType(DATE_TIME_ARRAY, "dateTimeArray", "dateTimeArray");
	public static final TypeType BOOLEAN_ARRAY_LITERAL = new TypeType(BOOLEAN_ARRAY, "booleanArray", "booleanArray");
	public static final TypeType HEX_BINARY_LITERAL = new TypeType(HEX_BINARY, "hexBinary", "hexBinary");

	/**
	 * The order must match the int values: the element at index 7 must be STRING_LITERAL, or
	 * get(int) returns the wrong enumerator.
	 */
	private static final TypeType[] VALUES_ARRAY = new TypeType[] {
		NO_VALUE_LITERAL,
		BYTE_LITERAL,
		SHORT_LITERAL,
		INT_LITERAL,
		LONG_LITERAL,
		FLOAT_LITERAL,
		DOUBLE_LITERAL,
		STRING_LITERAL,
		DATE_TIME_LITERAL,
		BOOLEAN_LITERAL,
		BYTE_ARRAY_LITERAL,
		SHORT_ARRAY_LITERAL,
		INT_ARRAY_LITERAL,
		LONG_ARRAY_LITERAL,
		FLOAT_ARRAY_LITERAL,
		DOUBLE_ARRAY_LITERAL,
		STRING_ARRAY_LITERAL,
		DATE_TIME_ARRAY_LITERAL,
		BOOLEAN_ARRAY_LITERAL,
		HEX_BINARY_LITERAL
	};

	/**
	 * Returns the literal with the specified literal text, or null.
	 */
	public static TypeType get(String literal) {
		// Linear scan with an exact, case-sensitive comparison: "dateTime" returns
		// DATE_TIME_LITERAL, while "DateTime" or " dateTime" runs through all twenty entries and
		// yields null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			TypeType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the specified integer value, or null.
	 */
	public static TypeType get(int value) {
		// The bounds check comes before the array access: 19 gives HEX_BINARY_LITERAL, while -1 or
		// 20 give null rather than an ArrayIndexOutOfBoundsException.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	/**
	 * Private, so the twenty constants above are the only instances and enumerators can be
	 * compared with ==.
	 */
	private TypeType(int value, String name, String literal) {
		super(value, name, literal);
	}

	/**
	 * Keeps the literals unique when they are deserialized.
	 */
	private Object readResolve() {
		// Swaps a deserialized copy for the constant with the same int value by looking it up with
		// get(int).
		return get(getValue());
	}
}
