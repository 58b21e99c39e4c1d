package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A parent event definition name must be specified.
 * A parent event definition name cannot be greater than 64 characters
 */
public class ED01005 extends IEDTValidationRule {

	/**
	 * Copyright statement
	 */
    private static final String copyright = "Licensed Material - Property of Example Corp " + //$NON-NLS-1$
    " 5724-I66 (C) Copyright Example Corp 2005, 2007 - All Rights Reserved. " + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Example Corp." .intern(); //$NON-NLS-1$
	
	/*
	 * ED01005.* subcode
	 */
	private static final String CODE = "ED01005";
	/**
	 * .1 parent missing or empty, .2 parent longer than 64 characters.
	 */
	private static final String SUBCODE1 = "ED01005.1";
	private static final String SUBCODE2 = "ED01005.2";
	
	// // Locations where this validation rule is applicable
	public static final EClass[] eclassLocations = new EClass[]{EdPackage.eINSTANCE.getEventDefinitionType()};
	public static final EStructuralFeature[] featureLocations = new EStructuralFeature[]{EdPackage.eINSTANCE.getEventDefinitionType_Parent()};
	
	/**
	 * Default constructor
	 *
	 */
	public ED01005() {
	}
	
	/**
	 * Constructor with known EObject to be validated
	 * 
	 * @param eobject EObject to be validated
	 */
	public ED01005(EObject eobject) {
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
	 */
	protected String performValidation() {
		EObject currObj = getEobject();
		if(currObj instanceof EventDefinitionType){
			EventDefinitionType eventDef = (EventDefinitionType)currObj;
			String parentName = eventDef.getParent();
			
			// check if parent event is specified
			/**
			 * A parent event definition name must be specified.
			 * A parent event definition name cannot be greater than 64 characters
			 */
			if (parentName==null|| parentName.equals("")) {  //$NON-NLS-1$
				// Unlike ED01003, which skips a null parent, this rule reports null and empty
				// parents alike.
				this.setSubcode(SUBCODE1);
				
				return SUBCODE1;
			}
			else if (parentName.length() > 64) {
				// Reached only with a non-empty parent: 64 characters pass, 65 return .2.
				this.setSubcode(SUBCODE2);
				
				return SUBCODE2;
			}
			
		}
		// Valid parents and non-event objects yield null; a subcode set by an earlier failure
		// stays set.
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
		return EDTValidationFactory.EVENT_PARENT_MARKER_LOCATION;
	}

}
