/*
 * Validation rule that flags an extended data element that has at least one default value and also
 * a non-empty default hex value. It offers no repair: hasQuickFix and quickFix both return false.
 * On failure performValidation returns the constant ValidationCode.ED03002, while
 * getValidationCode returns the local CODE string. The rule relates to the element class and to
 * its hex default and default value list, and its markers go to the element name location.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.edt.validation.XXX.ValidationCode;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Flags an extended data element that has both default values and a default hex value.
 */
public class ED03002 extends IEDTValidationRule{
    private static final String copyright="Licensed Material - Property of Sample Vendor  " +
                                          "5724-I66 (C) Copyright Sample Vendor 2005, 2007 - All Rights Reserved. " +
                                          "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
                                          "restricted by GSA ADP Schedule Contract with Sample Vendor.".intern();


    /**
     * Handed out by getValidationCode. performValidation returns a constant from ValidationCode
     * instead.
     */
    private static final String CODE ="ED03002";


	public static final EClass[] eclassLocations = {EdPackage.eINSTANCE.getExtendedDataElementType()};
	/**
	 * The rule relates to both of the defaults that the check compares.
	 */
	public static final EStructuralFeature[] featureLocations =
                                {   EdPackage.eINSTANCE.getExtendedDataElementType_DefaultHexValue(),
	                                EdPackage.eINSTANCE.getExtendedDataElementType_DefaultValue()};

    public ED03002() {
        super();
    }

    /**
     * Binds the rule to the object that performValidation and getEObjectName read back through
     * getEobject().
     */
    public ED03002(EObject eo) {
        super(eo);
	}



  /**
   * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#getValidationCode()
   */
  public String getValidationCode(){
       return CODE;
   }


  /**
   * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#performValidation()
   */
  protected String performValidation(){


        EObject exsitingEobject = getEobject();
        // A missing object is answered with null before any type test.
        if(exsitingEobject == null){
			return null;
		}

       if(exsitingEobject instanceof ExtendedDataElementType){
			ExtendedDataElementType extendedDataEle = (ExtendedDataElementType)exsitingEobject;
			boolean isArray = ModelUtils.isArray(extendedDataEle);

			EList defaultValue = extendedDataEle.getDefaultValue();
			// A null default list is treated as empty and passes.
			if(defaultValue == null){
				return null;
			}
			// The hex value is only examined when at least one ordinary default exists.
			if(defaultValue.size() >= 1){

					byte[] defaultHexV = extendedDataEle.getDefaultHexValue();

					// Example: defaults ["x"] with hex bytes of length 2 are flagged. The same
					// defaults with a null or zero-length hex array pass, and so does a hex value
					// with an empty default list.
					if(defaultHexV !=null && defaultHexV.length > 0 ){
						return ValidationCode.ED03002;
					}
			}

		}

       return null;
  }


  /**
   * No automatic repair is offered for this rule. quickFix below returns false and leaves the
   * model unchanged.
   */
  public boolean hasQuickFix() {
      return false;
  }

  public boolean shouldFixAutomatically(){
      return true;
  }

public boolean quickFix() {
     return false;
   }


      /**
     * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#getRelatedEClass()
     */
    public EClass[] getRelatedEClass() {
        return eclassLocations;
    }

    /**
     * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#getRelatedEFeature()
     */
    public EStructuralFeature[] getRelatedEFeature() {
        return featureLocations;
    }


   /**
    * Markers sit at the extended data name location, as with the other rules here.
    */
   public ValidationMarkerLocation getMarkerLocation(){
       return EDTValidationFactory.EXTENDED_DATA_NAME_MARKER_LOCATION;
   }

    /**
     * Returns the element's name, or null for any object that is not an extended data element.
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
