package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.editor.command.UpdateDataMinMaxOccurCommand;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This rule verifies the following ED extended data element:
 *    "ED03010E- AllowableValue, MinOccurs, and MaxOccurs must be inherently related therefore must be defined as a group."
 * 
 * Description:
 * An extended data element whose type value is not 0 may not have a minimum
 * or maximum occurrence greater than 1 or unbounded.
 */
public class ED03010 extends IEDTValidationRule{
	private static final String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.".intern();

	public static String CODE ="ED03010";


	public static final EClass[] eclassLocations = {
    	EdPackage.eINSTANCE.getExtendedDataElementType()
	};

	/**
	 * Only the type feature is listed for this rule, although minOccurs and maxOccurs are also
	 * read.
	 */
	public static final EStructuralFeature[] featureLocations = {EdPackage.eINSTANCE.getExtendedDataElementType_Type()
	};
	

	public EClass[] getRelatedEClass(){
		return eclassLocations;
	}
	
	public EStructuralFeature[] getRelatedEFeature(){
		return featureLocations;
	}
	
	public ED03010(){
		super();
	}
	
	public ED03010(EObject eobject){
		super(eobject);
	}
	
	/** 
	 * returns this rule code
	 */
	public String getValidationCode(){
		return CODE;
	}
	
	
	/** 
	 * ED03010E- AllowableValue, MinOccurs, and MaxOccurs must be inherently related therefore must be defined as a group.
	 */
	protected String performValidation(){	
		String vcode = null;
		ExtendedDataElementType eeletype = null;
		
		if (getEobject() instanceof ExtendedDataElementType){
			eeletype = (ExtendedDataElementType)getEobject();
		}else {
			return vcode;
		}
		
		if (eeletype == null )
			return vcode;
		
		// elements with type value 0 are not checked
		if ( eeletype.getType().getValue() == TypeType.NO_VALUE ){
			return vcode;
		}
		
		// Occurrence values are plain Objects, either an Integer or a
		// CardinalityAttributeTypeMember0. Any other type, including null, sets no code.
		Object minOcc = eeletype.getMinOccurs();
		Object maxOcc = eeletype.getMaxOccurs();

		// The two bounds are checked independently, and either one flags the element. For example,
		// minOccurs 2 or maxOccurs 5 fails, while 0 or 1 passes.
		if ( minOcc instanceof Integer ){
			if (((Integer)minOcc).intValue() > 1 ){
				vcode = CODE;
			}
		}else
		if ( minOcc instanceof CardinalityAttributeTypeMember0 ){
			// -1 stands for unbounded
			if (((CardinalityAttributeTypeMember0)minOcc).getValue() == CardinalityAttributeTypeMember0.UNBOUNDED  ){
				vcode = CODE;
			}

		}
		
		if ( maxOcc instanceof Integer ){
			if (((Integer)maxOcc).intValue() > 1 ){
				vcode = CODE;
			}
		}else
		if ( maxOcc instanceof CardinalityAttributeTypeMember0 ){
			if (((CardinalityAttributeTypeMember0)maxOcc).getValue() == CardinalityAttributeTypeMember0.UNBOUNDED  ){
				vcode = CODE;
			}

		}
		
		return vcode;
	}
	
	public boolean hasQuickFix(){
		return true;
	}
	
	public boolean quickFix(){
		ExtendedDataElementType eeletype = null;
		// When validate() reports true, no command runs and false is returned.
		if ( validate() ){
			return false;
		}
		logger.debug("execute quickfix");
		
		if (getEobject() instanceof ExtendedDataElementType){
			eeletype = (ExtendedDataElementType)getEobject();
		}else {
			return false;
		}
		if ( eeletype == null ) {
			return false;
		}
		// Both occurrence arguments are passed as null, and the result of executeCommand is
		// returned as the quick fix outcome.
		return executeCommand(new UpdateDataMinMaxOccurCommand(eeletype, null, null));
	}

	/** 
	 * returns the marker location
	 */
	public ValidationMarkerLocation getMarkerLocation(){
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
	
    /**
     * Returns true unconditionally for this rule.
     */
    public boolean shouldFixAutomatically(){
    	return true;
	}


}
