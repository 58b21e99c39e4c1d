/*
 * Builds the Ecore metamodel for event definition documents in code and publishes it as a
 * singleton. init() reuses a registered instance or constructs one, then runs
 * createPackageContents to allocate the classes, features, enums and data type. It then runs
 * initializePackageContents to give them names, types, bounds and flags and to attach
 * ExtendedMetaData annotations that map each one to its XML name and kind. Finally it registers a
 * validator descriptor, freezes the package and puts it in the global package registry under its
 * namespace URI. Feature getters find each feature by its position in its class's feature list, so
 * they depend on the creation order.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.util.EdValidator;

/**
 * An implementation of the model Package. The meta objects are built in code; their
 * ExtendedMetaData annotations carry the XML names of model/eventdefinition5_0_1.xsd.
 */
public class EdPackageImpl extends EPackageImpl implements EdPackage {
	/**
	 * Only createPackageContents assigns these meta objects. Until it runs they are null and the
	 * feature getters below would throw a NullPointerException; init() runs it before registering
	 * the package.
	 */
	private EClass documentRootEClass = null;
	private EClass eventDefinitionListTypeEClass = null;
	private EClass eventDefinitionTypeEClass = null;
	private EClass extendedDataElementTypeEClass = null;
	private EClass propertyTypeEClass = null;
	/**
	 * Two enums and one data type; the data type is the union of the first enum and an int, as its
	 * memberTypes annotation states.
	 */
	private EEnum cardinalityAttributeTypeMember0EEnum = null;
	private EEnum typeTypeEEnum = null;
	private EDataType cardinalityAttributeTypeEDataType = null;

	/**
	 * Creates the package instance; use {@link EdPackage#eINSTANCE} to get it.
	 */
	private EdPackageImpl() {
		// The factory handed to the superclass can still be null here, so init() checks
		// getEFactoryInstance() afterwards and installs one if needed.
		super(eNS_URI, EdFactory.eINSTANCE);
	}

	/**
	 * This flag is shared by all instances and set before the contents are built, so a second or
	 * nested init() call takes the early return instead of building again. That return reads the
	 * global registry, which init() writes only as its last step, so a nested call made during
	 * building may not find this instance there.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guard for createPackageContents, so repeated calls keep the meta objects and
	 * feature positions made on the first call.
	 */
	private boolean isCreated = false;

	/**
	 * Per-instance guard for initializePackageContents; without it a second call would run
	 * addEEnumLiteral and addAnnotation again on the same objects.
	 */
	private boolean isInitialized = false;

