package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.command.MoveDataCommand;
import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The MoveDownDataAction moves the selected data down.
 */
public class MoveDownDataAction extends IGenericSelectionAction
{
	/**
	 * intern() keeps this field out of constant inlining, so the text is read from this class at
	 * run time.
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Vendor 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."
			.intern();

    // The Id of the Action which is key to the editor used to get an Action by its ID
	public static final String ACTION_ID = EDTPlugin.PLUGIN_ID + ".action.moveDownData";

	// The Id of the Action which is key to the editor key bindings
	public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID + ".actionDefn.moveDownData";
	
	// The key to the image registry to get the image to use on the button
	public static final String IMAGE_KEY = EDTGraphicsConstants.BLANK;
	
	// The key to the disabled image registry
	public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.BLANK;
	
	/**
	 * Constructor
	 */
	public MoveDownDataAction(EDTEditor editor)
	{
		// Attach to the editor 
		super(editor);
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_DEF_ID);
		
		// Get the action label and assign it to both tool tip and label
		String label = EDNLStrings.NL_ActionLabel_MoveDown;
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
		// These four types are the same ones MoveUpDataAction and MoveDownUnderDataAction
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
		// Enablement checks only that something is selected. It does not check where the item sits
		// in its list.
		return true;
	}
	/**
	 * Move the selected data down
	 */
	public void run()
	{
		// This class differs from MoveUpDataAction, which passes DIRECTION_UP to the same command,
		// in its ids, its label and this direction DIRECTION_DOWN.
		execute(new MoveDataCommand(this.getEditor(), this.getSelectedObject(), MoveDataCommand.DIRECTION_DOWN));
	}

}
