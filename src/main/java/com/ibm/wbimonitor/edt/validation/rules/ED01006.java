package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.editor.command.AddEventParentCommand;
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
 * An event definition must have at least one hierarchy to basedEvent.
 */
public class ED01006 extends IEDTValidationRule {

	/**
	 * Copyright statement
	 */
    private static final String copyright = "Licensed Material - Property of Example Corp " + //$NON-NLS-1$
    " 5724-I66 (C) Copyright Example Corp 2005, 2007 - All Rights Reserved. " + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Example Corp." .intern(); //$NON-NLS-1$
	
	/*
	 * ED01006 subcode
	 */
	private static final String CODE = "ED01006";
	
	// // Locations where this validation rule is applicable
	public static final EClass[] eclassLocations = new EClass[]{EdPackage.eINSTANCE.getEventDefinitionType()};
	/**
	 * Tied to parent attribute changes, although the check below follows the whole parent chain.
	 */
	public static final EStructuralFeature[] featureLocations = new EStructuralFeature[]{EdPackage.eINSTANCE.getEventDefinitionType_Parent()};
	
	/**
	 * Default constructor
	 *
	 */
	public ED01006() {
	}
	
	/**
	 * Constructor with known EObject to be validated
	 * 
	 * @param eobject EObject to be validated
	 */
	public ED01006(EObject eobject) {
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
	 */
	protected String performValidation() {
		EObject currObj = getEobject();
		if (currObj instanceof EventDefinitionType) {
			EventDefinitionType eventDef = (EventDefinitionType) currObj;
			// The hierarchy lists the nearest parent first, so it reaches the base event when its
			// last entry is the base event; a loop gives null.
			EventDefinitionType[] baseEvent = ModelUtils.getParentHierarchy(eventDef);

			/**
			 * An event definition must have at least one hierarchy to
			 * basedEvent.
			 */
			if (baseEvent == null || baseEvent.length == 0 || !ModelUtils.BASEEVENT.equals(baseEvent[baseEvent.length - 1].getName())) {
				// Non-event objects skip the check and fall through to null.
				return CODE;
			}
		}
		return null;	
	}
  
	/**
	 * Check if the current implementation has a quick fix solution.
	 */
	public boolean hasQuickFix(){
		return true;
	}

	/**
	 * Perform the quick fix. This typically invokes the IDocument (EMF) editing
	 * API to modify the current XML text
	 */
	public boolean quickFix() {
		// check if any more validation rules need to be executed
		if (validate()) {
			// When validate() returns true, the quick fix stops and returns false without changing
			// the model.
			return false;
		}
		
		if(getEobject() instanceof EventDefinitionType){
			EventDefinitionType eventDefn = (EventDefinitionType) this.getEobject();
			if (eventDefn == null)
				return false;

			// Same repair as ED01004: the parent is set to ModelUtils.BASEEVENT through
			// AddEventParentCommand, and the command result is returned.
			AddEventParentCommand cmd = new AddEventParentCommand(eventDefn, ModelUtils.BASEEVENT);
			return executeCommand(cmd);
		}
		else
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