	/**
	 * Creates, registers and initializes the Package for this model, and for any others upon
	 * which it depends. Simple dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.
	 */
	public static EdPackage init() {
		// Repeat calls return the registered package, not a local instance; the cast expects the
		// registry to hold an EdPackage under this namespace URI.
		if (isInited) return (EdPackage)EPackage.Registry.INSTANCE.getEPackage(EdPackage.eNS_URI);

		// Registry.get returns the raw entry, which may be a descriptor rather than a package;
		// only an EdPackageImpl already registered there is reused, and any other entry leads to a
		// fresh instance.
		Object registeredPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		EdPackageImpl theEdPackage = (EdPackageImpl)(registeredPackage instanceof EdPackageImpl ? registeredPackage : new EdPackageImpl());

		// Set before building so that code reached during creation which calls init() again
		// returns early instead of recursing.
		isInited = true;

		// When EdFactory is initialized first, it asks the registry for this package while its own
		// instance is still null; the package then creates the factory that EdFactory.eINSTANCE gets.
		if (theEdPackage.getEFactoryInstance() == null) {
			theEdPackage.setEFactoryInstance(new EdFactoryImpl());
		}

		// Touching XMLTypePackage.eINSTANCE makes that package initialize and register itself. The
		// registry lookup in initializePackageContents then finds it for the string, boolean and
		// hexBinary types.
		XMLTypePackage.eINSTANCE.eClass();

		// Creation must come before initialization, because initializePackageContents reaches
		// every feature through getters that index into the lists filled here.
		theEdPackage.createPackageContents();
		theEdPackage.initializePackageContents();

		// The descriptor reads EdValidator.INSTANCE only when a validator is asked for through the
		// EValidator registry.
		EValidator.Registry.INSTANCE.put(theEdPackage, new EValidator.Descriptor() {
			public EValidator getEValidator() {
				return EdValidator.INSTANCE;
			}
		});

		// Freezing follows the last change to the meta objects. It sits after validator
		// registration and before the package is published in the registry.
		theEdPackage.freeze();

		// Publishing under the namespace URI lets EPackage lookups, and the early return of later
		// init() calls, resolve to this instance.
		EPackage.Registry.INSTANCE.put(EdPackage.eNS_URI, theEdPackage);
		return theEdPackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Index 0 is the position of the first create call for this class in createPackageContents.
	 * Every getter's index follows that call order, so reordering those calls changes which
	 * feature each getter returns, and its cast can then fail.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The fourth feature created for the document root; its annotation maps it to the
	 * eventDefinitionList element.
	 */
	public EReference getDocumentRoot_EventDefinitionList() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getEventDefinitionListType() {
		return eventDefinitionListTypeEClass;
	}

	public EReference getEventDefinitionListType_EventDefinition() {
		return (EReference)eventDefinitionListTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getEventDefinitionType() {
		return eventDefinitionTypeEClass;
	}

	public EReference getEventDefinitionType_Property() {
		return (EReference)eventDefinitionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getEventDefinitionType_ExtendedDataElement() {
		return (EReference)eventDefinitionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Positions 2 and 3, because the two references were created before the name and parent
	 * attributes.
	 */
	public EAttribute getEventDefinitionType_Name() {
		return (EAttribute)eventDefinitionTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEventDefinitionType_Parent() {
		return (EAttribute)eventDefinitionTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getExtendedDataElementType() {
		return extendedDataElementTypeEClass;
	}

	public EAttribute getExtendedDataElementType_DefaultValue() {
		return (EAttribute)extendedDataElementTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getExtendedDataElementType_DefaultHexValue() {
		return (EAttribute)extendedDataElementTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The recursive reference sits at position 2, between the hex value and the name attribute.
	 * This follows the create order rather than grouping references and attributes.
	 */
	public EReference getExtendedDataElementType_ExtendedDataElement() {
		return (EReference)extendedDataElementTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getExtendedDataElementType_Name() {
		return (EAttribute)extendedDataElementTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getExtendedDataElementType_Type() {
		return (EAttribute)extendedDataElementTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getExtendedDataElementType_MinOccurs() {
		return (EAttribute)extendedDataElementTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getExtendedDataElementType_MaxOccurs() {
		return (EAttribute)extendedDataElementTypeEClass.getEStructuralFeatures().get(6);
	}

	public EClass getPropertyType() {
		return propertyTypeEClass;
	}

	/**
	 * PropertyType has only attributes, seven of them at positions 0 to 6.
	 */
	public EAttribute getPropertyType_PermittedValue() {
		return (EAttribute)propertyTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPropertyType_Name() {
		return (EAttribute)propertyTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPropertyType_Path() {
		return (EAttribute)propertyTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPropertyType_Required() {
		return (EAttribute)propertyTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPropertyType_DefaultValue() {
		return (EAttribute)propertyTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPropertyType_MinValue() {
		return (EAttribute)propertyTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getPropertyType_MaxValue() {
		return (EAttribute)propertyTypeEClass.getEStructuralFeatures().get(6);
	}

	public EEnum getCardinalityAttributeTypeMember0() {
		return cardinalityAttributeTypeMember0EEnum;
	}

	public EEnum getTypeType() {
		return typeTypeEEnum;
	}

	public EDataType getCardinalityAttributeType() {
		return cardinalityAttributeTypeEDataType;
	}

	/**
	 * The cast applies to the factory set at construction or installed by init(); when init() had
	 * to create it, it is an EdFactoryImpl.
	 */
	public EdFactory getEdFactory() {
		return (EdFactory)getEFactoryInstance();
	}

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no
	 * affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Each class is created with its features in a fixed order, and that order defines the
		// positions the getters above use. DOCUMENT_ROOT and the other constants are class and
		// feature IDs declared on EdPackage.
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__EVENT_DEFINITION_LIST);

		eventDefinitionListTypeEClass = createEClass(EVENT_DEFINITION_LIST_TYPE);
		createEReference(eventDefinitionListTypeEClass, EVENT_DEFINITION_LIST_TYPE__EVENT_DEFINITION);

		eventDefinitionTypeEClass = createEClass(EVENT_DEFINITION_TYPE);
		createEReference(eventDefinitionTypeEClass, EVENT_DEFINITION_TYPE__PROPERTY);
		createEReference(eventDefinitionTypeEClass, EVENT_DEFINITION_TYPE__EXTENDED_DATA_ELEMENT);
		createEAttribute(eventDefinitionTypeEClass, EVENT_DEFINITION_TYPE__NAME);
		createEAttribute(eventDefinitionTypeEClass, EVENT_DEFINITION_TYPE__PARENT);

		extendedDataElementTypeEClass = createEClass(EXTENDED_DATA_ELEMENT_TYPE);
		createEAttribute(extendedDataElementTypeEClass, EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_VALUE);
		createEAttribute(extendedDataElementTypeEClass, EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_HEX_VALUE);
		createEReference(extendedDataElementTypeEClass, EXTENDED_DATA_ELEMENT_TYPE__EXTENDED_DATA_ELEMENT);
		createEAttribute(extendedDataElementTypeEClass, EXTENDED_DATA_ELEMENT_TYPE__NAME);
		createEAttribute(extendedDataElementTypeEClass, EXTENDED_DATA_ELEMENT_TYPE__TYPE);
		createEAttribute(extendedDataElementTypeEClass, EXTENDED_DATA_ELEMENT_TYPE__MIN_OCCURS);
		createEAttribute(extendedDataElementTypeEClass, EXTENDED_DATA_ELEMENT_TYPE__MAX_OCCURS);

		propertyTypeEClass = createEClass(PROPERTY_TYPE);
		createEAttribute(propertyTypeEClass, PROPERTY_TYPE__PERMITTED_VALUE);
		createEAttribute(propertyTypeEClass, PROPERTY_TYPE__NAME);
		createEAttribute(propertyTypeEClass, PROPERTY_TYPE__PATH);
		createEAttribute(propertyTypeEClass, PROPERTY_TYPE__REQUIRED);
		createEAttribute(propertyTypeEClass, PROPERTY_TYPE__DEFAULT_VALUE);
		createEAttribute(propertyTypeEClass, PROPERTY_TYPE__MIN_VALUE);
		createEAttribute(propertyTypeEClass, PROPERTY_TYPE__MAX_VALUE);

		// Enums and the data type are only allocated here; their literals and instance classes are
		// set in initializePackageContents.
		cardinalityAttributeTypeMember0EEnum = createEEnum(CARDINALITY_ATTRIBUTE_TYPE_MEMBER0);
		typeTypeEEnum = createEEnum(TYPE_TYPE);

		cardinalityAttributeTypeEDataType = createEDataType(CARDINALITY_ATTRIBUTE_TYPE);
	}

	/**
	 * Completes the initialization of the package and its meta-model. This method is guarded
	 * to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Name, prefix and URI are set here rather than in the constructor, which passes only the
		// URI to the superclass.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Looked up in the registry, so a direct call to this method without init() first touching
		// XMLTypePackage.eINSTANCE depends on that package already being registered.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Binds the class to the DocumentRoot interface; the flags mark it concrete, not an
		// interface, with a generated instance class.
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// After the type come the name, default literal, lower and upper bound, containing Java
		// class and flags; an upper bound of -1 means unbounded. The mixed feature map has no
		// containing class and, being non-unique, may hold repeated entries.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient composite lists of string-to-string map entries; their annotations map them to
		// xmlns:prefix and xsi:schemaLocation.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// -2 is Ecore's unspecified multiplicity. Because the reference is transient, volatile and
		// derived, Ecore treats its value as computed rather than stored.
		initEReference(getDocumentRoot_EventDefinitionList(), this.getEventDefinitionListType(), null, "eventDefinitionList", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(eventDefinitionListTypeEClass, EventDefinitionListType.class, "EventDefinitionListType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Composite 0..* reference, backed in EventDefinitionListTypeImpl by a containment list of
		// EventDefinitionType.
		initEReference(getEventDefinitionListType_EventDefinition(), this.getEventDefinitionType(), null, "eventDefinition", null, 0, -1, EventDefinitionListType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(eventDefinitionTypeEClass, EventDefinitionType.class, "EventDefinitionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEventDefinitionType_Property(), this.getPropertyType(), null, "property", null, 0, -1, EventDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEventDefinitionType_ExtendedDataElement(), this.getExtendedDataElementType(), null, "extendedDataElement", null, 0, -1, EventDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Optional single strings with no default; name is not required here, unlike
		// PropertyType's name.
		initEAttribute(getEventDefinitionType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, EventDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventDefinitionType_Parent(), theXMLTypePackage.getString(), "parent", null, 0, 1, EventDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(extendedDataElementTypeEClass, ExtendedDataElementType.class, "ExtendedDataElementType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Many-valued and non-unique, so repeated default strings are kept; the implementation
		// backs it with an EDataTypeEList of String.
		initEAttribute(getExtendedDataElementType_DefaultValue(), theXMLTypePackage.getString(), "defaultValue", null, 0, -1, ExtendedDataElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A single hexBinary value, held as byte[] by the implementation.
		initEAttribute(getExtendedDataElementType_DefaultHexValue(), theXMLTypePackage.getHexBinary(), "defaultHexValue", null, 0, 1, ExtendedDataElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// References its own class, so extended data elements nest inside each other as a
		// containment tree.
		initEReference(getExtendedDataElementType_ExtendedDataElement(), this.getExtendedDataElementType(), null, "extendedDataElement", null, 0, -1, ExtendedDataElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExtendedDataElementType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, ExtendedDataElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default literal noValue and unsettable; the implementation keeps an ESet flag so an
		// explicit noValue differs from an absent type.
		initEAttribute(getExtendedDataElementType_Type(), this.getTypeType(), "type", "noValue", 0, 1, ExtendedDataElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the union data type with no default; unsettable, so a null set explicitly still
		// counts as set.
		initEAttribute(getExtendedDataElementType_MinOccurs(), this.getCardinalityAttributeType(), "minOccurs", null, 0, 1, ExtendedDataElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExtendedDataElementType_MaxOccurs(), this.getCardinalityAttributeType(), "maxOccurs", null, 0, 1, ExtendedDataElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(propertyTypeEClass, PropertyType.class, "PropertyType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Many-valued, non-unique strings mapped to repeated permittedValue elements.
		initEAttribute(getPropertyType_PermittedValue(), theXMLTypePackage.getString(), "permittedValue", null, 0, -1, PropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1 makes name the only required feature of this class.
		initEAttribute(getPropertyType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, PropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyType_Path(), theXMLTypePackage.getString(), "path", null, 0, 1, PropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Boolean with default literal false and unsettable, so an explicit required=false can be
		// told apart from a missing attribute.
		initEAttribute(getPropertyType_Required(), theXMLTypePackage.getBoolean(), "required", "false", 0, 1, PropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyType_DefaultValue(), theXMLTypePackage.getString(), "defaultValue", null, 0, 1, PropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyType_MinValue(), theXMLTypePackage.getString(), "minValue", null, 0, 1, PropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyType_MaxValue(), theXMLTypePackage.getString(), "maxValue", null, 0, 1, PropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEEnum(cardinalityAttributeTypeMember0EEnum, CardinalityAttributeTypeMember0.class, "CardinalityAttributeTypeMember0");
		// A single literal, UNBOUNDED, for the non-integer member of the cardinality union.
		addEEnumLiteral(cardinalityAttributeTypeMember0EEnum, CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL);

		initEEnum(typeTypeEEnum, TypeType.class, "TypeType");
		// Adds TypeType.get(i) for each integer from NO_VALUE through HEX_BINARY, so literal order
		// follows the integer values; a literal whose value lies outside that range would not be
		// registered.
		for (int i = TypeType.NO_VALUE; i <= TypeType.HEX_BINARY; i++) {
			addEEnumLiteral(typeTypeEEnum, TypeType.get(i));
		}

		// The instance class is Object because a cardinality value may be either the enum literal
		// or an int, per the memberTypes annotation. It is serializable and has no generated
		// instance class.
		initEDataType(cardinalityAttributeTypeEDataType, Object.class, "CardinalityAttributeType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Puts the package in a resource whose URI is the namespace URI, so references to its meta
		// objects can be resolved by that URI.
		createResource(eNS_URI);

		// Annotations come last because they attach to features that must already exist and be
		// initialized.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for http:///org/eclipse/emf/ecore/util/ExtendedMetaData:
	 * the XML names and kinds of the meta objects.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// ExtendedMetaData reads annotations under this source key to map model names to XML names
		// and content kinds.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// An empty name and mixed kind mark this class as the document root, whose features stand
		// for the top-level XML content.
		addAnnotation(documentRootEClass, source, new String[] {"name", "", "kind", "mixed"});
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] {"kind", "elementWildcard", "name", ":mixed"});
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {"kind", "attribute", "name", "xmlns:prefix"});
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {"kind", "attribute", "name", "xsi:schemaLocation"});
		// ##targetNamespace puts the element in this package's namespace. Attribute annotations
		// carry no namespace, so those attributes are unqualified.
		addAnnotation(getDocumentRoot_EventDefinitionList(), source, new String[] {"kind", "element", "name", "eventDefinitionList", "namespace", "##targetNamespace"});

		// elementOnly content: child elements only, with no mixed text.
		addAnnotation(eventDefinitionListTypeEClass, source, new String[] {"name", "eventDefinitionListType", "kind", "elementOnly"});
		addAnnotation(getEventDefinitionListType_EventDefinition(), source, new String[] {"kind", "element", "name", "eventDefinition", "namespace", "##targetNamespace"});

		addAnnotation(eventDefinitionTypeEClass, source, new String[] {"name", "eventDefinitionType", "kind", "elementOnly"});
		addAnnotation(getEventDefinitionType_Property(), source, new String[] {"kind", "element", "name", "property", "namespace", "##targetNamespace"});
		addAnnotation(getEventDefinitionType_ExtendedDataElement(), source, new String[] {"kind", "element", "name", "extendedDataElement", "namespace", "##targetNamespace"});
		addAnnotation(getEventDefinitionType_Name(), source, new String[] {"kind", "attribute", "name", "name"});
		addAnnotation(getEventDefinitionType_Parent(), source, new String[] {"kind", "attribute", "name", "parent"});

		addAnnotation(extendedDataElementTypeEClass, source, new String[] {"name", "extendedDataElementType", "kind", "elementOnly"});
		// defaultValue is an element here but an attribute on propertyType, so a change to one
		// mapping leaves the other as it is.
		addAnnotation(getExtendedDataElementType_DefaultValue(), source, new String[] {"kind", "element", "name", "defaultValue", "namespace", "##targetNamespace"});
		addAnnotation(getExtendedDataElementType_DefaultHexValue(), source, new String[] {"kind", "element", "name", "defaultHexValue", "namespace", "##targetNamespace"});
		addAnnotation(getExtendedDataElementType_ExtendedDataElement(), source, new String[] {"kind", "element", "name", "extendedDataElement", "namespace", "##targetNamespace"});
		addAnnotation(getExtendedDataElementType_Name(), source, new String[] {"kind", "attribute", "name", "name"});
		addAnnotation(getExtendedDataElementType_Type(), source, new String[] {"kind", "attribute", "name", "type"});
		addAnnotation(getExtendedDataElementType_MinOccurs(), source, new String[] {"kind", "attribute", "name", "minOccurs"});
		addAnnotation(getExtendedDataElementType_MaxOccurs(), source, new String[] {"kind", "attribute", "name", "maxOccurs"});

		addAnnotation(propertyTypeEClass, source, new String[] {"name", "propertyType", "kind", "elementOnly"});
		addAnnotation(getPropertyType_PermittedValue(), source, new String[] {"kind", "element", "name", "permittedValue", "namespace", "##targetNamespace"});
		addAnnotation(getPropertyType_Name(), source, new String[] {"kind", "attribute", "name", "name"});
		addAnnotation(getPropertyType_Path(), source, new String[] {"kind", "attribute", "name", "path"});
		addAnnotation(getPropertyType_Required(), source, new String[] {"kind", "attribute", "name", "required"});
		addAnnotation(getPropertyType_DefaultValue(), source, new String[] {"kind", "attribute", "name", "defaultValue"});
		addAnnotation(getPropertyType_MinValue(), source, new String[] {"kind", "attribute", "name", "minValue"});
		addAnnotation(getPropertyType_MaxValue(), source, new String[] {"kind", "attribute", "name", "maxValue"});

		// Gives the enum the XML name of the first member of the cardinalityAttributeType union.
		addAnnotation(cardinalityAttributeTypeMember0EEnum, source, new String[] {"name", "cardinalityAttributeType_._member_._0"});
		addAnnotation(typeTypeEEnum, source, new String[] {"name", "typeType"});
		// memberTypes lists the union's members separated by a space: the enum above and XML
		// Schema int from the EMF XMLType namespace.
		addAnnotation(cardinalityAttributeTypeEDataType, source, new String[] {"name", "cardinalityAttributeType", "memberTypes", "cardinalityAttributeType_._member_._0 http://www.eclipse.org/emf/2003/XMLType#int"});
	}
}
