/*
 * Defines an editor action that opens the event definition which a selected event definition
 * extends. The constructor registers a help context, images and label, then loads twelve classes
 * by name into static fields (ten wrapper classes plus the model's EventDefinitionType interface
 * and its implementation) and passes each one to addEnablingWrapper. calculateEnabled turns the
 * action on for any non-empty list from getSelectedEObjects. run acts only on a single
 * EventDefinitionType: it reads its parent URI, refuses the base event or a missing parent with an
 * information dialog, looks the URI up in EDIndexManager for the selection's project, and opens
 * the found file with EDTGUIUtils.openEditor.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.dialogs.CommonDialogUtils;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.IHelpContextIds;
import com.ibm.wbimonitor.edt.gui.utils.EDTGUIUtils;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.index.EDIndexManager;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;

public class OpenParentAction extends IGenericSelectionAction {

   
	final  public static String copyright ="Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Vendor 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$
   
    
    public static final String ACTION_ID = EDTPlugin.PLUGIN_ID	+ ".action.openParent"; //$NON-NLS-1$
    public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID	+ ".actionDefn.openParent"; //$NON-NLS-1$
    public static final String IMAGE_KEY = EDTGraphicsConstants.OPEN_PARENT_ENABLED;
    public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.OPEN_PARENT_DISABLED;
    /**
     * Read once when this class initializes, then used as both the tooltip and the text of every
     * instance.
     */
    public static final String LABEL = EDNLStrings.NL_ActionLabel_OpenParent;
    
    public OpenParentAction(EDTEditor editor) {
        super(editor);
        this.setId(ACTION_ID);
        this.setActionDefinitionId(ACTION_DEF_ID);
        // Registers the help context so the workbench help system can show context help for this
        // action.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IHelpContextIds.ActionLabel_OpenParent);
        ImageDescriptor img=EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
        ImageDescriptor disabledImg=EDTPlugin.getDefault().getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);
        
        this.setImageDescriptor(img);
        this.setDisabledImageDescriptor(disabledImg);
        
        this.setToolTipText(LABEL);
        this.setText(LABEL);
        
        
        
                // add eventDefinitionNameWrapper
        if(eventDefinitionNameWrapperClass == null){
            try {
            	eventDefinitionNameWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionNameWrapper");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        addEnablingWrapper(eventDefinitionNameWrapperClass);
        
        // add eventDefinitionContentsWrapper
        if(eventDefinitionContentsWrapperClass == null){
            try {
            	eventDefinitionContentsWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionContentsWrapper");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        addEnablingWrapper(eventDefinitionContentsWrapperClass);
        
        // add extendedDataElementWrapper
        if(extendedDataElementWrapperClass == null){
            try {
            	extendedDataElementWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.ExtendedDataElementWrapper");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        addEnablingWrapper(extendedDataElementWrapperClass);
        
        // add dataGroupWrapper
        if(dataGroupWrapperClass == null){
            try {
            	dataGroupWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        addEnablingWrapper(dataGroupWrapperClass);
        
        
        // These static fields belong to this class; MoveUpOutDataAction keeps its own fields with
        // the same names and loads them independently.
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
    
 // add properties wrapper
       if(propertiesWrapperClass == null){
        try {
        	propertiesWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.PropertiesWrapper");
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    	}
    	addEnablingWrapper(propertiesWrapperClass);       
    
    // add property name wrapper
       if(propertyNameWrapperClass == null){
        try {
        	propertyNameWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper");
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    	}
    	addEnablingWrapper(propertyNameWrapperClass); 

// For when the selection is an event definition type
       if(eventDefinitionTypeClass == null){            
            try {
                eventDefinitionTypeClass = Class.forName("com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType");
            } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
            }            
        }
       addEnablingWrapper(eventDefinitionTypeClass);
       
// For when the selection is an event definition type implementation
       if(eventDefinitionTypeImplClass == null){            
            try {
                eventDefinitionTypeImplClass = Class.forName("com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionTypeImpl");
            } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
            }            
        }
       addEnablingWrapper(eventDefinitionTypeImplClass);
       
       if(eventDefinitionParentWrapperClass == null){
	        try {
	        	eventDefinitionParentWrapperClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionParentWrapper");
	        } catch (ClassNotFoundException e) {
	            throw new NoClassDefFoundError(e.getMessage());
	        }
    	}
       addEnablingWrapper(eventDefinitionParentWrapperClass); 


      }
   
    /**
     * Enabled for any non-empty EObject selection, including several objects or objects that are
     * not event definitions, although run then returns without effect. For example, two selected
     * items enable the action, but run stops at the size check.
     */
    protected boolean calculateEnabled() {   
        List sel = getSelectedEObjects();   
        if (sel == null || sel.isEmpty()) {
			return false;
		}        
        
        return true;
    }
    
    public void run() {
        // Null, empty and multi-item selections all end here without any dialog, so the action
        // does nothing unless exactly one object is selected.
        List sel = getSelectedEObjects();   
        if (sel == null) return;
        if (sel.isEmpty()) return;
        if (sel.size() != 1) return;
        
        // The size check above guarantees that index 0 exists.
        Object selected = sel.get(0);
		if(selected instanceof EObject){
			EObject selectedEObj = (EObject) selected;
			// Only EventDefinitionType selections lead anywhere; any other EObject falls through
			// and run does nothing.
			if ((selectedEObj instanceof EventDefinitionType)){
				EventDefinitionType edType= (EventDefinitionType) selectedEObj;			
				//the BASEEVENT parent cannot be opened
				
				String parentUri =edType.getParent();
				// The base event is refused with its own message; the null check comes first
				// because getParent may return null.
				if (parentUri !=null && parentUri.equals(ModelUtils.BASEEVENT))		{			
						String mess =EDNLStrings.NL_PREF_CANNOT_OPEN_PARENT_message2;
						CommonDialogUtils.showInformationDialog(EDNLStrings.NL_Dialog_Information,mess,EDTPreferencePageUtil.PREF_CANNOT_OPEN_PARENT);
						return;		
				}
								
				// if the selected doesn't extends any other event definition
				if (parentUri ==null|| parentUri.equals("")){	
					String mess =EDNLStrings.NL_PREF_CANNOT_OPEN_PARENT_message1;					
					CommonDialogUtils.showInformationDialog(EDNLStrings.NL_Dialog_Information,mess,EDTPreferencePageUtil.PREF_CANNOT_OPEN_PARENT);
					return;
						
				}							
				// look up the parent's file, starting from the project of the selection's storage
				IProject project=ModelUtils.getProjectFromStorage(edType);		  
		        // A null result reuses the message shown for a missing parent URI, so the user
		        // sees one text for both cases.
		        IFile eventDefinitionFile=EDIndexManager.getInstance().searchExactEntry(parentUri,project);
		        //if not found
		        if (eventDefinitionFile ==null){
		        	String mess =EDNLStrings.NL_PREF_CANNOT_OPEN_PARENT_message1;					
					CommonDialogUtils.showInformationDialog(EDNLStrings.NL_Dialog_Information,mess,EDTPreferencePageUtil.PREF_CANNOT_OPEN_PARENT);
					return;
		        }		       
		       // Reached only when the selection has a parent URI that is not the base event, is
		       // not empty, and is found in the index.
		       EDTGUIUtils.openEditor(eventDefinitionFile,parentUri);		       
            }
		}
        
    }
    
    /**
     * Static and initially null; the first constructor call loads each one and every later
     * instance reuses it.
     */
    static Class eventDefinitionNameWrapperClass;
    static Class eventDefinitionContentsWrapperClass;
    static Class extendedDataElementWrapperClass;
    static Class dataGroupWrapperClass;
    
    
    static Class dataWrapperClass; 
    static Class dataElementWrapperClass;  
    static Class typeComboBoxWrapperClass;
    static Class propertiesWrapperClass;
    static Class propertyNameWrapperClass;   
    
    
    static Class eventDefinitionTypeClass;
    static Class eventDefinitionTypeImplClass;
    static Class eventDefinitionParentWrapperClass;
}
