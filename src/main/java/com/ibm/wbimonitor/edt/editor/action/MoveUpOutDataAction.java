/*
 * Defines an editor action that moves the selected data item up and out of its container by
 * running a MoveDataChildCommand with the DIRECTION_UP_OUT direction on the current selection. The
 * constructor sets the id, label and images, then loads four wrapper classes by name into static
 * fields and hands each one to addEnablingWrapper. calculateEnabled only checks that some object
 * is selected, and run builds the command from the editor and that object.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.command.MoveDataChildCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;

import org.eclipse.jface.resource.ImageDescriptor;

public class MoveUpOutDataAction extends IGenericSelectionAction {
   
	final  public static String copyright ="Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Vendor 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$
    
    public static final String ACTION_ID = EDTPlugin.PLUGIN_ID + ".action.moveUpOutData"; //$NON-NLS-1$
    public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID + ".actionDefn.moveUpOutData"; //$NON-NLS-1$
    /**
     * Both image keys name the same blank graphic, so the enabled and disabled states look alike.
     */
    public static final String IMAGE_KEY = EDTGraphicsConstants.BLANK;
    public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.BLANK;
   
    public MoveUpOutDataAction(EDTEditor editor) {
        super(editor);
        this.setId(ACTION_ID);
        this.setActionDefinitionId(ACTION_DEF_ID);
        String label = EDNLStrings.NL_ActionLabel_MoveUpOut;
        this.setToolTipText(label);
        this.setText(label);
        
        ImageDescriptor img = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
        ImageDescriptor disabled_img = EDTPlugin.getDefault().getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);
        this.setImageDescriptor(img);
        this.setDisabledImageDescriptor(disabled_img);
        
        // Each wrapper class is resolved with Class.forName only while its static field is null,
        // so the first instance does the lookup and later instances reuse the loaded class. The
        // checked ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so the
        // constructor fails without needing a throws clause.
        if(dataWrapperClass == null){
			try {
				dataWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		addEnablingWrapper(dataWrapperClass);
		
 // data Element wrapper
           if(dataElementWrapperClass == null){
            try {
            	dataElementWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        addEnablingWrapper(dataElementWrapperClass); 
        
    	// Type Combo wrapper
           if(typeComboBoxWrapperClass == null){
            try {
            	typeComboBoxWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        addEnablingWrapper(typeComboBoxWrapperClass);     
    
        
           // Data Group wrapper
           if(dataGroupWrapperClass == null){
            try {
            	dataGroupWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        addEnablingWrapper(dataGroupWrapperClass);   
    }

   
   
    /**
     * Enabled whenever the superclass reports a selected object; the object's type is not checked
     * here.
     */
    protected boolean calculateEnabled() {   
        if (getSelectedObject() == null) return false;
        return true;
    }
    
    public void run(){
        // The selected object is passed to the command as it is, with the fixed direction
        // DIRECTION_UP_OUT.
        execute(new MoveDataChildCommand(this.getEditor(), this.getSelectedObject(), MoveDataChildCommand.DIRECTION_UP_OUT));
    }
    
    /**
     * These static fields belong to this class alone, separate from the same-named fields in other
     * action classes, and stay null until the first constructor call fills them.
     */
    static Class dataWrapperClass; 
    static Class dataElementWrapperClass;  
    static Class typeComboBoxWrapperClass;     
    static Class dataGroupWrapperClass;  
    
}
