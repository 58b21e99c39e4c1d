package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import java.util.HashMap;

public class DataContainerWrapper extends IEDTWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	//store the event
	private EventDefinitionType event = null;
	
	/**
	 * Holds an expand/collapse flag per uid. Entries are only added or replaced, never removed, so
	 * each flag lasts as long as this wrapper.
	 */
	private HashMap toggleExpandedHistoryMap = new HashMap();
	
	public DataContainerWrapper(EventDefinitionType evt) {
		this.event = evt;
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

	/**
	 * Registers a toggle expand/collapse state for a uid so it will be remembered
	 * @param uid the uid of the toggled element
	 * @param isExpanded whether the element is expanded
	 */
	public void addToggleExpanded(String uid, boolean isExpanded) {
		// A second call for the same uid replaces the earlier flag. Only the last toggle is kept.
		toggleExpandedHistoryMap.put(uid, new Boolean(isExpanded));
	}
	
	/**
	 * Returns the history of the toggle expand flag for a uid.  If a
	 * value cannot be determined it will return false.
	 * 
	 * @param uid the uid of the toggled element
	 * @return the remembered expand flag, or false if none is stored
	 */
	public boolean isToggleExpanded(String uid){
		Object obj = toggleExpandedHistoryMap.get(uid);
		// A uid that was never registered gives null, which fails instanceof. So unknown elements
		// read as collapsed.
		if (obj instanceof Boolean){
			return ((Boolean)obj).booleanValue();
		}else{
			return false;
		}
	}
	
}
