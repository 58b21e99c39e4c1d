package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class InsertTXTCommand extends ChangeRecorderCommand {
	
	/** Holds the copyright. */
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();
	private static final Logger logger = new Logger(InsertTXTCommand.class);
	
	private EDTEditor editor;
	private List selectedEObjects;
	private ArrayList lines;

	
	/**
	 * Construct a InsertTXTCommand
	 * 
	 * @param editor
	 * @param eObjects
	 * @param lines
	 */
	public InsertTXTCommand(EDTEditor editor, List eObjects, ArrayList lines) {
		super("insert xsd command", editor.getDefnListModel());
		this.editor = editor;
		this.selectedEObjects = eObjects;
		this.lines = lines;
	}

	protected void executeRecording() {
		try {
		// Get the selected eObjects and resources.
		if(selectedEObjects==null) return;
		if(selectedEObjects.isEmpty()) return;
		// Only a single selected event definition is accepted. Empty, multiple or other selections
		// add nothing.
		if(selectedEObjects.size()!=1) return;
		
		// Check to see if the data elements can go into the selected eObject
		Object selectedObject = selectedEObjects.get(0);
		if(selectedObject instanceof EObject){
			// Remember the selected eObject
			EObject selectedEObject = (EObject)selectedObject;
			
			// Check to see if data elements can be added
			if(selectedEObject instanceof EventDefinitionType){
				EventDefinitionType destinationEvent = (EventDefinitionType)selectedEObject;
				editor.getFileInput();
				
				//create the extended data element objects
				ArrayList dataElements = new ArrayList();
				// Example: lines "a" and "b" on an event with three data elements give five, with
				// the new ones at indexes 3 and 4 named "a" and "b".
				for(int i=0;i<lines.size();i++) {
					String value = (String)(lines.get(i));
					ExtendedDataElementType dataElement = EdFactory.eINSTANCE.createExtendedDataElementType();
					dataElement.setName(value);
					dataElements.add(dataElement);
				}
				
				// All elements are built before a single addAll call. So a null line list or a
				// non-string entry throws before the model changes, and the exception is only
				// printed.
				destinationEvent.getExtendedDataElement().addAll(dataElements);
				
				return;
			}
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

}
