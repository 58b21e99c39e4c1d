/*
 * Removes every default value from an extended data element as one recorded change on that
 * element, so the removal can be undone.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class DeleteDataAllDefaultValuesCommand extends ChangeRecorderCommand {

    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.".intern(); //$NON-NLS-1$

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // private fields
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ExtendedDataElementType data = null;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor(s)
    ////////////////////////////////////////////////////////////////////////////////////////////////  
    public DeleteDataAllDefaultValuesCommand(ExtendedDataElementType data) {
        // The element is both the target and the recorded object, and the label is empty.
        super("", data); //$NON-NLS-1$
        this.data = data;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // override methods from ChangeRecorderCommand
    ////////////////////////////////////////////////////////////////////////////////////////////////
    protected void executeRecording() {
        // A null element makes the command a no-op, and clearing an element that has no default
        // values changes nothing.
        if (data == null)
            return;

        this.data.getDefaultValue().clear();
    }
}
