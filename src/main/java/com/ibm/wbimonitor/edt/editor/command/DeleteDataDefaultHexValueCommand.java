/*
 * Clears the default hex value of one extended data element by unsetting that EMF feature, so the
 * element goes back to having no such attribute; a null element makes execution do nothing.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class DeleteDataDefaultHexValueCommand extends ChangeRecorderCommand {
	
	/** Holds the copyright. */
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

	ExtendedDataElementType data;
	
	/**
	 * @param data
	 */
	public DeleteDataDefaultHexValueCommand(ExtendedDataElementType data) {
		// The element itself is handed to the superclass as the model object, with an empty label.
		super("", data);
		this.data = data;
	}

	protected void executeRecording() {
		if(data == null) return;
		data.eUnset(EdPackage.eINSTANCE.getExtendedDataElementType_DefaultHexValue());
	}

}
