/*
 * Provides the editor action that adds a data element next to whatever is currently selected. The
 * constructor sets the action's ids, label, help context and icons, and registers the selection
 * kinds it is meant for. calculateEnabled only asks whether anything is selected. run hands the
 * raw selection, still wrapped if it is a wrapper, to a new AddDataCommand. That command goes
 * through the execute method inherited from the GEF workbench-part action, so the change lands on
 * the editor's command stack.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.IHelpContextIds;
import com.ibm.wbimonitor.edt.editor.command.AddDataCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;

// Adds a data element for the selected object.
// Enabled whenever something is selected.
public class AddDataAction extends IGenericSelectionAction  {

    public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
            .intern();

    public static final String ACTION_ID =  
        EDTPlugin.PLUGIN_ID + ".action.addData"; 

    public static final String ACTION_DEF_ID =  
        EDTPlugin.PLUGIN_ID + ".actionDefn.addData"; 

    public static final String IMAGE_KEY = EDTGraphicsConstants.ADD_DATA_ENABLED; 
	
    public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.ADD_DATA_DISABLED;

    /**
     * Constructor for AddDataAction.
     */
    public AddDataAction(EDTEditor editor) {
        super(editor);
    
        // The id lets the editor find this action; the definition id links it to a command and so
        // to any key binding defined for that command.
        this.setId(ACTION_ID);
        this.setActionDefinitionId(ACTION_DEF_ID);
        
        String tooltip = EDNLStrings.NL_ActionLabel_AddData;

        this.setToolTipText(tooltip);
        this.setText(tooltip); 

        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IHelpContextIds.ActionLabel_AddData);
        
        ImageDescriptor enabledImage = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
        ImageDescriptor disabledImage = EDTPlugin.getDefault().getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);
        
        this.setImageDescriptor(enabledImage);
        this.setDisabledImageDescriptor(disabledImage);    
       
       // Registers four editor wrapper types, and below them the event definition model type as
       // both interface and implementation class, as the selection kinds this action is meant for.
       this.addEnablingWrapper(com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper.class);
       this.addEnablingWrapper(com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper.class);
       this.addEnablingWrapper(com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper.class);
       this.addEnablingWrapper(com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper.class);
       
       this.addEnablingWrapper(com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType.class);
       this.addEnablingWrapper(com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionTypeImpl.class);
    }
    
   
    /* (non-Javadoc)
     * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
     */
    protected boolean calculateEnabled() {
    	// Any non-null selection enables the action, even one outside the registered kinds, and
    	// run passes it on unchanged.
    	if  (this.getSelectedObject() == null) return false;
   
    	return true; 
    }
    
  
    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
    	Object selection = this.getSelectedObject();
        // The command is built afresh on each run with the current editor and selection.
        this.execute(new AddDataCommand(getEditor(), selection));
    }        



}
