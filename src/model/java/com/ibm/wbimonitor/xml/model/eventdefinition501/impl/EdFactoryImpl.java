/*
 * Builds the objects of the event definition model and converts its data type values to and from
 * text. init returns the factory that the package registry holds for the namespace URI, and it
 * creates a new one only when none is found or the lookup fails. create switches on the EClass
 * classifier ID to the five create methods. createFromString and convertToString switch on the
 * data type ID. Any ID outside the handled cases ends in an IllegalArgumentException.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;

import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

/**
 * An implementation of the model Factory.
 */
public class EdFactoryImpl extends EFactoryImpl implements EdFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static EdFactory init() {
		// The registry lookup by eNS_URI comes first so that a factory already registered for the
		// package is reused.
		try {
			EdFactory theEdFactory = (EdFactory)EPackage.Registry.INSTANCE.getEFactory(EdPackage.eNS_URI);
			if (theEdFactory != null) {
				return theEdFactory;
			}
		}
		catch (Exception exception) {
			// A failed lookup is logged and not rethrown; control then falls through to a new
			// instance.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new EdFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public EdFactoryImpl() {
		super();
	}

	/**
	 * Only classifier IDs 0 to 4 are classes; a data type ID such as TYPE_TYPE (6) reaches the
	 * default branch and throws.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case EdPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case EdPackage.EVENT_DEFINITION_LIST_TYPE: return createEventDefinitionListType();
			case EdPackage.EVENT_DEFINITION_TYPE: return createEventDefinitionType();
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE: return createExtendedDataElementType();
			case EdPackage.PROPERTY_TYPE: return createPropertyType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * The two enum parsers throw on unknown text, while the cardinality parser accepts either the
	 * unbounded literal or a number.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case EdPackage.CARDINALITY_ATTRIBUTE_TYPE_MEMBER0:
				return createCardinalityAttributeTypeMember0FromString(eDataType, initialValue);
			case EdPackage.TYPE_TYPE:
				return createTypeTypeFromString(eDataType, initialValue);
			case EdPackage.CARDINALITY_ATTRIBUTE_TYPE:
				return createCardinalityAttributeTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Both enum types share one branch because their toString already returns the literal, for
	 * example "hexBinary"; null stays null.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case EdPackage.CARDINALITY_ATTRIBUTE_TYPE_MEMBER0:
			case EdPackage.TYPE_TYPE:
				return instanceValue == null ? null : instanceValue.toString();
			case EdPackage.CARDINALITY_ATTRIBUTE_TYPE:
				return convertCardinalityAttributeTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public EventDefinitionListType createEventDefinitionListType() {
		EventDefinitionListTypeImpl eventDefinitionListType = new EventDefinitionListTypeImpl();
		return eventDefinitionListType;
	}

	public EventDefinitionType createEventDefinitionType() {
		EventDefinitionTypeImpl eventDefinitionType = new EventDefinitionTypeImpl();
		return eventDefinitionType;
	}

	public ExtendedDataElementType createExtendedDataElementType() {
		ExtendedDataElementTypeImpl extendedDataElementType = new ExtendedDataElementTypeImpl();
		return extendedDataElementType;
	}

	public PropertyType createPropertyType() {
		PropertyTypeImpl propertyType = new PropertyTypeImpl();
		return propertyType;
	}

	/**
	 * Strict parsing: "unbounded" is the only accepted text, and anything else throws.
	 */
	public CardinalityAttributeTypeMember0 createCardinalityAttributeTypeMember0FromString(EDataType eDataType, String initialValue) {
		CardinalityAttributeTypeMember0 result = CardinalityAttributeTypeMember0.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Any text that is not one of the twenty literals throws, including a variant that differs
	 * only in case.
	 */
	public TypeType createTypeTypeFromString(EDataType eDataType, String initialValue) {
		TypeType result = TypeType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Converts the text of the cardinality union: the unbounded literal, else an Integer.
	 */
	public Object createCardinalityAttributeTypeFromString(EDataType eDataType, String initialValue) {
		// Null passes through without parsing.
		if (initialValue == null) return null;
		// The text is trimmed only for the literal test, so " unbounded " yields
		// UNBOUNDED_LITERAL.
		Object result = CardinalityAttributeTypeMember0.get(initialValue.trim());
		if (result != null) return result;
		// Any other text goes to the XML int conversion; for example, "5" becomes the Integer 5.
		return XMLTypeFactory.eINSTANCE.createIntObject(initialValue);
	}

	/**
	 * toString fits both members of the union: an Integer prints its digits and the literal prints
	 * "unbounded", so the result parses back through createCardinalityAttributeTypeFromString.
	 */
	public String convertCardinalityAttributeTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Returns the package this factory is linked to, cast to the model's package interface.
	 */
	public EdPackage getEdPackage() {
		return (EdPackage)getEPackage();
	}
}
