/*
 * Collects the extended data elements the user checks on SelectOverrideDataWizardPage into
 * checkedList and records whether the dialog closed by Finish. Finish is enabled only while at
 * least one element is checked. performFinish sets clickFinish and performCancel clears it, so
 * callers read isClickFinish and getCheckedList once the dialog closes.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import java.util.Vector;

import org.eclipse.jface.wizard.Wizard;

/**
 * The Feature-selection wizard.  
 * 
 * This provides the feature-selector wizard.  
 */

public class SelectOverrideDataWizard extends Wizard {

	public static final String COPYRIGHT = ("\n\nLicensed Materials - Property of Example Corp\n5724-I66\n(C) Copyright Example Corp 2005, 2007. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n").intern();
	
	private EventDefinitionType thisEvent;
	
	private boolean clickFinish = false;
	
	/**
	 * Elements are added without a duplicate check, so the same element can appear twice; remove
	 * drops only its first occurrence.
	 */
	private Vector checkedList = new Vector();

	public SelectOverrideDataWizard(EventDefinitionType thisEvent) {

		setWindowTitle(EDNLStrings.NL_GenericSelectContentsWizard_Title);
		this.thisEvent = thisEvent;
		
	}

	@Override
	public boolean performFinish() {
		
		this.setClickFinish(true);
		return true;

	}
	
	@Override
	public void addPages() {
		
		SelectOverrideDataWizardPage page = new SelectOverrideDataWizardPage("test");
		addPage(page);
	}
	

	public boolean canFinish() {
		
		// The dialog re-asks this when buttons update, so Finish turns on with the first checked
		// element and off when the last is removed.
		return !getCheckedList().isEmpty();
	}
	
	
	public boolean performCancel() {
		
		this.setClickFinish(false);
		return super.performCancel();
	}
	
	
	public boolean isClickFinish() {
		return clickFinish;
	}
	public void setClickFinish(boolean clickFinish) {
		this.clickFinish = clickFinish;
	}


	public Vector getCheckedList() {
		return checkedList;
	}

	
	public void addExtendedData(ExtendedDataElementType element)
	{
		// Null is ignored, so the list never holds null.
		if(element == null)
		{ 
			return;
		}
		checkedList.add(element);
	}
	
	public void removeExtendedData(ExtendedDataElementType element)
	{
		if(element == null)
		{ 
			return;
		}
		
		
		checkedList.remove(element);
	}
	

	public void clearProperties()
	{
		checkedList.clear();
	}
	
	/**
	 * The event definition given to the constructor or set later with setChildEvent.
	 */
	public EventDefinitionType getThisEvent() {
		return thisEvent;
	}

	public void setChildEvent(EventDefinitionType thisEvent) {
		this.thisEvent = thisEvent;
	}
	
	
	
}
