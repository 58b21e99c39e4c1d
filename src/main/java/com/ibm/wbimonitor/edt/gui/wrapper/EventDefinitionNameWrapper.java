package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

/**
 * <b>Purpose:</b>This wrapper is for the name section of the event definition.
 */
public class EventDefinitionNameWrapper extends IEDTWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	//store the event
	private EventDefinitionType event = null;
	
	/**
	 * Stores the event by reference with no null check. This wrapper stands for the name section,
	 * so the event is its whole state.
	 */
	public EventDefinitionNameWrapper(EventDefinitionType eObject) {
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
		// Replacing the event keeps the same wrapper instance but points it at a different
		// definition.
		this.event = event;
	}
	
}
