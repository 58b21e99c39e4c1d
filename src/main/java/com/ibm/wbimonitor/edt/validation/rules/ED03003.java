/*
 * Validation rule that flags an extended data element which has child extended data elements while
 * its own type value is anything other than TypeType.NO_VALUE. Its quick fix sets the type to the
 * no-value literal through UpdateDataTypeCommand. performValidation reads the bound object via
 * getEobject(). quickFix rechecks with the inherited validate() before running the command through
 * executeCommand. The rule relates to the element type and its child element list, and markers go
 * to the element name location.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.edt.editor.command.UpdateDataTypeCommand;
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
 * <li>This class defines the rule when a data has sub-level data but is of basic type then the basic type field should be set to 'No Value'</li>
 */
public class ED03003 extends IEDTValidationRule{
    private static final String copyright="Licensed Material - Property of Sample Vendor  " +
                                          "5724-I66 (C) Copyright Sample Vendor 2005, 2007 - All Rights Reserved. " +
                                          "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
                                          "restricted by GSA ADP Schedule Contract with Sample Vendor.".intern();


    /**
     * Returned both by getValidationCode and directly by performValidation on failure.
     */
    public static String CODE ="ED03003";

	public static final EClass[] eclassLocations = {EdPackage.eINSTANCE.getExtendedDataElementType()};
	/**
	 * The rule relates to the two features the check reads: the element's type and its list of
	 * child elements.
	 */
	public static final EStructuralFeature[] featureLocations ={ EdPackage.eINSTANCE.getExtendedDataElementType_Type(),
                                                                 EdPackage.eINSTANCE.getExtendedDataElementType_ExtendedDataElement()};
    public EClass[] getRelatedEClass() {
        return eclassLocations;
    }

    public EStructuralFeature[] getRelatedEFeature() {
        return featureLocations;
    }
	  public ED03003() {
        super();
    }

    /**
     * Binds the rule to the element that performValidation and quickFix fetch again through
     * getEobject().
     */
    public ED03003(EObject eo) {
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
       
        // Non-matching or null objects skip the check and return null.
        if(getEobject() instanceof ExtendedDataElementType){
            ExtendedDataElementType dataElement = (ExtendedDataElementType)getEobject();
            if(dataElement == null){
                return null;
            }
            EList subElemList = dataElement.getExtendedDataElement();
            // A null or empty child list passes whatever the type is.
            if(subElemList != null  && subElemList.size() > 0 ){
                // 0 is the 'no value' type
                if(dataElement.getType().getValue() != TypeType.NO_VALUE){                  
                    // Example: an element with two children and a string type has a type value
                    // different from NO_VALUE and is flagged. The same element typed as no value
                    // passes.
                    return CODE;
                }
            }
        }
       return null;
   }

   public boolean hasQuickFix() {
       return true;
   }

   /**
    * <li> set the data to 'no value'
    */
   public boolean quickFix() {
     // Returns false without changing the model when the inherited validate() reports true. The
     // type is only rewritten when it reports false.
     if(this.validate()) return false ;
       if(getEobject() instanceof ExtendedDataElementType){
          ExtendedDataElementType extendedDataEleType = (ExtendedDataElementType)getEobject();
          if(extendedDataEleType == null){
              return false;
          }
           
           // The command takes the enum literal NO_VALUE_LITERAL, whereas the check compares the
           // int constant NO_VALUE. Both name the same no-value type.
           UpdateDataTypeCommand cmd =   new UpdateDataTypeCommand(extendedDataEleType, TypeType.NO_VALUE_LITERAL);
           // The fix succeeds or fails exactly as executeCommand reports.
           return executeCommand(cmd);
       }
       return false;
   }

   /**
    * Markers appear at the extended data name location.
    */
   public ValidationMarkerLocation getMarkerLocation(){
       return EDTValidationFactory.EXTENDED_DATA_NAME_MARKER_LOCATION;
   }


    /**
     * Returns the element's name, or null when the bound object is of another kind.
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
