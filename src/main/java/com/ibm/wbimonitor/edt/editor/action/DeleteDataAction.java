/*
 * Defines the delete data action, for data and data element wrappers and the type combo box. The
 * constructor sets the IDs, label, help context, enabled and disabled icons, and these selection
 * classes. It registers no event definition model type, unlike the add, browse and collapse
 * actions. calculateEnabled needs a non-null selected object from the superclass. run passes that
 * object to a DeleteDataCommand through the inherited execute method.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.IHelpContextIds;
import com.ibm.wbimonitor.edt.editor.command.DeleteDataCommand;
import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;

public class DeleteDataAction extends IGenericSelectionAction {

   public static final String copyright = "Licensed Material - Property of Sample Vendor " + "<<PART NUMBER - " //$NON-NLS-1$ 
   + "5724-D15, 5724-I66" //$NON-NLS-1$
   + ">> (C) Copyright Sample Vendor 2006,2007 - All Rights Reserved. " //$NON-NLS-1$ 
   + "US Government Users Restricted Rights - " //$NON-NLS-1$ 
   + "Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$ 
   + "Schedule Contract with Sample Vendor."; //$NON-NLS-1$ 

   public static final String ACTION_ID = EDTPlugin.PLUGIN_ID + ".action.deleteData"; //$NON-NLS-1$

   public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID + ".actionDefn.deleteData"; //$NON-NLS-1$

   /**
    * Registry keys for the enabled and disabled icons; the constructor resolves both through the
    * plugin's image registry.
    */
   public static final String IMAGE_KEY = EDTGraphicsConstants.DELETE_DATA_ENABLED;

   public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.DELETE_DATA_DISABLED;

   /**
    * The label is public and fixed when this class initializes, and is used for both tooltip and
    * menu text.
    */
   public static final String LABEL = EDNLStrings.NL_ActionLabel_DeleteData;

   public DeleteDataAction(EDTEditor p_editor) {
      super(p_editor);
      setId(ACTION_ID);
      setActionDefinitionId(ACTION_DEF_ID);
      setToolTipText(LABEL);
      setText(LABEL);
      // Registering the help context on this action lets context help open the delete-data topic
      // while it is active.
      PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IHelpContextIds.ActionLabel_DeleteData);
      ImageDescriptor enabledImageDescriptor = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
      ImageDescriptor disabledImageDescriptor = EDTPlugin.getDefault().getRegisteredImageDescriptor(
            DISABLED_IMAGE_KEY);
      setImageDescriptor(enabledImageDescriptor);
      setDisabledImageDescriptor(disabledImageDescriptor);

      // Only three classes are listed, so a property or event-definition selection never comes
      // from these registrations.
      addEnablingWrapper(DataWrapper.class);
      addEnablingWrapper(DataElementWrapper.class);
      addEnablingWrapper(TypeComboBoxWrapper.class);
   }

   protected boolean calculateEnabled() {
      // Null means no deletable object, so the action stays disabled and shows the disabled icon.
      if (getSelectedObject() == null) {
         return false;
      } else {
         return true;
      }
   }

   public void run() {
      // The object deleted is the one selected when run is called, wrapped in a new command each
      // time.
      execute(new DeleteDataCommand(getEditor(), getSelectedObject()));
   }
}
// end of file
