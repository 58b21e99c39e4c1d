/*
 * A text edit part for a property path. It exposes the PropertyType behind its PropertyPathWrapper
 * model to callers.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.CommonTextEditPart;

import org.eclipse.emf.ecore.EObject;

public class PropertyPathWrapperEditPart extends CommonTextEditPart{ 
	
    /**
     * Null unless the model is a PropertyPathWrapper holding a PropertyType.
     */
    public PropertyType getPropertyType(){
    	Object obj = getModel();
    	if(obj instanceof PropertyPathWrapper){
    		PropertyPathWrapper wrapper = (PropertyPathWrapper)obj;
    		EObject eObj = wrapper.getEObject();
    		if(eObj instanceof PropertyType){
    			return (PropertyType) eObj;
    		}
    	}
    	
    	return null;
    }
	
    /**
     * Returns a type mapped to the given type.
     */
    @SuppressWarnings("unchecked")
	public Object getAdapter(Class type) {
        // Only EObject is mapped here; every other type, including PropertyType, goes to the
        // inherited getAdapter.
        if (type == EObject.class) {
            return getPropertyType();
        }
        return super.getAdapter(type);
    }
	
}
