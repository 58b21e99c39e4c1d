/*
 * Combo box edit part that answers adapter requests for EObject and for ExtendedDataElementType
 * with its model object from getEObject. On activation it registers that object with ModelUtils as
 * a model listener. Both Class objects are loaded by name once and cached in static fields shared
 * by all instances.
 */
package com.ibm.wbimonitor.edt.gui.combo;

import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbit.visual.editor.combobox.ComboBoxEditPart;

import org.eclipse.emf.ecore.EObject;

public class TypeComboBoxEditPart extends ComboBoxEditPart {
    public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." //$NON-NLS-1$
            .intern();

    static Class eObjectClass;
    static Class extendedDataElementTypeClass;

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.editor.combobox.ComboBoxEditPart#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class key) {
        // Reuses the cached class when present; otherwise loads it by name, rethrows a failed load
        // as NoClassDefFoundError, and stores the result for later calls.
        Class eObjectType = eObjectClass;
        if (eObjectType == null) {
            try {
                eObjectType = Class.forName("org.eclipse.emf.ecore.EObject");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            eObjectClass = eObjectType;
        }
        // Identity comparison of Class objects: a request for a subtype or supertype of EObject
        // does not match and falls through to later checks.
        if (key == eObjectType) {
            return getEObject();
        }
        Class extendedDataElementType = extendedDataElementTypeClass;
        if (extendedDataElementType == null) {
            try {
                // The assignment inside the expression caches the loaded class in the static
                // field, so later calls skip Class.forName.
                extendedDataElementType = ((extendedDataElementTypeClass = Class.forName("com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType")));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
        if (key == extendedDataElementType) {
            return getEObject();
        }
        // Keys matching neither cached class are handled by the superclass.
        return super.getAdapter(key);
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.editor.combobox.ComboBoxEditPart#activate()
     */
    public void activate() {
        // The isActive guard keeps a repeated activate call from running the superclass activation
        // and the listener registration twice.
        if (!isActive()) {
            super.activate();
            Class eObjectType = eObjectClass;
            if (eObjectType == null) {
                try {
                    eObjectType = Class.forName("org.eclipse.emf.ecore.EObject");
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                eObjectClass = eObjectType;
            }
            // Goes through its own getAdapter with the EObject class, so the object registered is
            // the one returned by getEObject.
            ModelUtils.addModelListener((EObject) getAdapter(eObjectType));
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.editor.combobox.ComboBoxEditPart#deactivate()
     */
    public void deactivate() {
        // Delegates to the superclass only while active, matching the guard in activate.
        if (isActive()) {
            super.deactivate();
        }
    }
}
