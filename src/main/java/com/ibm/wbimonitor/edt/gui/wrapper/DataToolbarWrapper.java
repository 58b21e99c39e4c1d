package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

/**
 * <b>Purpose:</b>This wrapper is for the data toolbar.
 */
public class DataToolbarWrapper extends IEDTWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	//store the event
	private EventDefinitionType event = null;
	
	/**
	 * Keeps the event by reference, without copying it or checking for null. setEvent can swap it
	 * later.
	 */
	public DataToolbarWrapper(EventDefinitionType eObject) {
		this.event = eObject;
	}

	/**
	 * @return the event
	 */
	public EventDefinitionType getEvent() {
		// Returns whatever event was last given to the constructor or to setEvent.
		return event;
	}

	/**
	 * @param event the event to set
	 */
	public void setEvent(EventDefinitionType event) {
		this.event = event;
	}
	
}
