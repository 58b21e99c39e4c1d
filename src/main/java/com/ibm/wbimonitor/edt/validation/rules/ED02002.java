package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.editor.command.UpdatePropertyMinMaxValueCommand;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This rule is to valid whether user has assigned a value to MinValue and MaxValue
 * attributes for a property type that has PermittedValue attribute.
 * The quick fix clears the MinValue and MaxValue attributes.
 */
public class ED02002 extends IEDTValidationRule {
		private final static String copyright =
		"Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Holdings 2005, 2007 - All Rights Reserved. " + 
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + 
	    "restricted by GSA ADP Schedule Contract with Acme Holdings.".intern();
    
    /**
     * Public so ED02002A can take its quick-fix label, description and message from this code.
     */
    public final static String CODE="ED02002";
    public final static EClass[] eclassLocations =
        new EClass[] { EdPackage.eINSTANCE.getPropertyType()};
    /**
     * ED02002A checks the same condition but is anchored at MaxValue and MinValue; this rule is
     * anchored at PermittedValue.
     */
    public final static EStructuralFeature[] featureLocations =
        new EStructuralFeature[] { EdPackage.eINSTANCE
            .getPropertyType_PermittedValue()};

	public ED02002() {
		super();
	}

	public ED02002(EObject o) {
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

	/**
	 * eIsSet tells whether a feature is set, not what it holds. Example: permitted values plus
	 * only a MinValue reports CODE; permitted values alone, or MinValue and MaxValue alone, pass.
	 */
	protected String performValidation() {
	    EObject eObj = getEobject();
	    if (eObj instanceof PropertyType) {
	        PropertyType pptype = (PropertyType) eObj;
	        boolean hasPermittedValue = pptype.eIsSet(EdPackage.eINSTANCE.getPropertyType_PermittedValue());
	        boolean hasMinOrMaxValue = (pptype.eIsSet(EdPackage.eINSTANCE.getPropertyType_MaxValue())
	        		|| pptype.eIsSet(EdPackage.eINSTANCE.getPropertyType_MinValue())); 
	        if (hasPermittedValue && hasMinOrMaxValue)
	        	return CODE;
	    }
        return null;
	}

	public boolean hasQuickFix() {
		return true;
	}

	/**
	 * Keeps the permitted values and passes empty strings for both MinValue and MaxValue; ED02002A
	 * resolves the same conflict the other way.
	 */
	public boolean quickFix() {
		if (validate())
			return false;
		//The eobj is pptype, change the value of it.
		EObject pptype = getEobject();
		if (pptype instanceof PropertyType) {
		    PropertyType ppt = (PropertyType) pptype;

		    UpdatePropertyMinMaxValueCommand cmd = new UpdatePropertyMinMaxValueCommand(ppt,"","");
		    return executeCommand(cmd);
		}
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

    /* (non-Javadoc)
     * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#shouldFixAutomatically()
     */
    public boolean shouldFixAutomatically() {
        // ED02002A returns false here, so only this rule resolves the conflict without asking.
        return true;
    }
}
