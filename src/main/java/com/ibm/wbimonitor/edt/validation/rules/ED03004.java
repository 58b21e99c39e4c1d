/*
 * Validation rule that flags an extended data element whose type value equals TypeType.NO_VALUE
 * while its default value list is non-empty. Its automatic quick fix runs
 * UpdateDataDefaultValueCommand on the element. performValidation reads the element bound through
 * the constructor. quickFix first rechecks with the inherited validate() and hands the command to
 * executeCommand. The rule relates to the type and default value features, and markers go to the
 * element name location.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.editor.command.UpdateDataDefaultValueCommand;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Flags an extended data element of type 'no value' that has default values.
 */
public class ED03004 extends IEDTValidationRule {

    private static final String copyright="Licensed Material - Property of Sample Vendor  " +
                                          "5724-I66 (C) Copyright Sample Vendor 2005, 2007 - All Rights Reserved. " +
                                          "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
                                          "restricted by GSA ADP Schedule Contract with Sample Vendor.".intern();


   /**
    * Returned by getValidationCode and by performValidation when the check fails.
    */
   public static String CODE ="ED03004";

	public static final EClass[] eclassLocations = {EdPackage.eINSTANCE.getExtendedDataElementType()};
	/**
	 * The rule relates to the type and the default value list, the two values that the check
	 * combines.
	 */
	public static final EStructuralFeature[] featureLocations ={ EdPackage.eINSTANCE.getExtendedDataElementType_Type(),
                                                                 EdPackage.eINSTANCE.getExtendedDataElementType_DefaultValue()};
    public EClass[] getRelatedEClass() {
        return eclassLocations;
    }

    public EStructuralFeature[] getRelatedEFeature() {
        return featureLocations;
    }
	  public ED03004() {
        super();
    }

    /**
     * Stores the element that the check and the fix later read with getEobject().
     */
    public ED03004(EObject eo) {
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

        // Anything that is not an extended data element, including null, yields null.
        if(getEobject() instanceof ExtendedDataElementType){
            ExtendedDataElementType extendedDataEleType = (ExtendedDataElementType)getEobject();
            if(extendedDataEleType == null){
                return null;
            }
            // The type is compared as its int value against the TypeType constant.
            int type = extendedDataEleType.getType().getValue();
            // 0 is the 'no value' type
            if(type == TypeType.NO_VALUE){
                EList defaultValue = extendedDataEleType.getDefaultValue();
                // Example: a no-value element with defaults ["1"] returns CODE. With a null or
                // empty list it passes, and any other type passes regardless of its defaults.
                if(defaultValue != null && !defaultValue.isEmpty()){
                    return CODE;
                }
            }
        }
       return null;
   }

	public boolean hasQuickFix() {
        return true;
    }

public boolean quickFix() {
    // Returns false without running the command when the inherited validate() reports true.
    if(this.validate()) return false ;

    logger.debug("execute quickfix");
    if(getEobject() instanceof ExtendedDataElementType){
       ExtendedDataElementType extendedDataEleType = (ExtendedDataElementType)getEobject();
       if(extendedDataEleType == null){
           return false;
       }
       // The command is built from the element alone. What it does to the default values is
       // decided inside UpdateDataDefaultValueCommand.
       UpdateDataDefaultValueCommand cmd =   new UpdateDataDefaultValueCommand(extendedDataEleType);
       // The fix result is the boolean returned by executeCommand.
       return executeCommand(cmd);


    }
    return false;
  }

   /**
    * Markers sit at the extended data name location.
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

    public boolean shouldFixAutomatically(){
        return true;
    }
}
