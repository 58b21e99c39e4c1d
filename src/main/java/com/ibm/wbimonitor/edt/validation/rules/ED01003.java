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
 * Parent event definition must exist.
 */
public class ED01003 extends IEDTValidationRule {

	/**
	 * Copyright statement
	 */
    private static final String copyright = "Licensed Material - Property of Example Corp " + //$NON-NLS-1$
    " 5724-I66 (C) Copyright Example Corp 2005, 2007 - All Rights Reserved. " + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Example Corp." .intern(); //$NON-NLS-1$
	
	/*
	 * ED01003 subcode
	 */
	private static final String CODE = "ED01003";
	
	// // Locations where this validation rule is applicable
	public static final EClass[] eclassLocations = new EClass[]{EdPackage.eINSTANCE.getEventDefinitionType()};
	/**
	 * Triggered by the parent attribute, not by the event name.
	 */
	public static final EStructuralFeature[] featureLocations = new EStructuralFeature[]{EdPackage.eINSTANCE.getEventDefinitionType_Parent()};
	
	/**
	 * Default constructor
	 *
	 */
	public ED01003() {
	}
	
	/**
	 * Constructor with known EObject to be validated
	 * 
	 * @param eobject EObject to be validated
	 */
	public ED01003(EObject eobject) {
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
		if (currObj instanceof EventDefinitionType) {
			EventDefinitionType eventDef = (EventDefinitionType) currObj;
			// Returns the parent name, so messages refer to the parent rather than the event
			// itself.
			parentName = eventDef.getParent();
		}

		return parentName;
	}

	/**
	 * Perform validation on the supplied event definition name.
	 */
	protected String performValidation() {
		EObject currObj = getEobject();
		if (currObj instanceof EventDefinitionType) {
			EventDefinitionType eventDef = (EventDefinitionType) currObj;
			String parentEvent = eventDef.getParent();
			/**
			 * Parent event definition must exist.
			 */
			if ((parentEvent != null) && (null == EDIndexManager.getInstance().getEntryFromIndex(parentEvent))) {
				// Only a non-null parent missing from the EDIndexManager index is reported. A null
				// parent passes here, while an empty one is still looked up; ED01005 reports both
				// cases.
				return CODE;
			}
		}
		// Valid parents and non-event objects both yield null.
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
		return EDTValidationFactory.EVENT_PARENT_MARKER_LOCATION;
	}
}
