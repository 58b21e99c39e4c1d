/*
 * Recorded editor command that inserts a new extended data element next to the selected
 * data-related item. executeRecording first unwraps UI wrappers to a model object. It then picks
 * the target list: an event's top-level data list or a data element's child list. The new element
 * goes right after the selected data element, or at the end of the list when none is selected.
 * Afterwards the editor selects either the new element or, for a nested list, the enclosing event.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import org.eclipse.emf.common.util.EList;

public class AddDataCommand extends IEDTChangeRecorderCommand {

	public final static String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " + 
		"(C) Copyright Example Vendor 2006,2007" + 
		" - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor" +
		"."	; //$NON-NLS-1$

	private static Logger logger = new Logger(AddDataCommand.class);
	private EDTEditor editor = null;
	private Object selected = null;
	
	// Declare this class's prerequisites
	static Class editPartClass;
	static Class dataElementWrapperEditPartClass;

	
	/**
	 * 
	 * @param editor
	 * @param selected
	 */
	public AddDataCommand(EDTEditor editor, Object selected) {
		// Changes are recorded on the whole definition list model, which holds both the event
		// lists and the nested data lists that may receive the insert.
		super(EDNLStrings.NL_ActionLabel_AddData, editor.getDefnListModel());
		this.editor = editor;
		this.selected = selected;
	}
	
	//Record an insert
	protected void executeRecording() {
		if (selected == null) {
			return;
		}
		
		ExtendedDataElementType currentData = null;
		EList eList = null;
		
		ExtendedDataElementType newData = null;
		
		int position = -1;
		
		boolean isChild = false;
		
		ExtendedDataElementType currentDataChild = null;
		
		EventDefinitionType currentEventDef = null;
		
		// Each unwrap step overwrites the selected field, in this order, so later checks see the
		// result of earlier ones and a later execution starts from the overwritten value.
		if (selected instanceof DataWrapper) {
			selected = ((DataWrapper)selected).getContent();
		}
		if (selected instanceof TypeComboBoxWrapper) {
			selected = ((TypeComboBoxWrapper)selected).getEObject();
		}
		if ( selected instanceof DataElementWrapper ) {
			selected = ((DataElementWrapper)selected).getEObject();
		}
		
		// A selected data element becomes the anchor, and its container decides the target list:
		// the event for a top-level element, or the parent data element for a nested one.
		if (selected instanceof ExtendedDataElementType) {
			currentData = (ExtendedDataElementType) selected;
			selected = currentData.eContainer();
		}
		
		if ( selected instanceof EventDefinitionType ) {
			eList = ((EventDefinitionType) selected).getExtendedDataElement();
			isChild = false;
		} else if (selected instanceof ExtendedDataElementType) {
			currentDataChild = (ExtendedDataElementType) selected;
			eList = currentDataChild.getExtendedDataElement();
			isChild = true;
		}
	
		if (eList != null) {  
			newData = ModelUtils.createNewData(eList); 
	    	 
	    	if (currentData != null) {
	    		// insert right after the currently selected data element
	    		position = ModelUtils.findEObjectPositionInEList(eList, currentData);
				
	    		int indexUpperBound = eList.size();
	    		
				// The new element goes right after the anchor: with [a, b, c] and b selected,
				// position is 1 and the insert lands at index 2, giving [a, b, new, c]; a position
				// of -1 leaves the list unchanged.
				if (position > -1 && position < indexUpperBound) {
					eList.add(position + 1, newData);
				}
	    	} else {
	    		eList.add(newData);
	    	}
			// A nested insert reveals the enclosing event's edit part, while a top-level insert
			// selects the new element's edit part by name; each class is cached in its static
			// field.
			if (currentDataChild != null) {
				currentEventDef = ModelUtils.getEventFrom(currentDataChild);	
				Class theClass;
				if ((theClass = editPartClass) == null) {
					try {
						editPartClass = (theClass = Class.forName("com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart"));//$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				editor.selectAndReveal(currentEventDef, theClass);
			} else {
				String newDataName = newData.getName();
				Class theClass;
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

			 
			// Only nested inserts send an explicit notification, on the parent data element.
			if (isChild == true) {
				ModelUtils.sentNotification(currentDataChild, EdPackage.eINSTANCE.getEventDefinitionType_ExtendedDataElement());	
			} 
		}
	}

}
