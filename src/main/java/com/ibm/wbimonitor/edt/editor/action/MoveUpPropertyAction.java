/*
 * Defines an editor action that moves a selected property one place up by running a
 * MovePropertyCommand with DIRECTION_UP on the current selection. The constructor sets the id,
 * label and blank images, then resolves two property wrapper classes by name and passes each one
 * to addEnablingWrapper. calculateEnabled requires only a non-null selected object, and run builds
 * the command from the editor and that object.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.command.MovePropertyCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;

import org.eclipse.jface.resource.ImageDescriptor;

public class MoveUpPropertyAction extends IGenericSelectionAction {
    
	final  public static String copyright ="Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Vendor 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$
    
    public static final String ACTION_ID = EDTPlugin.PLUGIN_ID + ".action.moveUpProperty"; //$NON-NLS-1$
    public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID + ".actionDefn.moveUpProperty"; //$NON-NLS-1$
    public static final String IMAGE_KEY = EDTGraphicsConstants.BLANK;
    public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.BLANK;
   
    public MoveUpPropertyAction(EDTEditor editor) {
        super(editor);
        this.setId(ACTION_ID);
        this.setActionDefinitionId(ACTION_DEF_ID);
        String label = EDNLStrings.NL_ActionLabel_MoveUp;
        this.setToolTipText(label);
        this.setText(label);
        
        ImageDescriptor img = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
        ImageDescriptor disabled_img = EDTPlugin.getDefault().getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);
        this.setImageDescriptor(img);
        this.setDisabledImageDescriptor(disabled_img);
    
        // add property name wrapper
        if(propertyNameWrapperClass == null){
            try {
                propertyNameWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        addEnablingWrapper(propertyNameWrapperClass);
                    
        // Add property Path Wrapper
        if(propertyPathWrapperClass == null){
            try {
                propertyPathWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        addEnablingWrapper(propertyPathWrapperClass);
    }

   
   
    /**
     * Returns true for any selected object; whether the property can actually move up is not
     * tested here.
     */
    protected boolean calculateEnabled() {   
        if (getSelectedObject() == null) return false;
        return true;
    }
    
    public void run(){
        // The selected object is passed to the command with the fixed direction DIRECTION_UP.
        execute(new MovePropertyCommand(this.getEditor(), this.getSelectedObject(), MovePropertyCommand.DIRECTION_UP));
    }
    
    /**
     * Shared by all instances and filled by the first constructor call.
     */
    static Class propertyNameWrapperClass;
    static Class propertyPathWrapperClass;
        
}
