/*
 * Moves an extended data element one step up or down within its own sibling list, whether that
 * list belongs to an event definition or to a parent element. executeRecording resolves the
 * selection to an element, finds the list of its container and shifts the element past its
 * neighbour with EList.move. It then expands, notifies and selects the element. A move past either
 * end returns early and skips those refresh steps.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.editpart.DataElementWrapperEditPart;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * MoveDataCommand.java
 * 
 * Moves an extended data element up or down among its siblings in the same container.
 * 
 * 
 */
public class MoveDataCommand extends ChangeRecorderCommand {
    public static final String copyright = ("Licensed Material - Property of Examplesoft "
                                           + "<<PART NUMBER - 5724-D15, 5724-I66>> "
                                           + "(C) Copyright Examplesoft Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted "
                                           + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.").intern();

    public final static int DIRECTION_UP = 0;

    public final static int DIRECTION_DOWN = 1;

    private EDTEditor editor;

    private Object selected = null;

    /**
     * The field starts at -1 until the constructor stores the caller's value; only DIRECTION_UP
     * and DIRECTION_DOWN move anything.
     */
    private int direction = -1;

    public MoveDataCommand(EDTEditor editor, Object selected, int direction) {
        // The editor must be non-null, because the model is fetched from it before any field is
        // set.
        super("", editor.getDefnListModel());

        if (direction == DIRECTION_UP) {
            this.setLabel(EDNLStrings.NL_ActionLabel_MoveUp);
        } else if (direction == DIRECTION_DOWN) {
            this.setLabel(EDNLStrings.NL_ActionLabel_MoveDown);
        }

        this.editor = editor;
        this.selected = selected;
        this.direction = direction;

    }

    protected void executeRecording() {
        if (this.selected == null) {
            return;
        }

        ExtendedDataElementType data = CommandUtils.getDataFrom(this.selected);

        if (data != null) {
            EList list = null;
            EObject container = data.eContainer();

            if (container instanceof EventDefinitionType)
                list = ((EventDefinitionType)container).getExtendedDataElement();
            else if (container instanceof ExtendedDataElementType)
                list = ((ExtendedDataElementType)container).getExtendedDataElement();

            // Elements held by any other kind of container are left untouched.
            if (list != null) {

                int index = list.indexOf(data);

                if (direction == DIRECTION_UP) {
                    if (index == 0)
                        return;

                    // EList.move takes the new position first: for [A, B, C], moving B up calls
                    // move(0, 1), which gives [B, A, C].
                    list.move(index - 1, index);
                } else if (direction == DIRECTION_DOWN) {
                    // The last element, at index size - 1, cannot go further down.
                    if (index >= list.size() - 1)
                        return;

                    // For [A, B, C], moving B down calls move(2, 1), which gives [A, C, B].
                    list.move(index + 1, index);
                }

                // With a direction other than up or down no move occurs, but this expansion, the
                // notification and the selection still run.
                editor.expand(data);

                ModelUtils.sentNotification(data, EdPackage.eINSTANCE
                    .getEventDefinitionType_ExtendedDataElement());

                editor.selectAndReveal(data, DataElementWrapperEditPart.class);
            }
        }
    }
}
