/*
 * Adds an overriding data element to an event definition that has a parent event. getSelectedEvent
 * resolves the current selection, whether a data element wrapper, a data element or the event
 * itself, to its EventDefinitionType. calculateEnabled enables the action only when that event
 * exists and names a non-empty parent. run resolves the selection again and hands the event to
 * AddParentDataCommand via the inherited GEF execute.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.IHelpContextIds;
import com.ibm.wbimonitor.edt.editor.command.AddParentDataCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;

public class AddParentDataAction extends IGenericSelectionAction
{
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

    public static final String ACTION_ID =  
        EDTPlugin.PLUGIN_ID + ".action.addParentData"; 

    public static final String ACTION_DEF_ID =  
        EDTPlugin.PLUGIN_ID + ".actionDefn.addParentData"; 

    public static final String IMAGE_KEY = EDTGraphicsConstants.OVERRIDE_DATA_ENABLED; 
	
    public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.OVERRIDE_DATA_DISABLED;

    /**
     * Override Data Element
     */
    public static final String LABEL = EDNLStrings.NL_ActionLabel_AddParentData;	

    /**
     * Constructor for AddParentDataAction.
     */
    public AddParentDataAction(EDTEditor editor) {
        super(editor);
    
        this.setId(ACTION_ID);
        this.setActionDefinitionId(ACTION_DEF_ID);
        this.setToolTipText(LABEL);
        this.setText(LABEL);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IHelpContextIds.ActionLabel_AddParentData);
        
        ImageDescriptor enabledImage = EDTPlugin.getDefault().getRegisteredImageDescriptor(
        		IMAGE_KEY);
        ImageDescriptor disabledImage = EDTPlugin.getDefault().getRegisteredImageDescriptor(
        		DISABLED_IMAGE_KEY);
                
        this.setImageDescriptor(enabledImage);
        this.setDisabledImageDescriptor(disabledImage);    
                
        // Registers the data element wrapper and the event definition type, as interface and
        // implementation, as the selection kinds this action is meant for.
        this.addEnablingWrapper(
            com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper.class);
        this.addEnablingWrapper(
            com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType.class);
        this.addEnablingWrapper(
                com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionTypeImpl.class);        
        
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
     */
    protected boolean calculateEnabled() 
    {
    	boolean ret = false;
    	
    	EventDefinitionType evt = getSelectedEvent();
    	
    	if (evt != null)
    	{
    		// Example: a parent of null or "" keeps the action disabled, while any other parent
    		// value enables it.
    		if (evt.getParent() != null && !evt.getParent().equals(""))
    		{
    			ret = true;
    		}
    	}
    	
    	return ret; 
    }	
   
  
    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() 
    {
		// The selection is resolved again here rather than reused from calculateEnabled, and the
		// event is not checked for null, so this relies on the enablement test having passed.
		this.execute(new AddParentDataCommand(getEditor(), getSelectedEvent()));
    }        
    
    private EventDefinitionType getSelectedEvent()
	{
		EventDefinitionType ret = null;
		Object selection = this.getSelectedObject();
				
		// The steps run in order: a wrapper yields its model object, and a data element is then
		// mapped to its event through ModelUtils.getEventFrom. Only an EventDefinitionType result
		// is returned. Any other selection, or a data element for which getEventFrom yields no
		// event, gives null.
		if(selection instanceof DataElementWrapper)
		{
			selection = ((DataElementWrapper)selection).getEObject();
		}

		if (selection instanceof ExtendedDataElementType) {
			selection = ModelUtils.getEventFrom((ExtendedDataElementType) selection);
		}
		
		if(selection instanceof EventDefinitionType)
		{
			ret = (EventDefinitionType)selection;
		}

		return ret;
	}	        
}
