package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

/**
 * <b>Purpose:</b>This is just a wrapper class to hold the whole EventDefinition.
 */
public class EventDefinitionParentWrapper extends IEDTWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	//store the event
	private EventDefinitionType event = null;
	
	/**
	 * Holds the whole event definition by reference. It is not copied, so edits to the event show
	 * through getEvent.
	 */
	public EventDefinitionParentWrapper(EventDefinitionType eObject) {
		this.event = eObject;
	}

	/**
	 * @return the event
	 */
	public EventDefinitionType getEvent() {
		return event;
	}

	/**
	 * @param event the event to set
	 */
	public void setEvent(EventDefinitionType event) {
		// Swaps the wrapped definition. Null is stored as given, and getEvent then returns null.
		this.event = event;
	}
	
}
