/*
 * Writes the minimum and maximum value of a property, each one separately. Non-empty text is
 * stored, while null or an empty string unsets that attribute.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

/**
 * UpdatePropertyMinMaxValueCommand
 * 
 * This is for update the PropertyType min value and max value.
 * 
 * 
 */
public class UpdatePropertyMinMaxValueCommand extends ChangeRecorderCommand {
    public static final String copyright = ("Licensed Material - Property of Examplesoft "
                                           + "<<PART NUMBER - 5724-D15, 5724-I66>> "
                                           + "(C) Copyright Examplesoft Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted "
                                           + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.").intern();

    PropertyType type;

    /**
     * This is the requested minimum; null or empty means the minimum should be removed.
     */
    String newMinValue;

    String newMaxValue;

    /**
     * default constructor
     * 
     * @param type
     * @param newMinValue
     * @param newMaxValue
     */
    public UpdatePropertyMinMaxValueCommand(PropertyType type, String newMinValue, String newMaxValue) {
        super("", type);

        this.type = type;
        this.newMinValue = newMinValue;
        this.newMaxValue = newMaxValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbit.visual.editor.common.ChangeRecorderCommand#executeRecording()
     */
    protected void executeRecording() {
        if (type == null)
            return;

        // Here, blank input clears the bound instead of being ignored: passing ("1", null) stores
        // a minimum of "1" and removes any maximum.
        if (newMinValue != null && !newMinValue.equals(""))
            type.setMinValue(newMinValue);
        else
            type.eUnset(EdPackage.eINSTANCE.getPropertyType_MinValue());

        // The maximum is decided independently of the minimum, so clearing one never affects the
        // other.
        if (newMaxValue != null && !newMaxValue.equals(""))
            type.setMaxValue(newMaxValue);
        else
            type.eUnset(EdPackage.eINSTANCE.getPropertyType_MaxValue());

    }

}
