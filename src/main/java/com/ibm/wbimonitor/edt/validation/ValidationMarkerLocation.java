/*
 * Names the EClass and feature where a rule's problem marker is placed, and creates or removes
 * that rule's markers through EDTMarkerUtils. runTheseRules first removes the rule's marker, then
 * calls validate, and creates a persistent and/or incremental marker only on failure. Each method
 * reads the rule's current EObject, so it must run while setEobject holds the validated object.
 */
package com.ibm.wbimonitor.edt.validation;

import com.ibm.wbimonitor.edt.markers.EDTMarkerUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ValidationMarkerLocation {
	
	private EClass eclass;
	private EStructuralFeature feature;
	
	/**
	 * If true, no problem markers will be displayed. Set this to true if you don't want markers
	 * created but you still want to run rule validation logic.
	 */
	private boolean disableMarkerDrawing = false;
	
	public ValidationMarkerLocation(EClass c, EStructuralFeature f) {
		eclass = c;
		feature = f;
	}
	
	public EClass getEclass() {
		return eclass;
	}
	public void setEclass(EClass eclass) {
		this.eclass = eclass;
	}
	public EStructuralFeature getFeature() {
		return feature;
	}
	public void setFeature(EStructuralFeature feature) {
		this.feature = feature;
	}
	
	public void createProblemMarker(IFile f, IEDTValidationRule r) {
		if(f==null||r==null){
			return;
		}
		
		if(disableMarkerDrawing) {
			return;
		}
		
		// The code is passed with the marker so removeProblemMarker can later find it by the same
		// code.
		String code = r.getValidationCode();
		String message = r.getErrorMessage();
		
		// severity 2 is an error
		EDTMarkerUtils.createProblemMarker(f, r.getEobject(), getFeature(), IMarker.SEVERITY_ERROR, message, code);
	}
	
	public void createIncrementalProblemMarker(IFile f, IEDTValidationRule r) {
		if(f==null||r==null){
			return;
		}
		
		if(disableMarkerDrawing) {
			return;
		}

		String code = r.getValidationCode();
		String message = r.getErrorMessage();

		// Same as createProblemMarker but through the incremental marker call, used for
		// incremental validation and, when the preference is on, alongside full validation.
		EDTMarkerUtils.createIncrementalProblemMarker(f, r.getEobject(), getFeature(), IMarker.SEVERITY_ERROR, message, code);
	}
	
	public void removeProblemMarker(IFile f, IEDTValidationRule r, boolean doIncrementalValidation) {
		if(f==null||r==null){
			return;
		}
		
		if(disableMarkerDrawing) {
			return;
		}
		
		try {
			// Deletion is limited to this object and code, so markers from other rules on the same
			// object remain; failures are printed and ignored so validation continues.
			EDTMarkerUtils.deleteMarkers(f, r.getEobject(), r.getValidationCode(), doIncrementalValidation);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
