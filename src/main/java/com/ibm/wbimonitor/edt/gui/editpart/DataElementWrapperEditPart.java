package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbit.visual.editor.common.CommonTextEditPart;

/**
 * A visual element that displays the data element name.
 *   
 */
public class DataElementWrapperEditPart extends CommonTextEditPart {
	
	public static final String copyright =
        "Licensed Material - Property of IBM "+ //$NON-NLS-1$
        "<<PART NUMBER - 5724-D15, 5724-I66>> "+ //$NON-NLS-1$
        "(C) Copyright IBM Corp. 2006,2007 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - " + //$NON-NLS-1$
        "Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
        "Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Installs the edit policies, which provide the behavior
     * for various editing operations.
     */
    protected void createEditPolicies() {
        EditPolicyUtils.installAnnotationEditPolicy(this, getEObject());     
        super.createEditPolicies();
    }
    
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		
		// Check if the EObject class is being asked for
		if (adapter == eObjectClass())
			return getEObject();

		//Check if the asking adapter is a ExtendedDataElement
		if (adapter == extendedDataElementTypeClass())
           return getEObject();
		
		// Both checks above return getEObject(), so a request for EObject or for
		// ExtendedDataElementType yields the same object; any other type goes to the superclass.
		return super.getAdapter(adapter);
	}

    /**
     * Loads the class by name once and caches it in a static field. The cache is unsynchronized,
     * but concurrent first calls all store the same Class object. A missing class surfaces as
     * NoClassDefFoundError, which is unchecked, so callers declare nothing.
     */
    private static Class eObjectClass() {
        Class class_;
        if ((class_ = cachedEObjectClass) == null)
            try {
                cachedEObjectClass = class_ = Class.forName("org.eclipse.emf.ecore.EObject");
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        return class_;
    }
	
	static Class cachedEObjectClass;

    /**
     * Same lazy, cached lookup as eObjectClass, for ExtendedDataElementType.
     */
    private static Class extendedDataElementTypeClass() {
        Class class_;
        if ((class_ = cachedExtendedDataElementClass) == null)
            try {
                cachedExtendedDataElementClass = class_ = Class.forName("com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType");
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        return class_;
    }
	
	static Class cachedExtendedDataElementClass;

}
