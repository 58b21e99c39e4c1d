/*
 * Reports a property that is not marked required although the required bit is set in the hash flag
 * it inherits, and fixes it by setting required to true. performValidation reads the flag through
 * ModelUtils.getInheritedHashFlag and masks it with EDModelHashFlag.REQUIRED. quickFix runs an
 * UpdatePropertyRequiredCommand through executeCommand and returns its result, but only when
 * validate() returns false.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.editor.command.UpdatePropertyRequiredCommand;
import com.ibm.wbimonitor.edt.model.utils.EDModelHashFlag;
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
 * Property type specific rule to check that required is set when bit 1
 * of the property's inherited hash flag is set.
 *  
 */
public class ED02003 extends IEDTValidationRule {

	private final static String copyright =
		"Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Holdings 2005, 2007 - All Rights Reserved. " + 
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + 
	    "restricted by GSA ADP Schedule Contract with Acme Holdings.".intern();
    
	private final static String CODE = "ED02003";

	public final static EClass[] eclassLocations = new EClass[] { 
		EdPackage.eINSTANCE.getPropertyType() };

	/**
	 * The marker is tied to the required feature, which is the one the quick fix changes.
	 */
	public final static EStructuralFeature[] featureLocations = new EStructuralFeature[] { 
		EdPackage.eINSTANCE.getPropertyType_Required() };

	public ED02003() {
		super();
	}

	public ED02003(EObject o) {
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
			// Both conditions must hold to fail. A property already marked required always passes,
			// and an unrequired one passes when the masked flag is zero. For example, required
			// false with the REQUIRED bit present in the inherited flag returns CODE.
			PropertyType property = (PropertyType) eObj;
			// if required is not set and bit 1 of the inherited flag is set
			// return error code, otherwise return null
			if (!property.isRequired() &&
				(ModelUtils.getInheritedHashFlag(property) & EDModelHashFlag.REQUIRED) != 0)
				return CODE;
		}
		return null;
	}

	public boolean hasQuickFix() {		
		return true;
	}

	public boolean quickFix() {
		if (validate())
			return false;
		EObject propObj = getEobject();		
		if (propObj instanceof PropertyType) {
			// The command sets required to true, which makes the first condition in
			// performValidation false, so the rule passes afterwards.
			UpdatePropertyRequiredCommand cmd = new UpdatePropertyRequiredCommand(
				(PropertyType) propObj, true);
			return executeCommand(cmd);
		}
		return false;
	}

	public EClass[] getRelatedEClass() {
		return eclassLocations;
	}

	public EStructuralFeature[] getRelatedEFeature() {
		return featureLocations;
	}

	public ValidationMarkerLocation getMarkerLocation() {
		return EDTValidationFactory.PROPERTY_NAME_MARKER_LOCATION;
	}
}
