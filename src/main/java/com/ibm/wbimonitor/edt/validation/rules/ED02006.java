/*
 * Reports a property that is not inherited and whose path differs from the path
 * ModelUtils.createPropertyPath builds from its name, and repairs it by writing that path.
 * performValidation and quickFix both obtain the property through getPropertyType.
 * performValidation returns CODE on a mismatch, and quickFix only acts when validate() returns
 * false. shouldFixAutomatically returns true, marking the fix as one to apply without asking.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This rule is check if a non-inherited property's path matches the path created from the property name
 * If it not match this rule will fix the path
 */
public class ED02006 extends IEDTValidationRule {
		private final static String copyright =
		"Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Holdings 2005, 2007 - All Rights Reserved. " + 
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + 
	    "restricted by GSA ADP Schedule Contract with Acme Holdings.".intern();
    
    private final static String CODE="ED02006";
    public final static EClass[] eclassLocations =
        new EClass[] { EdPackage.eINSTANCE.getPropertyType()};
    public final static EStructuralFeature[] featureLocations =
        new EStructuralFeature[] { EdPackage.eINSTANCE
            .getPropertyType_Name()};

	public ED02006() {
		super();
	}

	public ED02006(EObject o) {
		super(o);
	}
	
	public String getValidationCode() {
		return CODE;
	}
	
    /**
     * The element name is property name
     */
	public String getEObjectName() {
	    EObject eobj = getEobject();
	    if (eobj instanceof PropertyType) {
	        PropertyType pt = (PropertyType) eobj;
	        return pt.getName();
	    }
	    return null;
	}

	protected String performValidation() {
		PropertyType pptype = getPropertyType();
		if (pptype == null)
			return null;
		
		// Inherited properties are skipped before any path check, so this rule never reports or
		// rewrites their paths.
		if (ModelUtils.isInherited(pptype))
			// don't fix inherited property
			return null;
		
		String propertyName = pptype.getName();
		String path = pptype.getPath();
		
		// ModelUtils decides from the current path alone whether it may be replaced; when it
		// returns false, the property passes whatever its name is.
		if (!ModelUtils.shouldUpdatePropertyPath(path))
			return null;
		
		String theRightPath = ModelUtils.createPropertyPath(propertyName);
		// A null built path also counts as passing, so a name that yields no path is never
		// reported. Only a non-null path that differs from the current one returns CODE.
		if (theRightPath == null || theRightPath.equals(path))
			return null;
		
		logger.debug("path: " + path + ", theRightPath: " + theRightPath);
		
        return CODE;
	}

	public boolean hasQuickFix() {
		return true;
	}

	public boolean quickFix() {
		if (validate())
			return false;
		PropertyType pptype = getPropertyType();
		if (pptype == null)
			return false;

	    String propertyName = pptype.getName();
	    pptype.getPath();
	    // The path is set directly on the property rather than through executeCommand as the other
	    // rules do, and the method returns true without checking the outcome.
	    pptype.setPath(ModelUtils.createPropertyPath(propertyName));
	    return true;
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

    /* (non-Javadoc)
     * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#shouldFixAutomatically()
     */
    public boolean shouldFixAutomatically() {
        return true;
    }

    /**
     * @return the validated object as a property type, or null if it is not one
     */
    public PropertyType getPropertyType() {
        // Used by performValidation and quickFix; any object other than a property yields null,
        // which both methods treat as passing or as nothing to fix.
        EObject eobj = getEobject();
        if (eobj instanceof PropertyType){
        	return (PropertyType) eobj;
        }
        return null;
    }
}
