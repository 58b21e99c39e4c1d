/*
 * Adds a new event definition to the editor's model, regardless of selection. It extends the GEF
 * WorkbenchPartAction directly instead of the selection-based base used by the other add actions.
 * calculateEnabled therefore simply returns true. run creates an AddEventCommand for the owning
 * editor and passes it to execute, which runs it on the editor's command stack.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.IHelpContextIds;
import com.ibm.wbimonitor.edt.editor.command.AddEventCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;

import org.eclipse.gef.ui.actions.WorkbenchPartAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;

public class AddEventAction extends WorkbenchPartAction
{
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();
	
    public static final String ACTION_ID =  
        EDTPlugin.PLUGIN_ID + ".action.addEvent"; 

    public static final String ACTION_DEF_ID =  
        EDTPlugin.PLUGIN_ID + ".actionDefn.addEvent"; 

    public static final String IMAGE_KEY = EDTGraphicsConstants.ADD_ENABLED; 
	
    public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.ADD_DISABLED;
    
    /**
     * Event Definition
     */
    public static final String LABEL = EDNLStrings.NL_ActionLabel_AddEventDefinition;	

    public static int count = 0;
	
    /**
     * Constructor for AddEventAction.
     */
    public AddEventAction( EDTEditor editor) {
        super(editor);

        this.setId(ACTION_ID);
        this.setActionDefinitionId(ACTION_DEF_ID);
        
        // getDefaultText returns LABEL, so the menu text and the tooltip are the same string.
        this.setText(getDefaultText());
        this.setToolTipText(LABEL);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IHelpContextIds.ActionLabel_AddEventDefinition); 
        
        ImageDescriptor enabledImage = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
        ImageDescriptor disabledImage = EDTPlugin.getDefault().getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);
        
        this.setImageDescriptor(enabledImage);
        this.setDisabledImageDescriptor(disabledImage);        
    }
    
    public static String getDefaultText(){
    	return LABEL;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
     */
    protected boolean calculateEnabled() {
    	// Adding an event needs no selection or model state, so the action is always enabled.
    	return true;
    }
    
  
    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        // The command receives only the editor; the new event's position does not depend on any
        // selection.
        this.execute(new AddEventCommand(this.getEditor()));
    }

    /**
     * The cast holds because the constructor only accepts an EDTEditor as the workbench part.
     */
    private EDTEditor getEditor()
    {
    	return(EDTEditor) this.getWorkbenchPart();
    }
}
