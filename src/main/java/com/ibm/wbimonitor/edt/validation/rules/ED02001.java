/*
 * Flags a property when the generated model validator reports an error for it, and offers to
 * rename the property. performValidation checks the object supplied at construction, returning
 * CODE on failure and null otherwise. quickFix only acts when validate() returns false. It then
 * asks ModelUtils for a name that is unique among the sibling properties of the containing event,
 * and applies that name through executeCommand. The static location arrays and the marker location
 * tie any report to the property's name, and isFatal marks the report as fatal.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.editor.command.UpdatePropertyNameCommand;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.util.EdValidator;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EValidatorRegistryImpl;
import org.eclipse.emf.ecore.util.Diagnostician;

/**
 * This validation rule checks the property with the core model validator,
 * and provides a quick fix that replaces the property name with a unique name.
 */
public class ED02001 extends IEDTValidationRule {	
	private final static String copyright =
		"Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Holdings 2005, 2007 - All Rights Reserved. " + 
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + 
	    "restricted by GSA ADP Schedule Contract with Acme Holdings.".intern();
    
    private final static String CODE="ED02001";
    /**
     * Returned by getRelatedEClass, so the rule applies to property objects only.
     */
    public final static EClass[] eclassLocations =
        new EClass[] { EdPackage.eINSTANCE.getPropertyType()};
    /**
     * Returned by getRelatedEFeature; the name is also the feature that the quick fix changes.
     */
    public final static EStructuralFeature[] featureLocations =
        new EStructuralFeature[] { EdPackage.eINSTANCE
            .getPropertyType_Name()};

	public ED02001() {
		super();
	}

	public ED02001(EObject o) {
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
	        PropertyType pptype = (PropertyType) eObj;
		    // call the core api to valid
		    EValidatorRegistryImpl reg = new EValidatorRegistryImpl();
		    // A registry holding only this validator for the package is built on every call, so
		    // the result does not depend on the contents of the global validator registry.
		    EdValidator core_validator = new EdValidator();
		    reg.put(EdPackage.eINSTANCE, core_validator);
		    Diagnostician diagnos = new Diagnostician(reg);
		    // Diagnostician validates the property together with the objects it contains, and the
		    // returned diagnostic carries the most severe result found.
		    Diagnostic d = diagnos.validate(pptype);
		    int serverity = d.getSeverity();
		    // Only a severity of exactly ERROR fails the rule; warnings and informational results
		    // pass and fall through to return null.
		    if (serverity == Diagnostic.ERROR)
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
		//The eobj is pptype, change the value of it.
		EObject pptype = getEobject();
		if (pptype instanceof PropertyType) {
		    PropertyType ppt = (PropertyType) pptype;
		    // The new name is chosen among the event's properties, so a property without an event
		    // container gets no fix and the method returns false.
		    EObject eventObj = ppt.eContainer();
		    if (eventObj instanceof EventDefinitionType) {
		        EventDefinitionType et = (EventDefinitionType) eventObj;
		        String name = ModelUtils.composeUniquePropertyName(et.getProperty());
		        UpdatePropertyNameCommand cmd = new UpdatePropertyNameCommand(ppt,name);
		        return executeCommand(cmd);
		    }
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
     * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#isFatal()
     */
    public boolean isFatal() {
        return true;
    }

}
