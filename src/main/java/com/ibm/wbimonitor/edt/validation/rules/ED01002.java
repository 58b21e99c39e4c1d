package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.index.EDIndexManager;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Event name must be unique
 */
public class ED01002 extends IEDTValidationRule {


	/**
	 * Copyright statement
	 */
    private static final String copyright = "Licensed Material - Property of Example Corp " + //$NON-NLS-1$
    " 5724-I66 (C) Copyright Example Corp 2005, 2007 - All Rights Reserved. " + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Example Corp." .intern(); //$NON-NLS-1$

	
	/*
	 * ED01002 code
	 */
	private static final String CODE = "ED01002";
	
	// // Locations where this validation rule is applicable
	public static final EClass[] eclassLocations = new EClass[]{EdPackage.eINSTANCE.getEventDefinitionType()};
	/**
	 * The rule is tied to changes of the event definition name.
	 */
	public static final EStructuralFeature[] featureLocations = new EStructuralFeature[]{
		EdPackage.eINSTANCE.getEventDefinitionType_Name()};	

	/**
	 * Default constructor
	 *
	 */
	public ED01002() {
	}
	
	/**
	 * Constructor with known EObject to be validated
	 * 
	 * @param eobject EObject to be validated
	 */
	public ED01002(EObject eobject) {
		super(eobject);
	}

	/**
	 * Return the validation code
	 */
	public String getValidationCode() {
		// This rule has no subcodes, so every failure reports the same code.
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
	protected String performValidation() {
		String result = null;
		EObject currObj = getEobject();
		if(currObj instanceof EventDefinitionType){
			EventDefinitionType eventDef = (EventDefinitionType)currObj;
			result = performValidation(eventDef.getName());
		}
		
		return result; 
	}

	/**
	 * Perform validation on the supplied event definition name.
	 * @param eventName
	 * @return
	 */
	private String performValidation(String eventName) {
		
		/**
		 * Event name must be unique
		 */
		if ((eventName != null) && EDIndexManager.getInstance().isEventDuplicate(eventName)) {

			// A null name is never looked up and passes here; ED01001 reports it. Uniqueness is
			// decided by the EDIndexManager index, so the result depends on what that index holds
			// when the rule runs.
			return CODE;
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
	
	/**
	 * return
	 *  1 if validation only on single instance, otherwise
	 *  0 if validation on potential multi-instances (or unable to properly decide since there are more instances somewhere else added/coming)
	 *  -1 if validation on all instances
	 * @return
	 */
	public int getNotificationType(){
		// A duplicate name involves the other events of that name too, so a change of this event
		// can call for validating them again.
		return 0;
	}

}
