package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

/**
 * <b>Purpose:</b>Wrapper for the whole content section.  This wraps the EventDefinition object.
 */
public class EventDefinitionContentsWrapper extends IEDTWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	private EventDefinitionType event;
	
	/**
	 * Stores the whole event definition by reference. The wrapper's type marks it as the contents
	 * section, while the event supplies its data.
	 */
	public EventDefinitionContentsWrapper(EventDefinitionType event) {
		this.event = event;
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
		// Swaps the wrapped event in place. Holders of this wrapper then see the new event.
		this.event = event;
	}

}
