package com.ibm.wbimonitor.edt.properties.type;

/**
 * Marker type that EDTTypeMapper gives an extended data element of an array type, so that the
 * Properties view shows the sections for a list of default values.
 */
public interface ExtendedDataElementArrayType {
}
