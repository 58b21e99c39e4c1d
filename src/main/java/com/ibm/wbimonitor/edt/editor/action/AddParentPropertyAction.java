/*
 * Adds an overriding property to an event definition whose parent is set. Selections arrive as
 * property name or property path wrappers or as the event itself, and getSelectedEvent turns a
 * wrapped property into the event that directly contains it. calculateEnabled then requires that
 * event to exist and carry a non-null, non-empty parent. run resolves the selection once more and
 * passes the event to AddParentPropertyCommand, executed through the inherited GEF execute on the
 * editor's command stack.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.IHelpContextIds;
import com.ibm.wbimonitor.edt.editor.command.AddParentPropertyCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;

public class AddParentPropertyAction extends IGenericSelectionAction
{
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

    public static final String ACTION_ID =  
        EDTPlugin.PLUGIN_ID + ".action.addParentProperty"; 

    public static final String ACTION_DEF_ID =  
        EDTPlugin.PLUGIN_ID + ".actionDefn.addParentProperty"; 

    public static final String IMAGE_KEY = EDTGraphicsConstants.OVERRIDE_PROPERTY_ENABLED; 
	
    public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.OVERRIDE_PROPERTY_DISABLED;

    /**
     * Override Property
     */
    public static final String LABEL = EDNLStrings.NL_ActionLabel_AddParentProperty;	

    /**
     * Constructor for AddParentPropertyAction.
     */
    public AddParentPropertyAction(EDTEditor editor) {
        super(editor);
    
        this.setId(ACTION_ID);
        this.setActionDefinitionId(ACTION_DEF_ID);
        this.setToolTipText(LABEL);
        this.setText(LABEL);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IHelpContextIds.ActionLabel_AddParentProperty);
        
        ImageDescriptor enabledImage = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
        ImageDescriptor disabledImage = EDTPlugin.getDefault().getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);
        
        this.setImageDescriptor(enabledImage);
        this.setDisabledImageDescriptor(disabledImage);    
                
        // Registers both property wrappers and the event definition type, as interface and
        // implementation, as the selection kinds this action is meant for.
        this.addEnablingWrapper(
            com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper.class);
        this.addEnablingWrapper(
            com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper.class);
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
    		// Same test as in AddParentDataAction: a null or "" parent leaves the action disabled,
    		// any other value enables it.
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
		// No null check on the event here: run depends on calculateEnabled having found a selected
		// event with a parent.
		this.execute(new AddParentPropertyCommand(getEditor(), getSelectedEvent()));
    }        

	private EventDefinitionType getSelectedEvent()
	{
		EventDefinitionType ret = null;
		Object selection = this.getSelectedObject();
		
		EObject object = null;
		// Only the two property wrappers are unwrapped; for any other selection, object stays null
		// and the selection itself is tested further down.
		if(selection instanceof PropertyNameWrapper)
		{
			object = ((PropertyNameWrapper)selection).getEObject();
		}
		else if(selection instanceof PropertyPathWrapper)
		{
			object = ((PropertyPathWrapper)selection).getEObject();
		}
		
		if(selection instanceof PropertyNameWrapper || selection instanceof PropertyPathWrapper)
		{
			if(object instanceof PropertyType)
			{
				// The event is taken from the property's direct EMF container. A property held by
				// anything other than an event definition leaves selection as the wrapper, so the
				// method returns null and the action stays disabled.
				EObject container = ((PropertyType)object).eContainer();
				if(container instanceof EventDefinitionType)
				{
					selection = container;
				}
			}
		}
		
		// A directly selected event definition is returned unchanged; every other case returns
		// null.
		if(selection instanceof EventDefinitionType)
		{
			ret = (EventDefinitionType)selection;
		}
		
		return ret;
	}	
	        
}
