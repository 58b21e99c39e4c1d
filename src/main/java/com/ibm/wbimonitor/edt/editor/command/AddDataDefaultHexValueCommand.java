/*
 * Recorded command that sets or clears the default hex value of one extended data element.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class AddDataDefaultHexValueCommand extends ChangeRecorderCommand {
	public final static String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " + 
		"(C) Copyright Example Vendor 2006,2007" + 
		" - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor" +
		"."	; //$NON-NLS-1$

	ExtendedDataElementType data;
	
	String newValue;
	
	public AddDataDefaultHexValueCommand(ExtendedDataElementType eData, String initValue) {
		super("", eData);		
		data = eData;
		newValue = initValue;
	}
	
	protected void executeRecording() {
		if (data == null) {
			return;
		}
		
		// A non-null string is stored as the bytes from String.getBytes in the platform default
		// charset; for example, "0A" gives two bytes in an ASCII-compatible charset. A null value
		// unsets the attribute instead of storing an empty array.
		if (newValue != null) {
			byte[] bytes = newValue.getBytes();
			data.setDefaultHexValue(bytes);
		} else {
			data.eUnset(EdPackage.eINSTANCE.getExtendedDataElementType_DefaultHexValue());
		}

	}

}
