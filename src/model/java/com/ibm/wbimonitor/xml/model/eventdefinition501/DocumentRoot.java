package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The root of an event definition document: it holds the single <code>eventDefinitionList</code>
 * element, the namespace prefixes and the comments around it.
 */
public interface DocumentRoot extends EObject {
	FeatureMap getMixed();

	EMap getXMLNSPrefixMap();

	EMap getXSISchemaLocation();

	EventDefinitionListType getEventDefinitionList();

	void setEventDefinitionList(EventDefinitionListType value);
}
