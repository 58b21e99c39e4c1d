/*
 * Validation rule that flags an extended data element which holds a non-empty default hex value
 * while its type value is anything other than TypeType.HEX_BINARY. Its automatic quick fix runs
 * DeleteDataDefaultHexValueCommand on the element. performValidation reads the bound element
 * through getEobject(). quickFix rechecks with the inherited validate() before passing the command
 * to executeCommand. The rule relates to the element class and to its type and hex default
 * features, and markers go to the element name location.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.editor.command.DeleteDataDefaultHexValueCommand;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.edt.validation.ValidationMarkerLocation;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Flags an extended data element that has a default hex value but is not of hex binary type.
 */
public class ED03005 extends IEDTValidationRule{

    private static final String copyright="Licensed Material - Property of Sample Vendor  " +
                                          "5724-I66 (C) Copyright Sample Vendor 2005, 2007 - All Rights Reserved. " +
                                          "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
                                          "restricted by GSA ADP Schedule Contract with Sample Vendor.".intern();


   /**
    * Returned by getValidationCode and by performValidation on failure.
    */
   public static String CODE ="ED03005";

	/**
	 * The element class is the only class the rule relates to, matching its instanceof checks.
	 */
	public static final EClass[] eclassLocations = {EdPackage.eINSTANCE.getExtendedDataElementType()};

    public EClass[] getRelatedEClass() {
        return eclassLocations;
    }

    public EStructuralFeature[] getRelatedEFeature() {
        return featureLocations;
    }

  /**
   * This field is declared after the getter that returns it. As a static field it is still
   * initialised when the class loads, before any instance method can read it.
   */
  public static final EStructuralFeature[] featureLocations = {EdPackage.eINSTANCE.getExtendedDataElementType_Type(),
                                            EdPackage.eINSTANCE.getExtendedDataElementType_DefaultHexValue()};


  public ED03005() {
      super();
  }

  /**
   * Binds the rule to the element that the check and the fix read back.
   */
  public ED03005(EObject eo) {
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
       // Any other object, or null, skips the check and returns null.
       if(getEobject() instanceof ExtendedDataElementType){
            ExtendedDataElementType extendedDataEleType = (ExtendedDataElementType)getEobject();
            if(extendedDataEleType == null){
                return null;
            }
            int type = extendedDataEleType.getType().getValue();
            byte[] hexValue = extendedDataEleType.getDefaultHexValue();
            // A null or zero-length byte array counts as having no hex default and passes whatever
            // the type is.
            if(hexValue != null && hexValue.length > 0){
                // 19 is the hex binary type
                if(type != TypeType.HEX_BINARY){
                    // Example: a string-typed element with hex bytes of length 3 returns CODE. A
                    // hex binary element with the same bytes passes.
                    return CODE;
                }
            }
        }
       return null;
  }

  public boolean hasQuickFix(){
    return true;
  }

  public boolean shouldFixAutomatically(){
      return true;
  }

  public boolean quickFix(){
      // Returns false without running the command when the inherited validate() reports true.
      if(this.validate()) return false ;

      if(getEobject() instanceof ExtendedDataElementType){
         ExtendedDataElementType extendedDataEleType = (ExtendedDataElementType)getEobject();
         if(extendedDataEleType == null){
             return false;
         }
         // The command receives the whole element. The success of the fix is whatever
         // executeCommand reports.
         DeleteDataDefaultHexValueCommand cmd =   new DeleteDataDefaultHexValueCommand(extendedDataEleType);
         return executeCommand(cmd);
      }
      return false;
  }

    public ValidationMarkerLocation getMarkerLocation() {
        return EDTValidationFactory.EXTENDED_DATA_NAME_MARKER_LOCATION;
    }

    /**
     * Returns the element's name, or null for any other kind of object.
     */
    public String getEObjectName() {
        String name = null;
        EObject eo = this.getEobject();
        if (eo instanceof ExtendedDataElementType) {
            ExtendedDataElementType extendedDataEleType = (ExtendedDataElementType) eo;
            name = extendedDataEleType.getName();
        }
        return name;
    }

}
