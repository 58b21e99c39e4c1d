/*
 * Static helpers that turn a GUI selection into the model element behind it. getDataFrom unwraps
 * data, type combo and data element wrappers in sequence and returns an extended data element or
 * null. getPropertyFrom returns the property behind a property name or path wrapper, or null.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyPathWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.ecore.EObject;

public class CommandUtils {

    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.".intern(); //$NON-NLS-1$

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Utility methods
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static ExtendedDataElementType getDataFrom(Object obj) {
        // A local variable is unwrapped so the caller's argument stays unchanged. Each check runs
        // in turn, so nested wrappers resolve in a single call.
        Object selected = obj;

        if (selected instanceof DataWrapper) {
            selected = ((DataWrapper) selected).getContent();
        }

        if (selected instanceof TypeComboBoxWrapper) {
            selected = ((TypeComboBoxWrapper) selected).getEObject();
        }

        if (selected instanceof DataElementWrapper) {
            selected = ((DataElementWrapper) selected).getEObject();
        }

        if (selected instanceof ExtendedDataElementType) {
            return (ExtendedDataElementType) selected;
        }

        // Null input, unknown types, and wrappers that lead to something other than an extended
        // data element all end here.
        return null;
    }

    public static PropertyType getPropertyFrom(Object obj) {
        Object selected = obj;
        EObject eobj = null;
        if (selected instanceof PropertyNameWrapper) {
            eobj = ((PropertyNameWrapper) selected).getEObject();
        } else if (selected instanceof PropertyPathWrapper) {
            eobj = ((PropertyPathWrapper) selected).getEObject();
        }

        // Only these two wrapper types qualify. A bare PropertyType passed directly returns null,
        // and so does a wrapper whose model object is not a property.
        if (selected instanceof PropertyNameWrapper || selected instanceof PropertyPathWrapper) {
            if (eobj instanceof PropertyType) {
                return (PropertyType) eobj;
            }
        }

        return null;
    }

}
