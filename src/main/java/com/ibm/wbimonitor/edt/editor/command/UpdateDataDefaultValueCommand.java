package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import java.util.Vector;

import org.eclipse.emf.common.util.EList;

/**
 * UpdateDataDefaultValueCommand.java
 * 
 * 
 */
public class UpdateDataDefaultValueCommand extends ChangeRecorderCommand {
    public static final String copyright = ("Licensed Material - Property of Examplesoft "
                                           + "<<PART NUMBER - 5724-D15, 5724-I66>> "
                                           + "(C) Copyright Examplesoft Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted "
                                           + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.").intern();

    /**
     * Which constructor was used decides the mode: newValue alone replaces one entry, wholeList
     * alone replaces all entries, and neither clears the list.
     */
    ExtendedDataElementType data;

    String newValue;

    int index;

    Vector wholeList;

    /**
     * default constructor
     * 
     * @param data -
     *        the extended data type
     * @param newValue -
     *        the value of the pemitted value
     * @param index -
     *        the index of the pemitted value in the pemitted value list
     */
    public UpdateDataDefaultValueCommand(ExtendedDataElementType data, String newValue, int index) {
        // The index must be a valid position in the current default-value list, because the entry
        // there is removed before the new value is inserted.
        super("", data);
        this.data = data;
        this.newValue = newValue;
        this.index = index;
    }

    /**
     * This is for update the whole list of the permitted values.
     * 
     * @param data -
     *        the extended data type
     * @param wholeList -
     *        the whole list of the permitted value
     */
    public UpdateDataDefaultValueCommand(ExtendedDataElementType data, Vector wholeList) {
        // The list contents are copied into the element's default values, replacing everything
        // already there.
        super("update property permitted value", data);
        this.data = data;
        this.wholeList = wholeList;
    }

    /**
     * This is for remove property permitted value
     * 
     * @param data
     */
    public UpdateDataDefaultValueCommand(ExtendedDataElementType data) {
        super("update property permitted value", data);

        this.data = data;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbit.visual.editor.common.ChangeRecorderCommand#executeRecording()
     */
    protected void executeRecording() {
        if (data == null)
            return;

        // Passing a null newValue to the index constructor leaves both fields null, so that
        // command clears the list instead.
        if (wholeList == null && newValue != null) { // set new value
            EList list = data.getDefaultValue();
            // Removing and then adding at the same index keeps the position. Example: [a, b, c]
            // with index 1 and "x" gives [a, x, c].
            list.remove(index);
            list.add(index, newValue);
        } else if (wholeList != null && newValue == null) {
            EList list = data.getDefaultValue();
            list.clear();
            list.addAll(wholeList);
        } else if (wholeList == null && newValue == null) { // remove the permitted value
            data.getDefaultValue().clear();
        }
    }
}
