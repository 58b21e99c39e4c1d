/*
 * Removes one chosen entry from the default value list of an extended data element; a null element
 * makes execution do nothing.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class DeleteDataDefaultValueCommand extends ChangeRecorderCommand {
	
	/** Holds the copyright. */
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

	ExtendedDataElementType data;
	Object valueSelected;
	
	/**
	 * @param data 
	 * @param valueSelected 
	 * 
	 */
	public DeleteDataDefaultValueCommand(ExtendedDataElementType data, Object valueSelected) {
		super("", data);
		this.data = data;
		this.valueSelected = valueSelected;
	}

	protected void executeRecording() {
		if(data == null) return;
		// List.remove(Object) drops only the first entry equal to valueSelected, so with
		// duplicates one copy stays, and a value that is not in the list leaves it unchanged.
		data.getDefaultValue().remove(valueSelected);
	}

}
