/*
 * Reports an extended data element whose key is shared by another element in the same containing
 * list. performValidation takes the element's container, which is either an event definition or
 * another extended data element, and reads that container's extended data element list. The list
 * is turned into a list of keys by ModelUtils.convertExtendedData, and StringUtils.constructKey
 * builds the key for the current element. One copy of that key is removed to account for the
 * element itself, so any match that remains is a duplicate and returns CODE. The feature array
 * ties the rule to type and name changes and to both kinds of containing list.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.model.utils.StringUtils;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This rule verifies the following ED extended data element:
 *    "ED03009E- All extended data element must have a unique name."
 * 
 * Description:
 * The key built for an extended data element must be unique within the
 * list of extended data elements of its parent.
 */
public class ED03009 extends IEDTValidationRule{
	private static final String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.".intern();

	public static String CODE ="ED03009";

	public static final EClass[] eclassLocations = {
    	EdPackage.eINSTANCE.getEventDefinitionType(),
	    EdPackage.eINSTANCE.getExtendedDataElementType()
	};

	/**
	 * Type and name are listed together with both containment lists, which matches how the key and
	 * the sibling list are gathered.
	 */
	public static final EStructuralFeature[] featureLocations = {
	 EdPackage.eINSTANCE.getExtendedDataElementType_Type(),
	 EdPackage.eINSTANCE.getExtendedDataElementType_Name(),
	 EdPackage.eINSTANCE.getEventDefinitionType_ExtendedDataElement(),
	 EdPackage.eINSTANCE.getExtendedDataElementType_ExtendedDataElement()
	};
	

	public EClass[] getRelatedEClass(){
		return eclassLocations;
	}
	
	public EStructuralFeature[] getRelatedEFeature(){
		return featureLocations;
	}
	
	public ED03009(){
		super();
	}
	
	public ED03009(EObject eobject){
		super(eobject);
	}
	
	/** 
	 * returns this rule code
	 */
	public String getValidationCode(){
		// Both branches return CODE, so the subcode has no effect on the code reported.
		String subcode = getSubcode();
		if (subcode ==  null || subcode.equals("")){
			return CODE;
		}else {
			return CODE;
		}	
	}
	
	
	/** 
	 * ED03009E- All extended data element must have a unique name.
	 */
	protected String performValidation(){	
		String vcode = null;
		ExtendedDataElementType eeletype = null;
		EList dElemList = null;
		ArrayList cdataList = null;
		String key = null;
		
		if (getEobject() instanceof ExtendedDataElementType){
			eeletype = (ExtendedDataElementType)getEobject();
		}else {
			return vcode;
		}
		
		if (eeletype == null )
			return vcode;
		
		// Any other kind of container leaves dElemList null, and the element passes at the return
		// below.
		EObject parent = eeletype.eContainer();
		if (parent instanceof EventDefinitionType ){
			dElemList = ((EventDefinitionType)parent).getExtendedDataElement();
		}else
		if (parent instanceof ExtendedDataElementType ){
			dElemList = ((ExtendedDataElementType)parent).getExtendedDataElement();
		}
		
		if ( dElemList != null ){
			cdataList = ModelUtils.convertExtendedData(dElemList);
			key = StringUtils.constructKey(eeletype);
		}else {
			return vcode;
		}

		
		if ( cdataList == null )
			return vcode;
		
		// remove the name which is found
		if ( cdataList.contains(key)){
			cdataList.remove(key);
		}
		
		// check for other similar name
		if ( cdataList.contains(key)){
			return CODE;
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
		// The duplicate is reported on the element's name location.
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
