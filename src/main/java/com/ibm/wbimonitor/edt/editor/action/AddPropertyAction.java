/*
 * Defines the editor action that adds a property to the selected item. The constructor sets the
 * IDs, label, help context and icons, then registers the selection classes that the superclass
 * uses to decide enablement. calculateEnabled turns the action on whenever the superclass supplies
 * a selected object. run hands that same object and the editor to an AddPropertyCommand through
 * the inherited execute method. The command therefore acts on the object that enablement was
 * judged on.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.IHelpContextIds;
import com.ibm.wbimonitor.edt.editor.command.AddPropertyCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionTypeImpl;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;

public class AddPropertyAction extends IGenericSelectionAction {

   public static final String copyright = "Licensed Material - Property of Sample Vendor " + "<<PART NUMBER - " //$NON-NLS-1$ 
   + "5724-D15, 5724-I66" //$NON-NLS-1$
   + ">> (C) Copyright Sample Vendor 2006,2007 - All Rights Reserved. " //$NON-NLS-1$ 
   + "US Government Users Restricted Rights - " //$NON-NLS-1$ 
   + "Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$ 
   + "Schedule Contract with Sample Vendor."; //$NON-NLS-1$ 

   public static final String ACTION_ID = EDTPlugin.PLUGIN_ID + ".action.addProperty"; //$NON-NLS-1$

   /**
    * The definition ID links the action to a workbench command definition, so a key binding on
    * that command can trigger the action alongside the menu or toolbar.
    */
   public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID + ".actionDefn.addProperty"; //$NON-NLS-1$

   /**
    * The key for the registered enabled icon image.
    */
   public static final String IMAGE_KEY = EDTGraphicsConstants.ADD_PROPERTY_ENABLED;

   /**
    * The key for the registered disabled icon image.
    */
   public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.ADD_PROPERTY_DISABLED;

   public AddPropertyAction(EDTEditor editor) {
      super(editor);
      setId(ACTION_ID);
      setActionDefinitionId(ACTION_DEF_ID);
      // One localized string serves as both tooltip and menu text, so the two cannot drift apart.
      String label = EDNLStrings.NL_ActionLabel_AddProperty;
      setToolTipText(label);
      setText(label);
      PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IHelpContextIds.ActionLabel_AddProperty);
      // Both descriptors are fetched by key from the plugin's image registry; JFace shows the
      // enabled one while the action is enabled and the disabled one otherwise.
      ImageDescriptor enabledImageDescriptor = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
      ImageDescriptor disabledImageDescriptor = EDTPlugin.getDefault().getRegisteredImageDescriptor(
            DISABLED_IMAGE_KEY);
      setImageDescriptor(enabledImageDescriptor);
      setDisabledImageDescriptor(disabledImageDescriptor);
      //Now add as an enabling wrappers if we have a match (refer to the superclass for current enabling rules)
      addEnablingWrapper(PropertyNameWrapper.class);
      addEnablingWrapper(PropertyPathWrapper.class);
      // Raw model types are listed next to GUI wrappers, so a bare event definition in the
      // selection can also qualify.
      addEnablingWrapper(EventDefinitionType.class);
      addEnablingWrapper(EventDefinitionTypeImpl.class);

   }

   /**
    * Only null is rejected: any non-null object the superclass returns enables the action,
    * whatever its type.
    */
   protected boolean calculateEnabled() {
      if (getSelectedObject() == null) {
         return false;
      } else {
         return true;
      }
   }

   public void run() {
      // A new command is built on each run, bound to the selection at that moment rather than at
      // construction.
      execute(new AddPropertyCommand(getEditor(), getSelectedObject()));
   }
}
// end of file
