/*
 * Sets the default value of a property from a string, ignoring null or empty input.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

/**
 * UpdatePropertyDefaultValueCommand.java
 * 
 * 
 */
public class UpdatePropertyDefaultValueCommand extends ChangeRecorderCommand {
    public static final String copyright = ("Licensed Material - Property of Examplesoft "
                                           + "<<PART NUMBER - 5724-D15, 5724-I66>> "
                                           + "(C) Copyright Examplesoft Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted "
                                           + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.").intern();

    PropertyType type;

    /**
     * The candidate default value is only applied if it holds text.
     */
    String newValue;

    /**
     * Constructor
     * 
     * @param type
     * @param newValue
     */
    public UpdatePropertyDefaultValueCommand(PropertyType type, String newValue) {
        super("", type);

        this.type = type;
        this.newValue = newValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbit.visual.editor.common.ChangeRecorderCommand#executeRecording()
     */
    protected void executeRecording() {
        if (type == null)
            return;

        // Null or empty input changes nothing, so this command can replace a default value but can
        // never clear it.
        if (newValue == null || newValue.equals(""))
            return; // not passable

        type.setDefaultValue(newValue);
    }

}
