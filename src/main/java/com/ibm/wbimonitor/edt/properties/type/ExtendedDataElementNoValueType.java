package com.ibm.wbimonitor.edt.properties.type;

/**
 * Marker type that EDTTypeMapper gives an extended data element of type noValue, so that the
 * Properties view shows no default value section for it.
 */
public interface ExtendedDataElementNoValueType {
}
