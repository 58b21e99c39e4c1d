/*
 * Appends one value to a property's permitted-value list as a recorded change on that property, so
 * the addition can be undone as a single step.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class AddPropertyPermittedValueCommand extends ChangeRecorderCommand {

    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.".intern(); //$NON-NLS-1$


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // private fields
    ////////////////////////////////////////////////////////////////////////////////////////////////
    PropertyType type = null;
    String newValue = null;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor(s)
    ////////////////////////////////////////////////////////////////////////////////////////////////  
    public AddPropertyPermittedValueCommand(PropertyType type, String newValue) {
        // The property itself is the recorded object, and the command label is empty.
        super("", type); //$NON-NLS-1$
        this.type = type;
        this.newValue = newValue;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // override methods from ChangeRecorderCommand
    ////////////////////////////////////////////////////////////////////////////////////////////////
    protected void executeRecording() {
        // A null property makes execution a no-op. newValue is appended as given, and this method
        // does not check it.
        if (type == null)
            return;

        type.getPermittedValue().add(newValue);
    }
}
