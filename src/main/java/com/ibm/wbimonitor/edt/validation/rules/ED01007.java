package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;

/**
 * Event name must be a valid NCName.
 */
public class ED01007 extends IEDTValidationRule {

	/**
	 * Copyright statement
	 */
    private static final String copyright = "Licensed Material - Property of Example Corp " + //$NON-NLS-1$
    " 5724-I66 (C) Copyright Example Corp 2005, 2007 - All Rights Reserved. " + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Example Corp." .intern(); //$NON-NLS-1$
	
	/*
	 * ED01007 subcode
	 */
	private static final String CODE = "ED01007";
	
	// // Locations where this validation rule is applicable
	public static final EClass[] eclassLocations = new EClass[]{EdPackage.eINSTANCE.getEventDefinitionType()};
	/**
	 * The rule is tied to changes of the event definition name.
	 */
	public static final EStructuralFeature[] featureLocations = new EStructuralFeature[]{EdPackage.eINSTANCE.getEventDefinitionType_Name()};
	
	/**
	 * Default constructor
	 *
	 */
	public ED01007() {
	}
	
	/**
	 * Constructor with known EObject to be validated
	 * 
	 * @param eobject EObject to be validated
	 */
	public ED01007(EObject eobject) {
		super(eobject);
	}
	
	/**
	 * Return the validation code
	 */
	public String getValidationCode() {		
		return CODE;
	}

	/**
	 * Get the parent event definition name.
	 */
	public String getEObjectName() {
		String parentName = null;
		EObject currObj = getEobject();
		if(currObj instanceof EventDefinitionType){
			EventDefinitionType eventDef = (EventDefinitionType)currObj;
			parentName = eventDef.getParent();
		}
		
		return  parentName;
	}

	/**
	 * Perform validation on the supplied event definition name.
	 * @param eventName
	 */
	public String performValidation(String eventName) {

		/**
		 * Event name should not contain spaces. Event name does not adhere to
		 * correct NCName standard
		 */
		if ((eventName!=null) && !DataValue.XMLChar.isValidNCName(eventName)) {
			// Uses the XML NCName rules via EMF's XMLChar: no spaces or colons, and no leading
			// digit. "my event", "a:b" and "1abc" fail, while "order_1" passes. An empty name also
			// fails here, alongside ED01001.1; a null name passes and is left to ED01001.
			return CODE;
		}

		return null;
	}

	/**
	 * Perform validation on the supplied event definition name.
	 */
	public String performValidation() {
		EObject currObj = getEobject();
		if (currObj instanceof EventDefinitionType) {
			EventDefinitionType eventDef = (EventDefinitionType) currObj;
			// Non-event objects are not checked and yield null.
			return performValidation(eventDef.getName());
		}
		return null;	
	}

	/**
	 * Check if the current implementation has a quick fix solution.
	 */
	public boolean hasQuickFix(){
		return false;
	}

	/**
	 * Perform the quick fix. This typically invokes the IDocument (EMF) editing
	 * API to modify the current XML text
	 */
	public boolean quickFix() {
		return false;
	}

	/**
	 * Return a list of supported eclass paths. if this returns null or empty
	 * array, the rule matches on all eclass paths.
	 * 
	 * @return EClass[] EClass path where this validation is invoked
	 */
	public EClass[] getRelatedEClass() {
		return eclassLocations;
	}

	/**
	 * Return a list of supported eclass features. if this returns null or empty
	 * array, the rule matches on all eclass features.
	 * 
	 * @return EStructuralFeature[] EClass path where this validation is invoked
	 */
	public EStructuralFeature[] getRelatedEFeature() {
		return featureLocations;
	}
	
	/**
	 * Return the marker location for this validation rule.
	 * 
	 * @return ValidationMarkerLocation
	 */
	public ValidationMarkerLocation getMarkerLocation(){
		return EDTValidationFactory.EVENT_NAME_MARKER_LOCATION;
	}

}
