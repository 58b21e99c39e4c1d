/*
 * Sets the required flag of a PropertyType to the boolean given at construction when
 * executeRecording runs, and does nothing when the property is null.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class UpdatePropertyRequiredCommand extends ChangeRecorderCommand {
    public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." //$NON-NLS-1$
            .intern();
	PropertyType 	type;
	boolean 		newRequired;
	
	public UpdatePropertyRequiredCommand(PropertyType type, boolean newRequired){
        super("", type);//$NON-NLS-1$
		this.type = type;
		this.newRequired = newRequired;
	}
	
	protected void executeRecording() {
		if (type == null)
			return;
		
		// The flag is stored as given, so the same command class can turn required on or off.
		type.setRequired(newRequired);
	}

}
