/*
 * Renames a property. For properties inside context data elements, it also rebuilds the property's
 * path from the new name with ModelUtils.createPropertyPath, so that the path and the name stay in
 * step.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

/**
 * UpdatePropertyNameCommand.java
 * 
 * This command is used to update the name of the Property Type.
 * 
 * 
 */
public class UpdatePropertyNameCommand extends ChangeRecorderCommand {
    public static final String copyright = ("Licensed Material - Property of Examplesoft "
                                           + "<<PART NUMBER - 5724-D15, 5724-I66>> "
                                           + "(C) Copyright Examplesoft Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted "
                                           + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.").intern();

    PropertyType type;

    String newName;

    /**
     * Constructor
     * 
     * @param type
     * @param newName
     */
    public UpdatePropertyNameCommand(PropertyType type, String newName) {
        super("", type);

        this.type = type;
        this.newName = newName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbit.visual.editor.common.ChangeRecorderCommand#executeRecording()
     */
    protected void executeRecording() {
        if (type == null)
            return;

        // Null or empty names are ignored, so a property can never be renamed to nothing.
        if (newName == null || newName.equals(""))
            return; // not passable

        type.setName(newName);

        // The path is rebuilt only for properties that ModelUtils.isInContextDataElements accepts;
        // other properties keep the path they already had.
        if (ModelUtils.isInContextDataElements(type)) {
            String newPath = ModelUtils.createPropertyPath(newName);
            type.setPath(newPath);
        }
    }
}
