/*
 * Removes one or more event definitions from the editor's definition list model, which is also the
 * object handed to the superclass. Both constructors end with a list of objects to remove, so
 * executeRecording has one loop for either case.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import java.util.List;
import java.util.Vector;

public class DeleteEventCommand extends ChangeRecorderCommand {
	
	/** Holds the copyright. */
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();
	private EDTEditor editor;
	private EventDefinitionType type;
	private List eObjects;
	
	
	
	
	/**
	 * Construct a DeleteEventCommand
	 * 
	 * @param editor
	 * @param type
	 */
	public DeleteEventCommand(EDTEditor editor, EventDefinitionType type) {
		super(EDNLStrings.NL_ActionLabel_DeleteEventDefinition, editor.getDefnListModel());
		this.editor = editor;
		eObjects = new Vector();
		eObjects.add(type);
	}
	
	public DeleteEventCommand(EDTEditor editor, List eObjects) {
		super("delete events command", editor.getDefnListModel());
		this.editor = editor;
		// The caller's list is kept as given, so its contents at execution time decide what is
		// removed.
		this.eObjects = eObjects;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.wbit.visual.editor.common.ChangeRecorderCommand#executeRecording()
	 */
	protected void executeRecording() {
		if(eObjects==null) return;

		EventDefinitionListType defnListModel = editor.getDefnListModel();
		for(int i=0; i<eObjects.size(); i++){
			// Each object is removed by equality; one that is not in the definition list, or a
			// second copy of one already removed, leaves the list unchanged.
			defnListModel.getEventDefinition().remove(eObjects.get(i));
		}

		
	}

}
