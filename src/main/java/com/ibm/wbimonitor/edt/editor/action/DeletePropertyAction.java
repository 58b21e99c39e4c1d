package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.IHelpContextIds;
import com.ibm.wbimonitor.edt.editor.command.DeletePropertyCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * This action allows a user to delete properties from an
 * <code>EventDefintionType</code>
 */
public class DeletePropertyAction extends IGenericSelectionAction {

	public static final String copyright =
		("Licensed Material - Property of IBM "
			+ "<<PART NUMBER - 5724-D15, 5724-I66>> "
			+ "(C) Copyright IBM Corp. "
			+ "2006,2007"
			+ " - All Rights Reserved. US Government Users Restricted "
			+ "Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.").intern();

	/** the unique ID of this action */
	public static final String ACTION_ID =
		new StringBuffer(String.valueOf(EDTPlugin.PLUGIN_ID))
			.append(".action.deleteProperty").toString();
	/** the unique ID of the action definition */
	public static final String ACTION_DEF_ID =
		new StringBuffer(String.valueOf(EDTPlugin.PLUGIN_ID))
			.append(".actionDefn.deleteProperty").toString();
	/** the image key for this action */
	public static final String IMAGE_KEY =
		EDTGraphicsConstants.DELETE_PROPERTY_ENABLED;

	/** the disabled image key for this action */
	public static final String DISABLED_IMAGE_KEY =
		EDTGraphicsConstants.DELETE_PROPERTY_DISABLED;

	/**
	 * Constructor for the DeletePropertyAction which calls the base class
	 * constructor and initializes enabling wrappers
	 * 
	 * @param editor the editor calls the base class's constructor with this argument
	 */
	public DeletePropertyAction(EDTEditor editor) {
		super(editor);

		setId(ACTION_ID);
		setActionDefinitionId(ACTION_DEF_ID);
		String label = EDNLStrings.NL_ActionLabel_DeleteProperty;
		setToolTipText(label);
		setText(label);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IHelpContextIds.ActionLabel_DeleteProperty);

		// set the enabled and disabled icons
		ImageDescriptor icon = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
		ImageDescriptor disabledIcon = EDTPlugin.getDefault().getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);

		setImageDescriptor(icon);
		setDisabledImageDescriptor(disabledIcon);

		// set up enablement patterns for this action
		Class cls;

		// The class is looked up by name once and kept in a static field shared by all instances.
		// If it cannot be found, construction fails with NoClassDefFoundError.
		cls = cachedPropertyNameWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedPropertyNameWrapper = cls;
		}

		// Registration matters because the lookup compares the model's exact runtime class with
		// the stored classes. Subclasses of a registered wrapper do not enable the action.
		addEnablingWrapper(cls);

		cls = cachedPropertyPathWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedPropertyPathWrapper = cls;
		}

		addEnablingWrapper(cls);

	}

	/**
	 * Overrides SelectionAction.calculateEnabled() to enable this action
	 * when properties are selected.
	 * 
	 * @return if this action is enabled
	 */
	protected boolean calculateEnabled() {
		// Enabled when at least one selected EditPart has a PropertyNameWrapper or
		// PropertyPathWrapper as its model.
		if (getSelectedObject() == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Calls the DeletePropertyCommand to execute this action
	 */
	public void run() {
		// Only the first matching model in selection order is handed to the command, even when
		// several properties are selected.
		execute(new DeletePropertyCommand(getEditor(), getSelectedObject()));
	}
	/**
	 * Filled lazily by the constructor. If two instances race, the worst case is that both look up
	 * the same class.
	 */
	static Class cachedPropertyNameWrapper;
	static Class cachedPropertyPathWrapper;
}
