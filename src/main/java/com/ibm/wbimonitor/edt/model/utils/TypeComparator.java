package com.ibm.wbimonitor.edt.model.utils;

import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

import java.util.Comparator;

/**
 * Orders data element types by their names.
 */
public class TypeComparator implements Comparator<TypeType> {

	public int compare(TypeType type1, TypeType type2) {
		return type1.getName().compareTo(type2.getName());
	}
}
