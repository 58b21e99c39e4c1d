/*
 * Changes the type of an extended data element, but writes it only when the new type's value
 * differs from the current one.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

/**
 * UpdateDataTypeCommand.java
 * 
 * 
 */
public class UpdateDataTypeCommand extends ChangeRecorderCommand {
    public static final String copyright = ("Licensed Material - Property of Examplesoft "
                                           + "<<PART NUMBER - 5724-D15, 5724-I66>> "
                                           + "(C) Copyright Examplesoft Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted "
                                           + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.").intern();

    ExtendedDataElementType data;

    /**
     * This holds the requested type, which executeRecording compares against the element's current
     * type.
     */
    TypeType type;

    /**
     * default constructor
     * 
     * @param data
     * @param newType
     */
    public UpdateDataTypeCommand(ExtendedDataElementType data, TypeType newType) {
        super("", data);

        this.data = data;
        this.type = newType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbit.visual.editor.common.ChangeRecorderCommand#executeRecording()
     */
    protected void executeRecording() {
        if (data == null)
            return;

        // The enumeration values are compared rather than object identity, so choosing the type
        // already in place leaves the model unchanged.
        if (data.getType().getValue() != type.getValue()) {
            data.setType(type);
        }
    }

}
