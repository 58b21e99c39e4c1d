package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.ecore.EFactory;

/**
 * The Factory for the event definition model. It provides a create method for each
 * non-abstract class of the model.
 * @see com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage
 */
public interface EdFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	EdFactory eINSTANCE = com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EdFactoryImpl.init();

	DocumentRoot createDocumentRoot();

	EventDefinitionListType createEventDefinitionListType();

	EventDefinitionType createEventDefinitionType();

	ExtendedDataElementType createExtendedDataElementType();

	PropertyType createPropertyType();

	EdPackage getEdPackage();
}
