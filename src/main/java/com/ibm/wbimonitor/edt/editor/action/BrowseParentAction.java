/*
 * Defines the editor action that browses to a parent, registering the widest set of selection
 * classes among these actions. That set has twelve classes: name, contents, parent, data, data
 * group, data element and extended data element wrappers, the type combo box, the properties and
 * property-name wrappers, and the event definition model type with its Impl class. Unlike the
 * single-object actions, it reads the selection as a list of model objects from
 * getSelectedEObjects. The same list feeds both calculateEnabled and the BrowseParentCommand built
 * in run, so a multi-selection reaches the command unchanged. The setup order differs here: help
 * and icons are set before the label, which has no effect on the result.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.IHelpContextIds;
import com.ibm.wbimonitor.edt.editor.command.BrowseParentCommand;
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
import org.eclipse.ui.PlatformUI;

public class BrowseParentAction extends IGenericSelectionAction {

   public static final String copyright = "Licensed Material - Property of Sample Vendor " + "<<PART NUMBER - " //$NON-NLS-1$ 
   + "5724-D15, 5724-I66" //$NON-NLS-1$
   + ">> (C) Copyright Sample Vendor 2006,2007 - All Rights Reserved. " //$NON-NLS-1$ 
   + "US Government Users Restricted Rights - " //$NON-NLS-1$ 
   + "Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$ 
   + "Schedule Contract with Sample Vendor."; //$NON-NLS-1$

   public static final String ACTION_ID = EDTPlugin.PLUGIN_ID + ".action.browseParent"; //$NON-NLS-1$

   public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID + ".actionDefn.browseParent"; //$NON-NLS-1$
   /**
    * The key for the registered enabled icon image.
    */
   public static final String IMAGE_KEY = EDTGraphicsConstants.BROWSE_PARENT_ENABLED;

   /**
    * The key for the registered disabled icon image.
    */
   public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.BROWSE_PARENT_DISABLED;

   /**
    * The label is public so other code can show the same text; it is read from EDNLStrings once,
    * when this class initializes.
    */
   public static final String LABEL = EDNLStrings.NL_ActionLabel_BrowseParent;

   public BrowseParentAction(EDTEditor editor) {
      super(editor);
      setId(ACTION_ID);
      setActionDefinitionId(ACTION_DEF_ID);
      // The help context is tied to this action object, so context help requested while it is
      // active opens the browse-parent topic.
      PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IHelpContextIds.ActionLabel_BrowseParent);
      ImageDescriptor enabledImageDescriptor = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
      ImageDescriptor disabledImageDescriptor = EDTPlugin.getDefault().getRegisteredImageDescriptor(
            DISABLED_IMAGE_KEY);
      // Disabled and enabled icons come from the plugin registry by key; a missing registration
      // leaves the descriptor as returned by the plugin.
      setImageDescriptor(enabledImageDescriptor);
      setDisabledImageDescriptor(disabledImageDescriptor);
      setToolTipText(LABEL);
      setText(LABEL);
      //Add the target classes as enabling wrappers...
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
      // The parent wrapper is registered as well, so a selection already on a parent element still
      // enables the action.
      addEnablingWrapper(EventDefinitionParentWrapper.class);
   }

   protected boolean calculateEnabled() {
      // Works on the list of selected model objects instead of a single object.
      List selectedWrappers = getSelectedEObjects();
      // Null and empty both mean nothing to browse; any non-empty list enables it, whether it
      // holds one item or several of mixed types.
      if (selectedWrappers == null || selectedWrappers.isEmpty()) {
         return false;
      }
      //this action has only one enabling state...

      return true;
   }

   public void run() {
      // The command receives the whole list, so the object count is its own concern, not this
      // action's.
      execute(new BrowseParentCommand(getEditor(), getSelectedEObjects()));
   }

}
// end of file
