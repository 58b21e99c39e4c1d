package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.editpart.DataElementWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Deletes one extended data element from an event definition or from a parent data element, then
 * moves the editor selection to a nearby node.
 */
public class DeleteDataCommand extends IEDTChangeRecorderCommand {

	/** The copyright. */
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();
	
	private EDTEditor editor;

	private Object selected;
	
	/**
	 * @param editor
	 * @param selected
	 */
	public DeleteDataCommand(EDTEditor editor, Object selected) {
		super(EDNLStrings.NL_ActionLabel_DeleteData, editor.getDefnListModel());
		this.editor = editor;
		this.selected = selected;
	}

	protected void executeRecording() {
		// Check for null
		if(this.selected == null) return;
		ExtendedDataElementType data = null;
		EObject container = null;
		
		// Check for wrappers
		if(selected instanceof DataWrapper){
			// The wrapper checks run one after another, so a DataWrapper whose content is one of
			// the other wrappers gets unwrapped further. The unwrapped object replaces the field,
			// so a later run starts from the model element.
			selected = ((DataWrapper)selected).getContent();
		}
		if(selected instanceof TypeComboBoxWrapper){
			selected = ((TypeComboBoxWrapper)selected).getEObject();
		}
		if(selected instanceof DataElementWrapper){
			selected = ((DataElementWrapper)selected).getEObject();
		}
		
		// find the data to remove
		if(selected instanceof ExtendedDataElementType){
			// Any other selection leaves container null, so neither branch below runs and nothing
			// is removed.
			data = (ExtendedDataElementType)selected;
			container = data.eContainer();
		}
		
		// check if the data is at event level
		if(container instanceof EventDefinitionType){
			EventDefinitionType eventDef = (EventDefinitionType)container;
			EList allData = eventDef.getExtendedDataElement();
			
			// save the position of the deleted element and remove it.
			int deletedElementPosition = ModelUtils.findEObjectPositionInEList(allData, data);
			allData.remove(data);
			
			// now ensure the correct node is selected
			int elements = allData.size();
			// Example with three elements: deleting index 1 leaves two and selects the one that
			// was third. Deleting index 2 gives position 2, which is not below the new size 2, so
			// the last element is selected. A position of -1 also falls through to the last
			// element.
			if(deletedElementPosition > -1 && deletedElementPosition < elements){
				// select the element now at the position of the deleted one
				EObject nodeToSelect = (EObject)allData.get(deletedElementPosition);		
				editor.selectAndReveal(nodeToSelect, DataElementWrapperEditPart.class);				
			}
			else if(elements!=0){
				// select the last data element in the list if the deleted was the last
				EObject nodeToSelect = (EObject)allData.get(elements - 1);		
				editor.selectAndReveal(nodeToSelect, DataElementWrapperEditPart.class);	
			}
			else{
				// select the event definition node
				editor.selectAndReveal(eventDef, EventDefinitionTypeEditPart.class);
			}
		}
		// check if the data is nested in another data element
		if(container instanceof ExtendedDataElementType){
			ExtendedDataElementType dataParent = (ExtendedDataElementType)container;
			EList allData = dataParent.getExtendedDataElement();
			
			// save the position of the deleted element and remove it.
			int deletedElementPosition = ModelUtils.findEObjectPositionInEList(allData, data);
			allData.remove(data);
			
			// now ensure the correct node is selected
			int elements = allData.size();
			// Unlike the event-level branch, the node chosen here is only used to find its event,
			// and that event is what gets selected.
			EObject nodeToSelect = null;
			if(deletedElementPosition > -1 && deletedElementPosition < elements){
				// select the element now at the position of the deleted one
				nodeToSelect = (EObject)allData.get(deletedElementPosition);		
			}
			else if(elements!=0){
				// select the last data element in the list if the deleted was the last
				nodeToSelect = (EObject)allData.get(elements - 1);		
			}
			else{
				// select the parent data element when it has no children left
				nodeToSelect = dataParent;
			}
			
			// no matter which node is chosen, select the event that contains it
			if(nodeToSelect!=null){
				EventDefinitionType eventDef = ModelUtils.getEventFrom(nodeToSelect);			
				editor.selectAndReveal(eventDef, EventDefinitionTypeEditPart.class);
			}
			
			// in either case, we need to notify the parent of its child content being removed
			ModelUtils.sentNotification(dataParent, EdPackage.eINSTANCE.getEventDefinitionType_ExtendedDataElement());

		}
		
	}

}
