/*
 * Recorded command that sets the parent name of one event definition.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class AddEventParentCommand extends ChangeRecorderCommand {
	public final static String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " + 
		"(C) Copyright Example Vendor 2006,2007" + 
		" - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor" +
		"."	; //$NON-NLS-1$

	private EventDefinitionType thisEvent;
	
	private String newParentName;
	
	
	public AddEventParentCommand(EventDefinitionType event, String parentName) {
		super(EDNLStrings.NL_ActionLabel_AddParent,event);
		thisEvent = event;
		newParentName = parentName;
	}
	
	protected void executeRecording() {
		
		// A null event makes the command do nothing.
		if (thisEvent == null) {
			return;
		}
		
		//if the user left the parent blank, attach to BaseEvent.
		if(newParentName == null || newParentName.equals("")) {//$NON-NLS-1$
			newParentName = ModelUtils.BASEEVENT;
		}
		
		thisEvent.setParent(newParentName);
	}

}
