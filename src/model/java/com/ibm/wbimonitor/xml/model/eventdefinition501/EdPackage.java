/*
 * Numbers every classifier and feature of the event definition model and declares the accessors
 * for their meta objects. Classifier IDs 0 to 4 name the five classes that EdFactoryImpl.create
 * builds. IDs 5 to 7 name the two enums and the cardinality data type that its createFromString
 * and convertToString handle. Feature IDs restart at 0 within each class and serve as the case
 * labels of the reflective switches, as in DocumentRootImpl.eGet, eSet, eUnset, eIsSet and
 * eInverseRemove.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The Package for the event definition model. It contains accessors for the meta objects
 * that represent each class, each feature of each class, each enum and each data type.
 * The XML names of the meta objects follow the schema model/eventdefinition5_0_1.xsd.
 * @see com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory
 */
public interface EdPackage extends EPackage {
	/**
	 * The package name.
	 */
	String eNAME = "eventdefinition501";

	/**
	 * The package namespace URI, the target namespace of the schema.
	 */
	String eNS_URI = "http://www.ibm.com/wbimonitor/eventdefinition/5.0.1";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "ed";

	/**
	 * The singleton instance of the package.
	 */
	EdPackage eINSTANCE = com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EdPackageImpl.init();

	/**
	 * Each class block gives its classifier ID, then one ID per feature in order, then a feature
	 * count equal to the number of feature IDs; DocumentRoot has four features, so its count is 4.
	 */
	int DOCUMENT_ROOT = 0;
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	int DOCUMENT_ROOT__EVENT_DEFINITION_LIST = 3;
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	int EVENT_DEFINITION_LIST_TYPE = 1;
	int EVENT_DEFINITION_LIST_TYPE__EVENT_DEFINITION = 0;
	int EVENT_DEFINITION_LIST_TYPE_FEATURE_COUNT = 1;

	int EVENT_DEFINITION_TYPE = 2;
	int EVENT_DEFINITION_TYPE__PROPERTY = 0;
	int EVENT_DEFINITION_TYPE__EXTENDED_DATA_ELEMENT = 1;
	int EVENT_DEFINITION_TYPE__NAME = 2;
	int EVENT_DEFINITION_TYPE__PARENT = 3;
	int EVENT_DEFINITION_TYPE_FEATURE_COUNT = 4;

	/**
	 * The default value and default hex value are IDs 0 and 1 and the nested elements are 2,
	 * followed by the attributes name, type, minOccurs and maxOccurs as 3 to 6, which gives a
	 * count of 7.
	 */
	int EXTENDED_DATA_ELEMENT_TYPE = 3;
	int EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_VALUE = 0;
	int EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_HEX_VALUE = 1;
	int EXTENDED_DATA_ELEMENT_TYPE__EXTENDED_DATA_ELEMENT = 2;
	int EXTENDED_DATA_ELEMENT_TYPE__NAME = 3;
	int EXTENDED_DATA_ELEMENT_TYPE__TYPE = 4;
	int EXTENDED_DATA_ELEMENT_TYPE__MIN_OCCURS = 5;
	int EXTENDED_DATA_ELEMENT_TYPE__MAX_OCCURS = 6;
	int EXTENDED_DATA_ELEMENT_TYPE_FEATURE_COUNT = 7;

	int PROPERTY_TYPE = 4;
	int PROPERTY_TYPE__PERMITTED_VALUE = 0;
	int PROPERTY_TYPE__NAME = 1;
	int PROPERTY_TYPE__PATH = 2;
	int PROPERTY_TYPE__REQUIRED = 3;
	int PROPERTY_TYPE__DEFAULT_VALUE = 4;
	int PROPERTY_TYPE__MIN_VALUE = 5;
	int PROPERTY_TYPE__MAX_VALUE = 6;
	int PROPERTY_TYPE_FEATURE_COUNT = 7;

	/**
	 * Data type IDs continue the classifier numbering after PROPERTY_TYPE at 4, so passing one of
	 * them to EdFactoryImpl.create reaches its default branch and throws.
	 */
	int CARDINALITY_ATTRIBUTE_TYPE_MEMBER0 = 5;
	int TYPE_TYPE = 6;
	int CARDINALITY_ATTRIBUTE_TYPE = 7;

	EClass getDocumentRoot();
	EAttribute getDocumentRoot_Mixed();
	EReference getDocumentRoot_XMLNSPrefixMap();
	EReference getDocumentRoot_XSISchemaLocation();
	EReference getDocumentRoot_EventDefinitionList();

	EClass getEventDefinitionListType();
	EReference getEventDefinitionListType_EventDefinition();

	EClass getEventDefinitionType();
	EReference getEventDefinitionType_Property();
	EReference getEventDefinitionType_ExtendedDataElement();
	EAttribute getEventDefinitionType_Name();
	EAttribute getEventDefinitionType_Parent();

	EClass getExtendedDataElementType();
	EAttribute getExtendedDataElementType_DefaultValue();
	EAttribute getExtendedDataElementType_DefaultHexValue();
	EReference getExtendedDataElementType_ExtendedDataElement();
	EAttribute getExtendedDataElementType_Name();
	EAttribute getExtendedDataElementType_Type();
	EAttribute getExtendedDataElementType_MinOccurs();
	EAttribute getExtendedDataElementType_MaxOccurs();

	EClass getPropertyType();
	EAttribute getPropertyType_PermittedValue();
	EAttribute getPropertyType_Name();
	EAttribute getPropertyType_Path();
	EAttribute getPropertyType_Required();
	EAttribute getPropertyType_DefaultValue();
	EAttribute getPropertyType_MinValue();
	EAttribute getPropertyType_MaxValue();

	/**
	 * Two of the data types are enums backed by CardinalityAttributeTypeMember0 and TypeType. The
	 * cardinality type holds either an Integer or the unbounded literal, as built by
	 * EdFactoryImpl.createCardinalityAttributeTypeFromString.
	 */
	EEnum getCardinalityAttributeTypeMember0();
	EEnum getTypeType();
	EDataType getCardinalityAttributeType();

	EdFactory getEdFactory();
}
