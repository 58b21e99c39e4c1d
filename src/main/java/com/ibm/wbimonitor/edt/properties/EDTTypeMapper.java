/*
 * Chooses the class under which the property sheet looks up sections for a selection. When an
 * EditPart adapts to an EObject, array extended data elements map to ExtendedDataElementArrayType,
 * no-value ones map to ExtendedDataElementNoValueType, and any other EObject maps to its runtime
 * class.
 */
package com.ibm.wbimonitor.edt.properties;

import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.properties.type.ExtendedDataElementArrayType;
import com.ibm.wbimonitor.edt.properties.type.ExtendedDataElementNoValueType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.xtools.common.ui.properties.ITypeMapper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

public class EDTTypeMapper implements ITypeMapper {

    private static final String copyright = "Licensed Material - Property of Northwind Systems " +
            " 5724-I66 " + "(C) Copyright Northwind Systems Inc. 2005, 2007 - All Rights Reserved. " +
            "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Northwind Systems Inc.".intern();

    /**
     * @see com.ibm.xtools.common.ui.properties.ITypeMapper#remapType(java.lang.Object,
     *      java.lang.Class)
     */
    public Class remapType(Object selection, Class propertySource) {
        if (selection instanceof EditPart) {
            EditPart editPart = (EditPart) selection;
            // The model object is obtained through the EditPart's adapter. A non-EObject result
            // falls through to propertySource.
            Object obj = editPart.getAdapter(EObject.class);
            if (obj instanceof EObject) {
                EObject eObj = (EObject) obj;
                //Check for arrays or no value
                if (eObj instanceof ExtendedDataElementType) {
                    ExtendedDataElementType edt = (ExtendedDataElementType) eObj;
                    boolean b = ModelUtils.isArray(edt);
                    // The array check comes first, so an element that is both an array and
                    // no-value maps to the array type.
                    if (b)
                        return ExtendedDataElementArrayType.class;
                    b = ModelUtils.isNoValue(edt);
                    if (b)
                        return ExtendedDataElementNoValueType.class;
                }
                // Extended data elements that are neither arrays nor no-value also use their own
                // runtime class.
                return eObj.getClass();
            }
        }
        // Selections that are not EditParts keep the class the framework proposed.
        return propertySource;
    }
}
