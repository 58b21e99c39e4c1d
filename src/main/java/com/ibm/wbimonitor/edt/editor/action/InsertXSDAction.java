package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.command.InsertXSDCommand;
import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionContentsWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionNameWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionParentWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.ExtendedDataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertiesWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionTypeImpl;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Inserts XSD content for the selected objects.
 */
public class InsertXSDAction extends IGenericSelectionAction
{
	/**
	 * Calling intern() makes this field a non-constant expression, so referencing classes read the
	 * text from this class at run time rather than holding their own copy.
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Vendor 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."
			.intern();

	// The action Id used by Eclipse so that this action can be referenced
	public static final String ACTION_ID = EDTPlugin.PLUGIN_ID + ".action.insertXSD";

	// The action definition Id used by Eclipse so that a key can be bound to
	// this action
	public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID + ".actionDefn.insertXSD";

	// The key used to find the image used by this action
	public static final String IMAGE_KEY = EDTGraphicsConstants.BLANK;

	// The key used to find the disabled image used by this action
	public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.BLANK;

	// The label of this action
	public static final String LABEL = EDNLStrings.NL_ActionLabel_InsertXSD;
	
	/**
	 * Constructs a InsertXSDAction
	 */
	public InsertXSDAction(EDTEditor editor)
	{
		// Attach to the editor 
		super(editor);
		// Both IDs are the plugin ID plus a per-action suffix. They must differ from every other
		// action registered on the same editor.
		setId(InsertXSDAction.ACTION_ID);
		setActionDefinitionId(InsertXSDAction.ACTION_DEF_ID);

		// Look up the enabled and disabled images
		ImageDescriptor image = EDTPlugin.getDefault().getRegisteredImageDescriptor(InsertXSDAction.IMAGE_KEY);
		// IMAGE_KEY and DISABLED_IMAGE_KEY are the same blank key, so the enabled and disabled
		// states show the same image.
		ImageDescriptor disabledImage = EDTPlugin.getDefault().getRegisteredImageDescriptor(InsertXSDAction.DISABLED_IMAGE_KEY);

		// Set the action on the menu and icons
		setImageDescriptor(image);
		setDisabledImageDescriptor(disabledImage);
		// One localized label serves as both the tooltip and the menu text.
		setToolTipText(InsertXSDAction.LABEL);
		setText(InsertXSDAction.LABEL);

		// Selection types for which this action can be enabled
		addEnablingWrapper(EventDefinitionNameWrapper.class);
		addEnablingWrapper(EventDefinitionContentsWrapper.class);
		addEnablingWrapper(ExtendedDataElementWrapper.class);
		addEnablingWrapper(DataGroupWrapper.class);
		addEnablingWrapper(DataWrapper.class);
		addEnablingWrapper(DataElementWrapper.class);
		addEnablingWrapper(TypeComboBoxWrapper.class);
		addEnablingWrapper(PropertiesWrapper.class);
		addEnablingWrapper(PropertyNameWrapper.class);
		addEnablingWrapper(EventDefinitionType.class);
		addEnablingWrapper(EventDefinitionTypeImpl.class);
		addEnablingWrapper(EventDefinitionParentWrapper.class);

	}

	/**
	 * The action is enabled when at least one EObject is selected
	 */
	protected boolean calculateEnabled()
	{
		List obj = this.getSelectedEObjects();
		// A null list and an empty list both disable the action. Any single selected EObject is
		// enough to enable it.
		if (obj != null && !obj.isEmpty()) return true; 
		return false;
	}

	/**
	 * Insert XSD content for the selected objects
	 */
	public void run()
	{
		// All the selected EObjects go to one command, so a multi-selection is handled by a single
		// execute call.
		execute(new InsertXSDCommand(this.getEditor(), this.getSelectedEObjects()));
	}

}
