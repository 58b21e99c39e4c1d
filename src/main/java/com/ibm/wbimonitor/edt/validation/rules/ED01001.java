package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Event name must be no greater than 64 characters.
 * Event name needs to be set.
 * Event should not be a base event.
 *
 */
public class ED01001 extends IEDTValidationRule {

	/**
	 * Copyright statement
	 */
    private static final String copyright = "Licensed Material - Property of Example Corp " + //$NON-NLS-1$
    " 5724-I66 (C) Copyright Example Corp 2005, 2007 - All Rights Reserved. " + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Example Corp." .intern(); //$NON-NLS-1$
	
	/*
	 * ED01001.* subcode
	 */
	private static final String CODE = "ED01001";
	/**
	 * Subcodes in check order: .1 name missing or empty, .2 name equals ModelUtils.BASEEVENT, .3
	 * name longer than 64 characters.
	 */
	private static final String SUBCODE1 = "ED01001.1";
	private static final String SUBCODE2 = "ED01001.2";
	private static final String SUBCODE3 = "ED01001.3";
	
	// // Locations where this validation rule is applicable
	public static final EClass[] eclassLocations = new EClass[]{EdPackage.eINSTANCE.getEventDefinitionType()};
	public static final EStructuralFeature[] featureLocations = new EStructuralFeature[]{EdPackage.eINSTANCE.getEventDefinitionType_Name()};
	
	/**
	 * Default constructor
	 *
	 */
	public ED01001() {
	}
	
	/**
	 * Constructor with known EObject to be validated
	 * 
	 * @param eobject EObject to be validated
	 */
	public ED01001(EObject eobject) {
		super(eobject);
	}
	
	/**
	 * Return the validation code
	 */
	public String getValidationCode() {		
		// if subcode is not available, return code instead
		String subcode = this.getSubcode();
		// Falls back to CODE when no subcode has been recorded, whether it is null or empty.
		if(subcode != null && !subcode.equals(""))
			return subcode;
		else
			return CODE;
	}

	/**
	 * Get the event definition name.
	 */
	public String getEObjectName() {
		String eventName = null;
		EObject currObj = getEobject();
		if(currObj instanceof EventDefinitionType){
			EventDefinitionType eventDef = (EventDefinitionType)currObj;
			eventName = eventDef.getName();
		}
		
		return  eventName;
	}
	
	/**
	 * Perform validation on the supplied event definition name.
	 */
	public String performValidation() {
		String result = null;
		EObject currObj = getEobject();
		if(currObj instanceof EventDefinitionType){
			EventDefinitionType eventDef = (EventDefinitionType)currObj;
			// Objects other than EventDefinitionType are not checked and yield null.
			result = performValidation(eventDef.getName());
		}
		
		return result; 
	}

    
	/**
	 * Perform validation on the supplied event definition name.
	 * @param eventName
	 * @return
	 */
	public String performValidation(String eventName) {
		
		// check if event definition name is specified
		/**
		 * Event name must be no greater than 64 characters.
		 * Event name needs to be set.
		 */
		if (eventName==null|| eventName.equals("")) {  //$NON-NLS-1$
			// Null and empty names are caught first, so the equals and length calls below never
			// see null.
			this.setSubcode(SUBCODE1);
			return SUBCODE1;
		}
		// Only the first failing check is reported; a name matching BASEEVENT returns .2 without
		// its length being checked.
		if ( eventName.equals(ModelUtils.BASEEVENT)) {  
			this.setSubcode(SUBCODE2);
			return SUBCODE2;
		}
		else if (eventName.length() > 64) {
			// Length counts UTF-16 chars: a 64-character name passes, a 65-character name returns
			// .3.
			this.setSubcode(SUBCODE3);
			return SUBCODE3;
		}
					
		// A valid name returns null and leaves any subcode from an earlier failure in place.
		return null;
	}
    
		
	/**
	 * Check if the current implementation has a quick fix solution.
	 */
	public boolean hasQuickFix(){
		return false;
	}
	
	/**
	 * Perform the quick fix. This typically invokes the IDocument (EMF) editing API
	 * to modify the current XML text
	 */
	public boolean quickFix(){
		return false;
	    
	}
	
	/**
	 * Return a list of supported eclass paths. if this returns null or empty array,
	 * the rule matches on all eclass paths. 
	 * 
	 * @return EClass[] EClass path where this validation is invoked
	 */
	public EClass[] getRelatedEClass(){
        return eclassLocations;
	}
	
	/**
	 * Return a list of supported eclass features. if this returns null or empty array,
	 * the rule matches on all eclass features.  
	 * 
	 * @return EStructuralFeature[] EClass path where this validation is invoked
	 */
	public EStructuralFeature[] getRelatedEFeature(){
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
