/*
 * Recorded command that creates a new event definition, appends it to the editor's definition
 * list, and then selects and reveals its edit part.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class AddEventCommand extends ChangeRecorderCommand {

	public final static String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " + 
		"(C) Copyright Example Vendor 2006,2007" + 
		" - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor" +
		"."	; //$NON-NLS-1$

	private EDTEditor editor;

	
	static Class eventDefinitionTypeEditPartClass;

	
	public AddEventCommand(EDTEditor editor) {
		super(EDNLStrings.NL_ActionLabel_AddEventDefinition, editor.getDefnListModel());
		this.editor = editor;
	}
	
	protected void executeRecording() {
		EventDefinitionType newEvent = null;
		
		newEvent = ModelUtils.createNewEvent();
	
		// The storage adapter that links the event to the editor's input file is attached before
		// the event joins the list, so it is already in place when the add is recorded.
		ModelUtils.addStorageAdapter(newEvent, editor.getFileInput());
		editor.getDefnListModel().getEventDefinition().add(newEvent);
		
		Class theClass;
		// The edit-part class is loaded by name on the first execution and cached in the static
		// field; a missing class raises NoClassDefFoundError after the event has already been
		// added.
		if((theClass = eventDefinitionTypeEditPartClass) == null) {
			try {
				eventDefinitionTypeEditPartClass = (theClass = Class.forName("com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart"));//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		editor.selectAndReveal(newEvent, theClass);
	}

}
