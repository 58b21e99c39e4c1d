/*
 * Removes one chosen entry from the permitted value list of a property; a null property makes
 * execution do nothing, and the property itself is the object given to the superclass.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class DeletePropertyPermittedValueCommand extends ChangeRecorderCommand {
	
	/** Holds the copyright. */
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

	PropertyType type;
	Object valueSelected;
	
	/**
	 * @param type 
	 * @param valueSelected 
	 * 
	 */
	public DeletePropertyPermittedValueCommand(PropertyType type, Object valueSelected) {
		super("", type);
		this.type = type;
		this.valueSelected = valueSelected;
	}

	protected void executeRecording() {
		if(type == null) return;
		// Only the first equal entry goes; a value absent from the list leaves it unchanged.
		type.getPermittedValue().remove(valueSelected);
	}

}
