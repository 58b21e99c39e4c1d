package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.PropertyNameWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Deletes a property selected through its name or path wrapper. The selection then moves to a
 * nearby property, or to the event when none remain.
 */
public class DeletePropertyCommand extends IEDTChangeRecorderCommand {
	
	/** The copyright. */
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();
	
	private EDTEditor editor;

	private Object selected;

	/**
	 * @param editor
	 * @param selected
	 */
	public DeletePropertyCommand(EDTEditor editor, Object selected) {
		super(EDNLStrings.NL_ActionLabel_DeleteProperty, editor.getDefnListModel());
		this.editor = editor;
		this.selected = selected;
	}

	protected void executeRecording() {
		// Check for null
		if(this.selected == null) return;
		EObject selectedObject = null;
		PropertyType property = null;
		EObject container = null;
		
		// Check for wrappers
		if(selected instanceof PropertyNameWrapper){
			selectedObject = ((PropertyNameWrapper)selected).getEObject();
		}
		else if(selected instanceof PropertyPathWrapper){
			selectedObject = ((PropertyPathWrapper)selected).getEObject();
		}
		
		// find the property to remove
		if(selectedObject instanceof PropertyType){
			property = (PropertyType)selectedObject;
			container = property.eContainer();
		}
		
		// check if the property is at event level
		if(container instanceof EventDefinitionType){
			EventDefinitionType eventDef = (EventDefinitionType)container;
			EList allProperties = eventDef.getProperty();
			
			// save the position of the deleted element and remove it.
			int deletedElementPosition = ModelUtils.findEObjectPositionInEList(allProperties, property);
			allProperties.remove(property);
			
			// now ensure the correct node is selected
			int elements = allProperties.size();
			EObject nodeToSelect = null;
			// Same rule as for data elements. With three properties, deleting index 1 selects the
			// former third one and deleting index 2 selects the new last one. An empty list falls
			// back to the event.
			if(deletedElementPosition > -1 && deletedElementPosition < elements){
				// select the element now at the position of the deleted one
				nodeToSelect = (EObject)allProperties.get(deletedElementPosition);		
				editor.selectAndReveal(nodeToSelect, PropertyNameWrapperEditPart.class);				
			}
			else if(elements!=0){
				// select the last property in the list if the deleted was the last
				nodeToSelect = (EObject)allProperties.get(elements - 1);		
				editor.selectAndReveal(nodeToSelect, PropertyNameWrapperEditPart.class);	
			}
			else{
				// select the event definition node
				editor.selectAndReveal(eventDef, EventDefinitionTypeEditPart.class);
			}
		}

		
	}

}
