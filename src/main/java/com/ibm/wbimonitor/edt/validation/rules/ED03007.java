/*
 * Validation rule that flags an extended data element whose name is longer than 64 characters. It
 * offers no repair: hasQuickFix and quickFix both return false. performValidation reads the
 * element bound through the constructor. The element name is the only feature the rule relates to,
 * and markers go to the element name location.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <li>This class defines the rule to check the length of the extended data element name, which should not be greater than 64</li>
 */
public class ED03007 extends IEDTValidationRule {

	private static final String copyright = "Licensed Material - Property of Sample Vendor  "
			+ "5724-I66 (C) Copyright Sample Vendor 2005, 2007 - All Rights Reserved. "
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."
					.intern();

	/**
	 * Returned by getValidationCode and, qualified by class name, by performValidation on failure.
	 */
	public static String CODE = "ED03007";

	public static final EClass[] eclassLocations = { EdPackage.eINSTANCE
			.getExtendedDataElementType() };

	/**
	 * The element name is the one feature this rule relates to.
	 */
	public static final EStructuralFeature[] featureLocations = { EdPackage.eINSTANCE
			.getExtendedDataElementType_Name() };


	public EClass[] getRelatedEClass() {

		return eclassLocations;
	}

	public EStructuralFeature[] getRelatedEFeature() {

		return featureLocations;
	}

	public ED03007() {
		super();
	}

	/**
	 * Binds the rule to the element whose name performValidation measures.
	 */
	public ED03007(EObject eobject) {

		super(eobject);
	}

	/**
	 * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#getValidationCode()
	 */
	public String getValidationCode() {
		String str = getSubcode();
		if(str!= null && !str.equals("")){
			return CODE;
		}
		return CODE;
	}

	/**
	 * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#performValidation()
	 */
	protected String performValidation() {
		
		// Other objects and null fall through to a null result.
		if(getEobject() instanceof ExtendedDataElementType){
				ExtendedDataElementType etype = (ExtendedDataElementType)getEobject();
				if(etype == null){
					return null;
				}
				String name = etype.getName();
				// The limit is exclusive of 64: a 64-character name passes and a 65-character name
				// returns CODE. A null name passes.
				if(name!= null && name.length() > 64){
					return ED03007.CODE;
				}

			etype.getMaxOccurs();
			etype.getMinOccurs();
		}
		return null;
	}

	/**
	 * No automatic repair is offered. quickFix below returns false and leaves the model unchanged.
	 */
	public boolean hasQuickFix() {
		return false;
	}

	public boolean quickFix() {
	  return false;
	}

	/**
	 * Markers sit at the extended data name location, the same location the length check measures.
	 */
	public ValidationMarkerLocation getMarkerLocation(){
		return EDTValidationFactory.EXTENDED_DATA_NAME_MARKER_LOCATION;
	}

	 /**
	  * Returns the element's name, or null when the bound object is not an extended data element.
	  */
	 public String getEObjectName(){   
     String name = null;
     EObject eo = this.getEobject();
     if(eo instanceof ExtendedDataElementType){
         ExtendedDataElementType extendedDataEleType = (ExtendedDataElementType)eo;
         name = extendedDataEleType.getName();
       }
         return name;
       }

}
