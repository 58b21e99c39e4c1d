package com.ibm.wbimonitor.edt.model.utils;

import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

/**
 * Keys that identify properties and data elements among their siblings and in parent events.
 */
public class StringUtils {

	/**
	 * @return the key of a property: its name
	 */
	public static String constructKey(PropertyType property) {
		return property.getName();
	}

	/**
	 * @return the key of a data element: its name and its type
	 */
	public static String constructKey(ExtendedDataElementType data) {
		return data.getName() + ":" + data.getType(); //$NON-NLS-1$
	}
}
