package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A property of an event definition.
 */
public interface PropertyType extends EObject {
	/**
	 * Returns the permitted values, a list of String.
	 */
	EList getPermittedValue();

	String getName();

	void setName(String value);

	String getPath();

	void setPath(String value);

	boolean isRequired();

	void setRequired(boolean value);

	void unsetRequired();

	boolean isSetRequired();

	String getDefaultValue();

	void setDefaultValue(String value);

	String getMinValue();

	void setMinValue(String value);

	String getMaxValue();

	void setMaxValue(String value);
}
