/*
 * Validation rule that reports ED03001 when an extended data element is not an array but holds
 * more than one default value. performValidation reads the element bound through the constructor
 * via getEobject(). quickFix first rechecks with the inherited validate() and then runs a
 * delete-all-default-values command through executeCommand. The static class and feature arrays
 * name the model class and the two features (type and default value) that the rule relates to.
 * Markers go to the element name location.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.editor.command.DeleteDataAllDefaultValuesCommand;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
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
 * Flags a non-array extended data element that has more than one default value.
 */
public class ED03001 extends IEDTValidationRule{


    private static final String copyright="Licensed Material - Property of Sample Vendor  " +
                                          "5724-I66 (C) Copyright Sample Vendor 2005, 2007 - All Rights Reserved. " +
                                          "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
                                          "restricted by GSA ADP Schedule Contract with Sample Vendor.".intern();


    /**
     * Returned by getValidationCode, and through it by performValidation when the check fails.
     */
    private static final String CODE ="ED03001";

	/**
	 * Only the extended data element class is listed, which matches the instanceof checks in
	 * performValidation, quickFix and getEObjectName.
	 */
	public static final EClass[] eclassLocations = {EdPackage.eINSTANCE.getExtendedDataElementType()};
	/**
	 * The rule relates to two features: the element type and its default value list.
	 */
	public static final EStructuralFeature[]  featureLocations = {EdPackage.eINSTANCE.getExtendedDataElementType_Type(),
		                                                                         EdPackage.eINSTANCE.getExtendedDataElementType_DefaultValue()};

	public ED03001() {
		super();
	}


	/**
	 * Binds the rule to the model object that the later checks and the fix read through
	 * getEobject().
	 */
	public ED03001(EObject eo) {
        super(eo);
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
    * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#getValidationCode()
    */
   public String getValidationCode(){
       return CODE;
   }


  /**
   * @see com.ibm.wbimonitor.edt.validation.IEDTValidationRule#performValidation()
   */
  protected String performValidation(){

       // Any other kind of object, including null, falls through to a null result rather than the
       // code.
       if(getEobject()instanceof ExtendedDataElementType){
			ExtendedDataElementType dataElement = (ExtendedDataElementType)getEobject();
			if(dataElement == null){
				return null;
			}
			// ModelUtils.isArray decides whether the element is an array. An array element may
			// carry any number of defaults and passes.
			boolean isArray = ModelUtils.isArray(dataElement);

			EList defaultValue = dataElement.getDefaultValue();
			// A null list is treated as having no defaults and passes.
			if(defaultValue ==null){
				return null;
			}
			int defaultValueSize = defaultValue.size();

			// Example: a non-array element with defaults ["a", "b"] has size 2 and is flagged.
			// With one default or none it passes.
			if(!isArray && defaultValueSize > 1 ){
				return getValidationCode();
			}
		}
    return null;
  }


  public boolean hasQuickFix() {
      return true;
  }

  public boolean shouldFixAutomatically(){
      return true;
  }

public boolean quickFix() {
   	// Returns false without touching the model when the inherited validate() reports true. The
   	// command is only built and run when it reports false.
   	if(this.validate()) return false ;

	EObject exsitingEobject = getEobject();
	logger.debug("execute quickfix");
	if(exsitingEobject instanceof ExtendedDataElementType){
		ExtendedDataElementType extendedDataEleType = (ExtendedDataElementType)exsitingEobject;
		  // The command is given the whole element. Whatever executeCommand reports becomes the
		  // result of the fix.
		  DeleteDataAllDefaultValuesCommand cmd = new DeleteDataAllDefaultValuesCommand(extendedDataEleType);
		  return executeCommand(cmd);
	}
  	return false;

   }

   /**
    * Every rule in this package places its markers at the extended data name location.
    */
   public ValidationMarkerLocation getMarkerLocation(){
       return EDTValidationFactory.EXTENDED_DATA_NAME_MARKER_LOCATION;
   }


    /**
     * Returns the element's name, or null when the bound object is not an ExtendedDataElementType.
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
