package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.command.MoveDataChildCommand;
import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The MoveDownUnderDataAction moves the selected data down under the
 * data below it.
 */
public class MoveDownUnderDataAction extends IGenericSelectionAction
{
	/**
	 * intern() keeps this field out of constant inlining, so the text is read from this class at
	 * run time.
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Vendor 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."
			.intern();

    // The Id of the Action which is key to the editor used to get an Action by its ID
	public static final String ACTION_ID = EDTPlugin.PLUGIN_ID + ".action.moveDownUnderData";

	// The Id of the Action which is key to the editor key bindings
	public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID + ".actionDefn.moveDownUnderData";
	
	// The key to the image registry to get the image to use on the button
	public static final String IMAGE_KEY = EDTGraphicsConstants.BLANK;
	
	// The key to the disabled image registry
	public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.BLANK;
	
	/**
	 * Constructor
	 */
	public MoveDownUnderDataAction(EDTEditor editor)
	{
		// Attach to the editor 
		super(editor);
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_DEF_ID);
		
		// Get the action label and assign it to both tool tip and label
		String label = EDNLStrings.NL_ActionLabel_MoveDownUnder;
		// This label is NL_ActionLabel_MoveDownUnder, separate from the plain
		// NL_ActionLabel_MoveDown used by MoveDownDataAction.
		setToolTipText(label);
		setText(label);
		
		// Look up the enabled and disabled images
		final ImageDescriptor image = EDTPlugin.getDefault()
				.getRegisteredImageDescriptor(IMAGE_KEY);
		
		final ImageDescriptor disabledImage = EDTPlugin.getDefault()
				.getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);
		
		// Add the image and disabled image to the Action
		setImageDescriptor(image);
		// Both descriptors come from the same blank key, so the button looks the same whether
		// enabled or disabled.
		setDisabledImageDescriptor(disabledImage);
		
		// Selection types for which this action can be enabled
		addEnablingWrapper(DataWrapper.class);
		addEnablingWrapper(DataElementWrapper.class);
		addEnablingWrapper(TypeComboBoxWrapper.class);
		// These four types are the same ones the plain move-up and move-down data actions
		// register.
		addEnablingWrapper(DataGroupWrapper.class);
		
	}

	
	/**
	 * The action is enabled when there is a selected object
	 */
	protected boolean calculateEnabled()
	{
		// There must be a selection
		if (this.getSelectedObject() == null) return false; 
		// Enablement checks only that something is selected. It does not check that any data lies
		// below the selection.
		return true;
	}
	/**
	 * Move the data element down into the data element below its current position.
	 */
	public void run()
	{
		// This action uses MoveDataChildCommand, not the MoveDataCommand of the plain data moves.
		// It passes DIRECTION_DOWN_UNDER where those pass DIRECTION_UP or DIRECTION_DOWN.
		execute(new MoveDataChildCommand(this.getEditor(), this.getSelectedObject(), MoveDataChildCommand.DIRECTION_DOWN_UNDER));
	}

}
