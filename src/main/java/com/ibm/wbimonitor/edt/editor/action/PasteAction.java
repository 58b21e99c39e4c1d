/*
 * Defines the editor's paste action, registered under the workbench's standard paste id. It is
 * enabled when the GEF clipboard holds an EventDefinitionType array or when exactly one
 * DirectEditPart is selected. In the second case run pastes text into that part's direct-edit
 * control; otherwise it executes a PasteCommand on the editor.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.command.PasteCommand;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.directedit.DirectEditPart;

import org.eclipse.gef.ui.actions.Clipboard;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.actions.ActionFactory;

public class PasteAction extends SelectionAction {

	final  public static String copyright ="Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Vendor 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$
    public static int count = 0;    
    public PasteAction (EDTEditor editor){
        super(editor);      
        setId(ActionFactory.PASTE.getId());        
        setText(EDNLStrings.NL_ActionLabel_Paste);
        setToolTipText(EDNLStrings.NL_ActionLabel_Paste);        
    }    

    protected boolean calculateEnabled() {
        // For example, a clipboard holding a String with a single DirectEditPart selected gives
        // enabled, while the same clipboard with any other selection gives disabled.
        if(checkClipboard() != true && !isDirectEditPart()){
            return false;
        }
        return true;
    }
    
    public void run(){
        // The direct-edit case is checked first, so with one DirectEditPart selected, event
        // definitions on the clipboard are not pasted as model objects even if present.
        if(this.isDirectEditPart()){            
            ((DirectEditPart)getSelectedObjects().get(0)).getDirectEditText().paste();
            
        }else{
            PasteCommand pc = new PasteCommand(getEditor());
            execute(pc);
        }
    }
    
    private EDTEditor getEditor(){        
        // The cast holds because the constructor only accepts an EDTEditor as the workbench part.
        return (EDTEditor) getWorkbenchPart();
    }
    
    private boolean checkClipboard(){
        if(Clipboard.getDefault().getContents() instanceof EventDefinitionType[]){
            return true;
        }
        return false;            
}
    
 private boolean isDirectEditPart(){
     if(this.getSelectedObjects().size() == 1 && this.getSelectedObjects().get(0) instanceof DirectEditPart)
         return true;
     
     return false;
 }

}
