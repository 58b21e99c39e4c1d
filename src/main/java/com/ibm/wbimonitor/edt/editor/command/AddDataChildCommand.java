/*
 * Recorded editor command that appends a new extended data element as the last child of the
 * selected data element. executeRecording builds the element from the parent's child list and adds
 * it. It then expands the parent, sends a change notification and selects the new element's edit
 * part. recordingUndone sends the same notification once the change recorder has reverted the
 * insert.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class AddDataChildCommand extends IEDTChangeRecorderCommand {

	public final static String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " + 
		"(C) Copyright Example Vendor 2006,2007" + 
		" - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor" +
		"."	; //$NON-NLS-1$

	private EDTEditor editor = null;
	private EObject selected = null;
	
	// Declare this class's prerequisites
	static Class dataElementWrapperEditPartClass;

	
	/**
	 * Command constructor
	 * @param editor
	 * @param selected
	 */
	public AddDataChildCommand(EDTEditor editor, EObject selected) {
		super(EDNLStrings.NL_ActionLabel_AddDataChild, selected);
		this.editor = editor;
		this.selected = selected;
	}
	
	//Record an insert
	protected void executeRecording() {
		if (selected == null) {
			return;
		}
		
		// Only an ExtendedDataElementType selection gets a child; any other object leaves the
		// model untouched.
		if (selected instanceof ExtendedDataElementType) {
			ExtendedDataElementType parentType = (ExtendedDataElementType) selected;//parent object
			EList eList = parentType.getExtendedDataElement();//get child data list of current Data
			// createNewData receives the child list before the add, so it sees the current
			// siblings when it builds the new element.
			ExtendedDataElementType newData = ModelUtils.createNewData(eList);//create new
			if ( eList != null ) {
				eList.add(newData);//add in the child data list
				// The parent is expanded before selectAndReveal so that the new child is shown in
				// the tree when it is selected.
				editor.expand(parentType);
				
				ModelUtils.sentNotification(parentType, EdPackage.eINSTANCE.getEventDefinitionType_ExtendedDataElement());      			
				String newDataName = newData.getName();
				Class theClass;
				// The edit-part class is loaded by name on first use and cached in the static
				// field; a load failure raises NoClassDefFoundError after the element has already
				// been added.
				if((theClass = dataElementWrapperEditPartClass) == null) {
					try {
						dataElementWrapperEditPartClass = 
							(theClass = Class.forName("com.ibm.wbimonitor.edt.gui.editpart.DataElementWrapperEditPart"));//$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				editor.selectAndReveal(newData, theClass, newDataName);
			}
		}
	}

	/**
	 * After the undo, the parent's data elements are shown again as the model has them.
	 */
	protected void recordingUndone() {		
		if(selected instanceof ExtendedDataElementType) {
			ModelUtils.sentNotification(selected, EdPackage.eINSTANCE.getEventDefinitionType_ExtendedDataElement());
		}
	}

}
