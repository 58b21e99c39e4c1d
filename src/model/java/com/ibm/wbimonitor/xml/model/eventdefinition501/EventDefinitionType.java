package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * An event definition: its name, the name of its parent event, its properties and its
 * extended data elements.
 */
public interface EventDefinitionType extends EObject {
	/**
	 * Returns the properties, a list of {@link PropertyType}.
	 */
	EList getProperty();

	/**
	 * Returns the extended data elements, a list of {@link ExtendedDataElementType}.
	 */
	EList getExtendedDataElement();

	String getName();

	void setName(String value);

	/**
	 * Returns the name of the parent event definition.
	 */
	String getParent();

	void setParent(String value);
}
