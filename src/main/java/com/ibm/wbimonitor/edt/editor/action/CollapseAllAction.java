/*
 * Defines the editor action that collapses all, for data, data element and data group wrappers,
 * the type combo box and the event definition model type with its Impl class. The constructor
 * takes its label by key through Messages, sets only an enabled icon, and registers these
 * selection classes. calculateEnabled requires a single non-null selected object from the
 * superclass. run passes that object and the editor to a CollapseAllCommand through the inherited
 * execute method.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.command.CollapseAllCommand;
import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionTypeImpl;

public class CollapseAllAction extends IGenericSelectionAction {

   public static final String copyright = "Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
   + "<<PART NUMBER - " //$NON-NLS-1$ 
   + "5724-D15, 5724-I66" //$NON-NLS-1$
   + ">> (C) Copyright Sample Vendor 2006,2007 - All Rights Reserved. " //$NON-NLS-1$ 
   + "US Government Users Restricted Rights - " //$NON-NLS-1$ 
   + "Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$ 
   + "Schedule Contract with Sample Vendor."; //$NON-NLS-1$ 

   public static final String ACTION_ID = EDTPlugin.PLUGIN_ID + ".action.addData"; //$NON-NLS-1$

   public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID + ".actionDefn.addData"; //$NON-NLS-1$

   /**
    * The key for the registered enabled icon image.
    */
   public static final String IMAGE_KEY = EDTGraphicsConstants.COLLAPSEALL;

   public CollapseAllAction(EDTEditor p_editor) {
      super(p_editor);
      setId(ACTION_ID);
      setActionDefinitionId(ACTION_DEF_ID);
      // The label is looked up by key through Messages rather than read from an EDNLStrings field,
      // and no help context is assigned.
      setToolTipText(Messages.getString("ActionLabel.CollapseAll")); //$NON-NLS-1$
      setText(Messages.getString("ActionLabel.CollapseAll")); //$NON-NLS-1$
      // Only the enabled icon is set; with no disabled descriptor, JFace falls back to its own
      // handling of the enabled image when the action is off.
      setImageDescriptor(EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY));

      // Data-level wrappers and the model type are registered, so both an element row and the
      // event definition itself can start the collapse.
      addEnablingWrapper(DataWrapper.class);
      addEnablingWrapper(DataElementWrapper.class);
      addEnablingWrapper(TypeComboBoxWrapper.class);
      addEnablingWrapper(DataGroupWrapper.class);
      addEnablingWrapper(EventDefinitionType.class);
      addEnablingWrapper(EventDefinitionTypeImpl.class);
   }

   /**
    * A non-null selected object is the only condition, e.g. any registered wrapper gives true and
    * a null object gives false.
    */
   protected boolean calculateEnabled() {
      if (getSelectedObject() == null) {
         return false;
      } else {
         return true;
      }
   }

   public void run() {
      // The command is created per run with the object selected at that moment.
      execute(new CollapseAllCommand(getEditor(), getSelectedObject()));
   }
}
// end of file
