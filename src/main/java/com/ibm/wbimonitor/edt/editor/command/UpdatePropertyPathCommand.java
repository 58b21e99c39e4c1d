/*
 * Sets the path of a PropertyType when executeRecording runs. The change is skipped when the
 * property is null, or when the new path is null or empty.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class UpdatePropertyPathCommand extends ChangeRecorderCommand {
    public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." //$NON-NLS-1$
            .intern();
	PropertyType 	type;
	String 			newPath;
	
	public UpdatePropertyPathCommand(PropertyType type, String newPath){
        super("", type);//$NON-NLS-1$
		this.type = type;
		this.newPath = newPath;
	}
	
	/**
	 * A null property returns at once. Otherwise, for example, a newPath of "" keeps the old path,
	 * while "a/b" replaces it.
	 */
	protected void executeRecording() {
	    
		if (type == null)
			return;
		if (newPath == null || newPath.equals("")){ //$NON-NLS-1$
			// A null or empty path leaves the current path unchanged
		}
		else{
			type.setPath(newPath);
		}
	}
}
