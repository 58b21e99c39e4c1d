/*
 * Sets or clears the minOccurs and maxOccurs cardinality of an extended data element from two
 * strings. Each bound is handled separately with the same rules. Null unsets the attribute, and
 * either the unbounded literal's name or "-1" stores the unbounded literal. Any other non-empty
 * text is converted by the factory's createFromString for the cardinality type. An empty string
 * matches no branch, so that bound keeps its current value.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

/**
 * UpdateDataMinMaxOccurCommand.java
 * 
 * 
 */
public class UpdateDataMinMaxOccurCommand extends ChangeRecorderCommand {
    public static final String copyright = ("Licensed Material - Property of Examplesoft "
                                           + "<<PART NUMBER - 5724-D15, 5724-I66>> "
                                           + "(C) Copyright Examplesoft Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted "
                                           + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.").intern();

    ExtendedDataElementType data;

    /**
     * Null here means the minimum is unset; executeRecording lists the other accepted forms.
     */
    String newMinOccur;

    String newMaxOccur;

    /**
     * default constructor
     * 
     * @param data
     * @param newMinOccur
     * @param newMaxOccur
     */
    public UpdateDataMinMaxOccurCommand(ExtendedDataElementType data, String newMinOccur,
            String newMaxOccur) {
        super("", data);
        this.data = data;
        this.newMinOccur = newMinOccur;
        this.newMaxOccur = newMaxOccur;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbit.visual.editor.common.ChangeRecorderCommand#executeRecording()
     */
    protected void executeRecording() {
        if (data == null)
            return;

        EdFactory factory = EdFactory.eINSTANCE;

        if (newMinOccur == null) {
            // eUnset removes the attribute rather than storing a null value.
            data.eUnset(EdPackage.eINSTANCE.getExtendedDataElementType_MinOccurs());
        } else if (newMinOccur.equals(CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL.getName())
                   || newMinOccur.equals("-1")) {
            // "-1" is accepted as a second spelling of unbounded, so it gives the same result as
            // the literal's name.
            data.setMinOccurs(CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL);
        } else if (newMinOccur != null && !newMinOccur.equals("")) {
            // For "3", the factory parses the text as a cardinality value and the resulting object
            // is stored.
            Object obj = factory.createFromString(
                EdPackage.eINSTANCE.getCardinalityAttributeType(), newMinOccur);
            data.setMinOccurs(obj);
        }

        // The maximum follows the same rules as the minimum but independently, so one bound can be
        // cleared while the other is set.
        if (newMaxOccur == null) {
            data.eUnset(EdPackage.eINSTANCE.getExtendedDataElementType_MaxOccurs());
        } else if (newMaxOccur.equals(CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL.getName())
                   || newMaxOccur.equals("-1")) {
            data.setMaxOccurs(CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL);
        } else if (newMaxOccur != null && !newMaxOccur.equals("")) {
            Object obj = factory.createFromString(
                EdPackage.eINSTANCE.getCardinalityAttributeType(), newMaxOccur);
            data.setMaxOccurs(obj);
        }
    }
}
