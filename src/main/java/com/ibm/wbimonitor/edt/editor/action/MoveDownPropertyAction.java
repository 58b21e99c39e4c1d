package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.command.MovePropertyCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The MoveDownPropertyAction moves the selected property down.
 */
public class MoveDownPropertyAction extends IGenericSelectionAction
{
	/**
	 * intern() keeps this field out of constant inlining, so the text is read from this class at
	 * run time.
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Vendor 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."
			.intern();

    // The Id of the Action which is key to the editor used to get an Action by its ID
	public static final String ACTION_ID = EDTPlugin.PLUGIN_ID + ".action.moveDownProperty";

	// The Id of the Action which is key to the editor key bindings
	public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID + ".actionDefn.moveDownProperty";
	
	// The key to the image registry to get the image to use on the button
	public static final String IMAGE_KEY = EDTGraphicsConstants.BLANK;
	
	// The key to the disabled image registry
	public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.BLANK;
	
	/**
	 * Constructor
	 */
	public MoveDownPropertyAction(EDTEditor editor)
	{
		// Attach to the editor 
		super(editor);
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_DEF_ID);
		
		// Get the action label and assign it to both tool tip and label
		String label = EDNLStrings.NL_ActionLabel_MoveDown;
		setToolTipText(label);
		// This uses the same NL_ActionLabel_MoveDown text as MoveDownDataAction, so data moves and
		// property moves show the same label.
		setText(label);
		
		// Look up the enabled and disabled images
		final ImageDescriptor image = EDTPlugin.getDefault()
				.getRegisteredImageDescriptor(IMAGE_KEY);
		
		final ImageDescriptor disabledImage = EDTPlugin.getDefault()
				.getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);
		
		// Add the image and disabled image to the Action
		setImageDescriptor(image);
		// Both descriptors come from the same blank key, so the enabled and disabled images are
		// identical.
		setDisabledImageDescriptor(disabledImage);
		
		// Selection types for which this action can be enabled:
		// the property name or the property path
		addEnablingWrapper(PropertyNameWrapper.class);
		// Only the two property wrappers are registered here. None of the data wrappers can enable
		// this action.
		addEnablingWrapper(PropertyPathWrapper.class);
		
	}

	/**
	 * The action is enabled when there is a selected object
	 */
	protected boolean calculateEnabled()
	{
		// There must be a selection
		if (this.getSelectedObject() == null) return false; 
		// Enablement checks only that something is selected, not whether a following property
		// exists.
		return true;
	}
	/**
	 * Move the selected property down
	 */
	public void run()
	{
		// The direction DIRECTION_DOWN has the same value as the one MoveDownDataAction passes to
		// MoveDataCommand, but here it goes to MovePropertyCommand.
		this.execute(new MovePropertyCommand(this.getEditor(), this.getSelectedObject(), MovePropertyCommand.DIRECTION_DOWN));
	}

}
