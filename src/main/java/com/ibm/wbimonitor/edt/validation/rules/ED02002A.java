package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.editor.command.UpdatePropertyPermittedValueCommand;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.edt.validation.ValidationMessages;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This rule is to valid whether user has assigned a value to MinValue and MaxValue
 * attributes for a property type that has PermittedValue attribute.
 * The quick fix clears the PermittedValue attribute; messages are shared with ED02002.
 */
public class ED02002A extends IEDTValidationRule {
		private final static String copyright =
		"Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Holdings 2005, 2007 - All Rights Reserved. " + 
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + 
	    "restricted by GSA ADP Schedule Contract with Acme Holdings.".intern();
    
    /**
     * This rule has its own code, but its texts are looked up under ED02002.CODE, so both rules
     * show the same label, description and message.
     */
    private final static String CODE="ED02002A";
    public final static EClass[] eclassLocations =
        new EClass[] { EdPackage.eINSTANCE.getPropertyType()};
    /**
     * Anchored at both MaxValue and MinValue, so a change to either one is tied to this rule;
     * ED02002 is anchored at PermittedValue instead.
     */
    public final static EStructuralFeature[] featureLocations =
        new EStructuralFeature[] { EdPackage.eINSTANCE
            .getPropertyType_MaxValue(),EdPackage.eINSTANCE
            .getPropertyType_MinValue()};

	public ED02002A() {
		super();
	}

	public ED02002A(EObject o) {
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
	 * Same condition as ED02002: permitted values set together with MinValue or MaxValue.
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
	 * Passes null as the permitted value and leaves MinValue and MaxValue as they are, the
	 * opposite choice to the fix in ED02002.
	 */
	public boolean quickFix() {
		if (validate())
			return false;
		//The eobj is pptype, change the value of it.
		EObject pptype = getEobject();
		if (pptype instanceof PropertyType) {
		    PropertyType ppt = (PropertyType) pptype;

		    UpdatePropertyPermittedValueCommand cmd = new UpdatePropertyPermittedValueCommand(ppt,null);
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
        // ED02002 fixes the same conflict the opposite way automatically, so this fix is left to
        // the user.
        return false;
    }
    
	/**
	 * Changing ED02002.CODE changes this label, the description and the message below as well.
	 */
	public String getQuickFixLabel() {
		return ValidationMessages.getQuickFixLabel(ED02002.CODE);
	}
	
	public String getQuickFixDescription() {
		return ValidationMessages.getQuickFixDesc(ED02002.CODE);
	}
	
	
    /**
     * A null property name is replaced by an empty string before the message is formatted.
     */
    public String getErrorMessage() {
    	String name = this.getEObjectName();
    	if(name == null) {
    		name = "";
    	}
       return ValidationMessages.getValidationMessage(ED02002.CODE, name);
    }
}
