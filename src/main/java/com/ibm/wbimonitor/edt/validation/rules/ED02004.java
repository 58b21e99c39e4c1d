/*
 * Reports a property whose key, as built by StringUtils.constructKey, equals the key of another
 * named property in the same event. performValidation finds the containing event with
 * ModelUtils.getEventFrom and scans its property list. It returns CODE at the first clash, and
 * null when none is found or the object is not a property. No quick fix is offered, so hasQuickFix
 * and quickFix both return false.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.model.utils.StringUtils;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * ED02004 does the work like this: for each property of the containing event, make sure
 * other properties don't have the same key.
 *  
 * This validation rule have no quick fix.
 *  
 */
public class ED02004 extends IEDTValidationRule {

	private final static String copyright =
		"Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Holdings 2005, 2007 - All Rights Reserved. " + 
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + 
	    "restricted by GSA ADP Schedule Contract with Acme Holdings.".intern();

    private final static String CODE = "ED02004";

    public final static EClass[] eclassLocations = new EClass[] { EdPackage.eINSTANCE.getPropertyType() };

    public final static EStructuralFeature[] featureLocations =
        new EStructuralFeature[] { EdPackage.eINSTANCE.getPropertyType_Name() };

    public ED02004() {
        super();
    }

    public ED02004(EObject o) {
        super(o);
    }

    public String getValidationCode() {
        return CODE;
    }

    public String getEObjectName() {
        EObject eobj = getEobject();
        if (eobj instanceof PropertyType) {
            PropertyType pt = (PropertyType) eobj;
            return pt.getName();
        }
        return null;
    }

    protected String performValidation() {
        EObject eObj = getEobject();
        
        if (eObj instanceof PropertyType) {
        	PropertyType pt = (PropertyType) eObj;
        	
        	EventDefinitionType ept = ModelUtils.getEventFrom(pt);
        	EList plist = ept.getProperty();
        	for (int i = 0; i < plist.size(); i++) {
        		Object o = plist.get(i);
        		// The property being validated is skipped by equals, so it is never compared with
        		// itself; entries that are not properties are skipped too.
        		if ( o instanceof PropertyType && (!o.equals(pt))) {
        			PropertyType oppt = (PropertyType) o;
        			String name = oppt.getName();
        			// Only the other property's name is checked for null or empty. An unnamed
        			// other property is therefore never reported as a clash, while the validated
        			// property's own key is compared whatever its name is.
        			if ((name != null) && (!name.equals(""))) {
        				String name1 = StringUtils.constructKey(oppt);
        				// The validated property's key is rebuilt on each pass, and a null key
        				// from the other property never matches. For example, two properties
        				// yielding the same non-null key report CODE when either one of them is
        				// validated.
        				String name2 = StringUtils.constructKey(pt);
        				if (name1 != null && name1.equals(name2))
        					return CODE;
        			}
        		}
        	}
            // Reached when the scan ends without a clash, including when the event has no other
            // properties.
            return null;
        }
        return null;
    }

    /**
     * No quick fix for this action
     */
    public boolean hasQuickFix() {
    	return false;
    }

    /**
     * This is no quick fix, return false
     */
    public boolean quickFix() {
    	return false;
    }

    /**
     * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#getRelatedEClass()
     */
    public EClass[] getRelatedEClass() {
        return eclassLocations;
    }

    /**
     * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#getRelatedEFeature()
     */
    public EStructuralFeature[] getRelatedEFeature() {
        return featureLocations;
    }

    /**
     * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#getMarkerLocation()
     */
    public ValidationMarkerLocation getMarkerLocation() {
        return EDTValidationFactory.PROPERTY_NAME_MARKER_LOCATION;
    }

}
