package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import org.eclipse.emf.common.util.EList;

/**
 * <b>Purpose:</b>This wrapper holds the properties of an event definition.
 */
public class PropertiesWrapper extends IEDTWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	private EList eList;
	
	private EventDefinitionType event;
	
	//layout constraint
	private Object layoutConstraint;

	/**
	 * Leaves event null, so getEList on a wrapper built this way returns null until setEvent is
	 * called.
	 */
	public PropertiesWrapper(EList eList) {
		super();
		this.eList = eList;
	}
	
	/**
	 * Keeps the event by reference. Its property list is what getEList returns.
	 */
	public PropertiesWrapper(EventDefinitionType event) {
		super();
		this.event = event;
	}

	
	/**
	 * Returns the properties of the wrapped event.
	 * 
	 * @return the event's property list, or null if there is no event.
	 */
	public EList getEList() {
		// Read from the event on each call, so the result follows any later setEvent.
		if(this.event != null)
			return this.event.getProperty();
		else
			return null;
	}
	
	/**
	 * @param eList the eList to set
	 */
	public void setEList(EList eList) {
		this.eList = eList;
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
		this.event = event;
	}

}
