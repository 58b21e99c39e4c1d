package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.IHelpContextIds;
import com.ibm.wbimonitor.edt.editor.command.DeleteEventCommand;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * This action allows a user to delete an event definition 
 */
public class DeleteEventAction extends SelectionAction {

	public static final String copyright =
		("Licensed Material - Property of IBM "
			+ "<<PART NUMBER - 5724-D15, 5724-I66>> "
			+ "(C) Copyright IBM Corp. "
			+ "2006,2007"
			+ " - All Rights Reserved. US Government Users Restricted "
			+ "Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.").intern();

	/** the unique ID of the action */
	public static final String ACTION_ID =
		new StringBuffer(String.valueOf(EDTPlugin.PLUGIN_ID))
			.append(".action.deleteEvent").toString();
	/** the unique ID of the action definition */
	public static final String ACTION_DEF_ID =
		new StringBuffer(String.valueOf(EDTPlugin.PLUGIN_ID))
			.append(".actionDefn.deleteEvent").toString();
	/** the image key for this action */
	public static final String IMAGE_KEY = EDTGraphicsConstants.DELETE_ENABLED;
	/** the disabled image key for this action */
	public static final String DISABLED_IMAGE_KEY =
		EDTGraphicsConstants.DELETE_DISABLED;
	/** the label for this action */
	public static final String LABEL = EDNLStrings.NL_ActionLabel_DeleteEventDefinition;

	/**
	 * Constructor for DeleteEventAction, which calls the SelectionAction constructor.
	 * 
	 * @param editor calls the base class's constructor with this argument
	 */
	public DeleteEventAction(EDTEditor editor) {
		// The editor becomes the workbench part, and getEditor() casts it back, so run() only
		// works when the action was built on an EDTEditor.
		super(editor);
		
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_DEF_ID);
		setToolTipText(LABEL);
		setText(LABEL);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IHelpContextIds.ActionLabel_DeleteEventDefinition);

		// set the enabled and disabled icons 
		ImageDescriptor icon = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
		ImageDescriptor disabledIcon = EDTPlugin.getDefault().getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);
		
		setImageDescriptor(icon);
		setDisabledImageDescriptor(disabledIcon);
	}
	
	/**
	 * Constructor for DeleteEventAction which calls the SelectionAction
	 * constructor
	 * 
	 * @param part calls the base class's constructor with this argument
	 * @param style calls the base class's constructor with this argument
	 */
	public DeleteEventAction(IWorkbenchPart part, int style) {
		super(part, style);
	}

	/**
	 * Constructor for DeleteEventAction which calls the SelectionAction constructor
	 *  
	 * @param part calls the base class's constructor with this argument
	 */	
	public DeleteEventAction(IWorkbenchPart part) {
		super(part);
	}
	
	/**
	 * Overrides SelectionAction.calculateEnabled() to enable this action
	 * when an EventDefinitionType is selected.
	 * 
	 * @return if this action is enabled
	 */
	protected boolean calculateEnabled() {
		// Enabled exactly when getSelectedEObjects() returns a non-null, non-empty list. An empty
		// selection, or a first selected object that is not an EditPart, yields null and so
		// disables the action.
		List l = getSelectedEObjects();
		if (l != null && !l.isEmpty() == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Calls the DeleteEventCommand to execute this action
	 */
	public void run() {
		// The command gets only the EventDefinitionType models of selected
		// EventDefinitionTypeEditParts. Other selected parts are left out of the delete.
		DeleteEventCommand deleteEventCommand = new DeleteEventCommand(getEditor(), getSelectedEObjects());
		execute(deleteEventCommand);
	}
	
	/**
	 * Casts the WorkbenchPart into an EDTEditor 
	 * 
	 * @return the EDTEditor
	 */
	private EDTEditor getEditor() {
		// Throws ClassCastException if this action was built with the constructors that take a
		// plain IWorkbenchPart that is not an EDTEditor.
		return (EDTEditor)getWorkbenchPart();
	}
	
	/**
	 * This gets the EventDefinitionType objects that belong
	 * to the EventDefinitionType EditParts that are selected. 
	 * 
	 * @return List the list of EventDefinitionType
	 */
	protected List getSelectedEObjects() {
		List<EventDefinitionType> result = null;
		
		// get the selected EditParts
		List selectedParts = getSelectedObjects();

		// An empty selection gives null rather than an empty list, so callers must test for null.
		if (selectedParts.isEmpty()) {
			return null;
		}
		
		// should be all edit parts
		if ((selectedParts.get(0) instanceof EditPart) == false) {
			// Only the first element is type-checked, and the loop below casts every element to
			// EditPart. The selection is therefore expected to hold EditParts only.
			return null;
		}
		
		result = new Vector<EventDefinitionType>();

		for (int i = 0; i < selectedParts.size(); i++) {
			EditPart editpart = (EditPart) selectedParts.get(i);
			
			if (editpart instanceof EventDefinitionTypeEditPart) {
				EObject eobject = ((EventDefinitionTypeEditPart)editpart).getEObject();
				
				// A model that is not an EventDefinitionType is skipped, so the result may be
				// empty but is never null here.
				if (eobject instanceof EventDefinitionType) {
					result.add((EventDefinitionType)eobject);
				}
			}
		}
		
		return result;
	}
}
