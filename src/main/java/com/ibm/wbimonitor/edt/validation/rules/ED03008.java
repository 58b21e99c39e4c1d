/*
 * Flags an extended data element when any string in its default value list is longer than 1024
 * characters. performValidation reads the element held by the base rule through getEobject and
 * returns CODE on the first string that is too long, or null when nothing is wrong or the object
 * is not an extended data element. getRelatedEClass and getRelatedEFeature report the model class
 * and the default value feature this rule is tied to. getMarkerLocation and getEObjectName supply
 * where a result is shown and the element's name.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This rule verifies the following ED Default Value:
 *    "ED03008E- The defaultvalue must be 1024 characters in length or less."
 */
public class ED03008 extends IEDTValidationRule{
	private static final String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.".intern();

	public static String CODE ="ED03008";

	
	public static final EClass[] eclassLocations = {
     EdPackage.eINSTANCE.getExtendedDataElementType()
    };

	public static final EStructuralFeature[] featureLocations = {
     EdPackage.eINSTANCE.getExtendedDataElementType_DefaultValue()
    };
	

	public EClass[] getRelatedEClass(){
		return eclassLocations;
	}
	
	public EStructuralFeature[] getRelatedEFeature(){
		return featureLocations;
	}
	
	public ED03008(){
		super();
	}
	
	public ED03008(EObject eobject){
		super(eobject);
	}
	
	/** 
	 * returns this rule code
	 */
	public String getValidationCode(){
		// Both branches return CODE, so the subcode never changes the result.
		String subcode = getSubcode();
		if (subcode ==  null || subcode.equals("")){
			return CODE;
		}else {
			return CODE;
		}	
	}
	
	
	/** 
	 * 	ED03008E- The defaultvalue must be 1024 characters in length or less.
	 */
	protected String performValidation(){	
		String vcode = null;
		ExtendedDataElementType eeletype = null;
		EList dfVal = null;
				
		if (getEobject() instanceof ExtendedDataElementType){
			eeletype = (ExtendedDataElementType)getEobject();
		}else {
			return vcode;
		}
		
		if (eeletype == null )
			return vcode;
		
		
		// A null or empty list skips the loop, so the element passes.
		dfVal = eeletype.getDefaultValue();
		if ( dfVal != null && !dfVal.isEmpty() ){
			for (int i=0; i < dfVal.size(); i++ ){
			    Object obj = dfVal.get(i);
			    // Null entries and entries that are not strings are skipped instead of failing the
			    // cast.
			    if ( obj != null && obj instanceof String ){
			    	String dfStr = (String)obj;

			    	
			    	// For example, a 1025-character value sets CODE and the loop stops, while a
			    	// value of exactly 1024 characters passes.
			    	if ( dfStr.length() > 1024 ){
			    		vcode = CODE;
			    		break;
			    	}
			    }
			}
		}
		
		return vcode;
	}
	
	public boolean hasQuickFix(){
		return false;
	}
	
	public boolean quickFix(){
		return false;
	}

	/** 
	 * returns the marker location
	 */
	public ValidationMarkerLocation getMarkerLocation(){
		// The marker goes on the element's name location, not on the default value itself.
		return EDTValidationFactory.EXTENDED_DATA_NAME_MARKER_LOCATION;
	}
	
    public String getEObjectName(){
    	EObject entry = getEobject();
    	if (entry instanceof ExtendedDataElementType ){
    		ExtendedDataElementType eeletype = (ExtendedDataElementType)entry;
    	   return  eeletype.getName();
    	}
    	return null;
    }

}
