/*
 * Defines the copy action, which handles two cases. When exactly one direct-edit part is selected
 * and its text widget has selected characters, run copies that text with the widget's own copy.
 * Otherwise run copies the selected model objects through a CopyCommand. calculateEnabled accepts
 * either case, so the action can be enabled by text selection even with no model objects selected.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.command.CopyCommand;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionTypeImpl;
import com.ibm.wbit.visual.editor.directedit.DirectEditPart;

import java.util.List;

import org.eclipse.ui.actions.ActionFactory;

public class CopyAction extends IGenericSelectionAction {

   public static final String copyright = "Licensed Material - Property of Sample Vendor " + "<<PART NUMBER - " //$NON-NLS-1$ 
   + "5724-D15, 5724-I66" //$NON-NLS-1$
   + ">> (C) Copyright Sample Vendor 2006,2007 - All Rights Reserved. " //$NON-NLS-1$ 
   + "US Government Users Restricted Rights - " //$NON-NLS-1$ 
   + "Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$ 
   + "Schedule Contract with Sample Vendor."; //$NON-NLS-1$ 

   public CopyAction(EDTEditor editor) {
      super(editor);
      // This action reuses the standard workbench Copy ID and sets no definition ID, icon or help
      // context.
      setId(ActionFactory.COPY.getId());
      setText(EDNLStrings.NL_ActionLabel_Copy);
      setToolTipText(EDNLStrings.NL_ActionLabel_Copy);

      addEnablingWrapper(EventDefinitionType.class);
      addEnablingWrapper(EventDefinitionTypeImpl.class);
   }

   protected boolean calculateEnabled() {
      List selection = getSelectedEObjects();
      // A non-empty model selection is checked first; text selection is the fallback, so either
      // alone enables the action.
      if (selection != null && !selection.isEmpty()) {
         return true;
      } else if (isTextSelected()) {
         return true;
      }
      return false;
   }

   public void run() {
      // The text check runs first, so a direct-edit part with selected text never reaches
      // CopyCommand.
      if (isTextSelected()) {
         ((DirectEditPart) getSelectedObjects().get(0)).getDirectEditText().copy();
      } else {
         execute(new CopyCommand(getEditor(), getSelectedEObjects()));
      }
   }

   /**
    * Determine if text is selected in a direct edit manager.
    * 
    * @return true if text is selected in a direct edit manager
    */
   protected boolean isTextSelected() {
      // Exactly one selected object is required; with two objects, or one that is not a
      // DirectEditPart, the result is false.
      if (getSelectedObjects().size() == 1 && getSelectedObjects().get(0) instanceof DirectEditPart) {
         // The widget's selection count must be above zero, e.g. 3 selected characters gives true
         // and a bare caret (0) gives false.
         if (((DirectEditPart) getSelectedObjects().get(0)).getDirectEditText().getSelectionCount() > 0) {
            return true;
         }
      }
      return false;
   }

}
// end of file
