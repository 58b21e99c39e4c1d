package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The list of the event definitions of one file.
 */
public interface EventDefinitionListType extends EObject {
	/**
	 * Returns the event definitions, a list of {@link EventDefinitionType}.
	 */
	EList getEventDefinition();
}
