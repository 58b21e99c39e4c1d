/*
 * A text edit part for one property's name. It exposes the PropertyType behind its
 * PropertyNameWrapper model through getPropertyType and getAdapter, installs an annotation policy,
 * and on first activation registers a model listener on that property.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.CommonTextEditPart;

import org.eclipse.emf.ecore.EObject;

public class PropertyNameWrapperEditPart extends CommonTextEditPart{ 


    /**
     * The annotation policy is installed before the inherited policies.
     */
    @Override
	protected void createEditPolicies() {
    	//install edit policies for annotation
    	EditPolicyUtils.installAnnotationEditPolicy(this, getEObject());
    	
		super.createEditPolicies();
	}

	/**
	 * Null unless the model is a PropertyNameWrapper whose EObject is a PropertyType.
	 */
	public PropertyType getPropertyType(){
    	Object obj = getModel();
    	if(obj instanceof PropertyNameWrapper){
    		PropertyNameWrapper wrapper = (PropertyNameWrapper)obj;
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
    public Object getAdapter(Class type) {
        // EObject and PropertyType both resolve to the same property, or to null.
        if (type == EObject.class) {
            return getPropertyType();
        }
        if (type == PropertyType.class) {
            return getPropertyType();
        }
        return super.getAdapter(type);
    }
    

	public void deactivate() {
		// A part that is already inactive returns at once.
		if (!isActive())
			return;
		super.deactivate();
	}
	
    /**
     * Only the first activation registers the listener, using the PropertyType that getAdapter
     * returns.
     */
    public void activate() {
        if (!isActive()) {
            super.activate();
            // add model change listeners
            ModelUtils.addModelListener((EObject) getAdapter(EObject.class));
        }
    }
	
}
