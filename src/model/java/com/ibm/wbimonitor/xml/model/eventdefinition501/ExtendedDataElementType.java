package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * An extended data element of an event definition; elements of type
 * {@link TypeType#NO_VALUE_LITERAL} may hold nested extended data elements.
 */
public interface ExtendedDataElementType extends EObject {
	/**
	 * Returns the default values, a list of String.
	 */
	EList getDefaultValue();

	byte[] getDefaultHexValue();

	void setDefaultHexValue(byte[] value);

	/**
	 * Returns the nested extended data elements, a list of {@link ExtendedDataElementType}.
	 */
	EList getExtendedDataElement();

	String getName();

	void setName(String value);

	TypeType getType();

	void setType(TypeType value);

	void unsetType();

	boolean isSetType();

	/**
	 * Returns the minimum occurrence: an Integer or {@link CardinalityAttributeTypeMember0#UNBOUNDED_LITERAL}.
	 */
	Object getMinOccurs();

	void setMinOccurs(Object value);

	void unsetMinOccurs();

	boolean isSetMinOccurs();

	/**
	 * Returns the maximum occurrence: an Integer or {@link CardinalityAttributeTypeMember0#UNBOUNDED_LITERAL}.
	 */
	Object getMaxOccurs();

	void setMaxOccurs(Object value);

	void unsetMaxOccurs();

	boolean isSetMaxOccurs();
}
