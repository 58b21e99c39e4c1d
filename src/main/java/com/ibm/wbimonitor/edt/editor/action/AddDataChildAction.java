/*
 * Adds a child data element beneath an extended data element chosen in the editor. The constructor
 * configures ids, text, icons and help, and registers the data and type-combo wrapper kinds.
 * calculateEnabled accepts any non-null selection. run peels the selection out of up to three
 * wrapper kinds and then checks that it is an ExtendedDataElementType. Only then is an
 * AddDataChildCommand built with that element as parent and executed through the inherited GEF
 * execute, so the editor's command stack records it.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.IHelpContextIds;
import com.ibm.wbimonitor.edt.editor.command.AddDataChildCommand;
import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;

//Add child data element to selected data element.
// Enabled whenever something is selected; the child is only added
// when the selection resolves to a data element.
public class AddDataChildAction extends IGenericSelectionAction {

    public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
            .intern();

    public static final String ACTION_ID =  
        EDTPlugin.PLUGIN_ID + ".action.addDataChild"; 

    public static final String ACTION_DEF_ID =  
        EDTPlugin.PLUGIN_ID + ".actionDefn.addDataChild"; 

    public static final String IMAGE_KEY = EDTGraphicsConstants.ADD_DATACHILD_ENABLED; 
	
    public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.ADD_DATACHILD_DISABLED;

    /**
     * Constructor for AddDataChildAction.
     */
    public AddDataChildAction(EDTEditor editor) {
        super(editor);
    
        this.setId(ACTION_ID);
        this.setActionDefinitionId(ACTION_DEF_ID);
        
        String tooltip = EDNLStrings.NL_ActionLabel_AddDataChild;

        this.setToolTipText(tooltip);
        this.setText(tooltip); 

        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IHelpContextIds.ActionLabel_AddDataChild);
        
        ImageDescriptor enabledImage = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
        ImageDescriptor disabledImage = EDTPlugin.getDefault().getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);
        
        this.setImageDescriptor(enabledImage);
        this.setDisabledImageDescriptor(disabledImage);    
       
       // Same wrapper kinds as AddDataAction, but without the event definition model types.
       this.addEnablingWrapper(com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper.class);
       this.addEnablingWrapper(com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper.class);
       this.addEnablingWrapper(com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper.class);
       this.addEnablingWrapper(com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper.class);
       
    }
    
   
    /* (non-Javadoc)
     * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
     */
    protected boolean calculateEnabled() {
    	// A selection that run cannot resolve to a data element still enables the action; run then
    	// simply does nothing.
    	if  (this.getSelectedObject() == null) return false;      
    	return true; 
    }
    
  
    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
    	Object selection = this.getSelectedObject();
    	ExtendedDataElementType parent = null;
    	
    	
       	// -----------------------------------------------------------------------------
    	// Get the wrapped object if the selection is a Wrapped Object.
    	if ( selection instanceof DataWrapper )
    	{
    	    selection = ((DataWrapper)selection).getContent();
    	}
    	if ( selection instanceof TypeComboBoxWrapper )
    	{
    	    selection = ((TypeComboBoxWrapper)selection).getEObject();
    	}
    	if ( selection instanceof DataElementWrapper )
    	{
    	    selection = ((DataElementWrapper)selection).getEObject();
    	}
       	// -----------------------------------------------------------------------------
   	    
    	if ( selection instanceof ExtendedDataElementType )
    	{
	    	parent = (ExtendedDataElementType) selection;
	    	
	    	// The parent is the resolved model element, never a wrapper, so the command always
	    	// receives a model object.
	    	this.execute(new AddDataChildCommand(getEditor(), parent ));
	    	
    	}

    }        
}
