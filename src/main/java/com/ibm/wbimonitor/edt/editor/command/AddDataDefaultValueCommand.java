/*
 * Recorded command that appends one value to a data element's list of default values.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class AddDataDefaultValueCommand extends ChangeRecorderCommand {
	public final static String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " + 
		"(C) Copyright Example Vendor 2006,2007" + 
		" - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor" +
		"."	; //$NON-NLS-1$

	ExtendedDataElementType data;
	
	String newValue;
	
	/**
	 * Adds a default value to the given data element
	 * @param eData
	 * @param initValue
	 */
	public AddDataDefaultValueCommand(ExtendedDataElementType eData, String initValue) {
		// Unlike the commands that pass a localized action label, this one passes an empty label
		// to the base command.
		super("", eData);		
		data = eData;
		newValue = initValue;
	}
	
	protected void executeRecording() {
		if (data == null) {
			return;
		}
			
		// The value goes to the end of the list and existing defaults stay in place; a null data
		// element makes the command do nothing.
		data.getDefaultValue().add(newValue);
		
	}
}
