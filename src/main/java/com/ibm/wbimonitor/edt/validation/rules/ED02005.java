/*
 * Reports a property whose name is longer than 64 characters; performValidation returns CODE in
 * that case and null otherwise. No quick fix is offered, so hasQuickFix and quickFix both return
 * false.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * this validation rule is to valid whether the length of property name larger than 64.
 * This rule has no quick fix.
 */
public class ED02005 extends IEDTValidationRule {
		private final static String copyright =
		"Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Holdings 2005, 2007 - All Rights Reserved. " + 
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + 
	    "restricted by GSA ADP Schedule Contract with Acme Holdings.".intern();
    
    private final static String CODE="ED02005";
    public final static EClass[] eclassLocations =
        new EClass[] { EdPackage.eINSTANCE.getPropertyType()};
    /**
     * The marker is tied to the name feature, the value whose length is checked.
     */
    public final static EStructuralFeature[] featureLocations =
        new EStructuralFeature[] { EdPackage.eINSTANCE
            .getPropertyType_Name()};

	public ED02005() {
		super();
	}

	public ED02005(EObject o) {
		super(o);
	}

	public String getValidationCode() {
		return CODE;
	}
	
    /**
     * The element name is property name
     */
	public String getEObjectName() {
	    // Gives the property name for messages, or null when the validated object is not a
	    // property.
	    EObject eobj = getEobject();
	    if (eobj instanceof PropertyType) {
	        PropertyType pt = (PropertyType) eobj;
	        return pt.getName();
	    }
	    return null;
	}

	protected String performValidation() {
	    EObject eObj = getEobject();
	    // length() counts UTF-16 code units, so a character outside the Basic Multilingual Plane
	    // counts as two toward the limit.
	    if (eObj instanceof PropertyType) {
	        PropertyType pptype = (PropertyType) eObj;
	        String name = pptype.getName();
	        // The limit is exclusive: a name of exactly 64 characters passes and one of 65 fails.
	        // A null name, or an object that is not a property, passes as well.
	        if (name != null && name.length() > 64)
	        	return CODE;
	    }
        return null;
	}

    /**
     * quickFix likewise changes nothing and returns false.
     */
    public boolean hasQuickFix() {
    	return false;
    }

	public boolean quickFix() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#getRelatedEClass()
	 */
	public EClass[] getRelatedEClass() {
		return eclassLocations;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#getRelatedEFeature()
	 */
	public EStructuralFeature[] getRelatedEFeature() {
		return featureLocations;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#getMarkerLocation()
	 */
	public ValidationMarkerLocation getMarkerLocation() {
		return EDTValidationFactory.PROPERTY_NAME_MARKER_LOCATION;
	}
}
