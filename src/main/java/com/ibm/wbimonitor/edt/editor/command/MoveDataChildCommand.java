/*
 * Moves an extended data element one level down or up in the event definition tree. With
 * DIRECTION_DOWN_UNDER, the element leaves its sibling list and becomes the last child of the
 * sibling that followed it. With DIRECTION_UP_OUT, it leaves its parent element and is inserted
 * into the grandparent's list just before that parent. The constructor only stores the editor, the
 * selection and the direction. executeRecording does the move, expands or notifies the affected
 * container, and finally asks the editor to select the moved element.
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
 * MoveDataChildCommand.java
 * 
 * This command is used move an extended data element under the next extended data element or
 * move it out to the same level of its parent.
 * 
 * 
 */
public class MoveDataChildCommand extends ChangeRecorderCommand {
    public static final String copyright = ("Licensed Material - Property of Examplesoft "
                                           + "<<PART NUMBER - 5724-D15, 5724-I66>> "
                                           + "(C) Copyright Examplesoft Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted "
                                           + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.").intern();

    /**
     * Any direction other than these two codes leaves the label empty and moves nothing, though
     * executeRecording still selects the element.
     */
    public final static int DIRECTION_UP_OUT = 10;

    public final static int DIRECTION_DOWN_UNDER = 11;

    private EDTEditor editor;

    /**
     * The selection is kept raw and is turned into an extended data element by
     * CommandUtils.getDataFrom only when the command executes.
     */
    private Object selected = null;

    private int direction = -1;

    public MoveDataChildCommand(EDTEditor editor, Object selected, int direction) {
        // The model is read from the editor here, so a null editor throws a NullPointerException
        // during construction.
        super("", editor.getDefnListModel());

        if (direction == DIRECTION_DOWN_UNDER) {
            this.setLabel(EDNLStrings.NL_ActionLabel_MoveDownUnder);
        } else if (direction == DIRECTION_UP_OUT) {
            this.setLabel(EDNLStrings.NL_ActionLabel_MoveUpOut);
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
            if (direction == DIRECTION_DOWN_UNDER) {
                // The sibling list comes from whichever kind of container holds the element: an
                // event definition for top-level elements, or a parent element for nested ones.
                EObject container = data.eContainer();
                EList list = null;

                if (container instanceof EventDefinitionType)
                    list = ((EventDefinitionType)container).getExtendedDataElement();
                else if (container instanceof ExtendedDataElementType)
                    list = ((ExtendedDataElementType)container).getExtendedDataElement();

                if (list != null) {
                    int index = list.indexOf(data);

                    // Only an element that is not last can move under the sibling that follows it:
                    // for [A, B, C], A and B qualify, while C (index 2 = size - 1) stays where it
                    // is.
                    if (index < list.size() - 1) {
                        // Removing first shifts the next sibling down into index. For [A, B, C],
                        // moving A leaves [B, C], and get(0) returns B, which then receives A as
                        // its last child.
                        list.remove(index);

                        ExtendedDataElementType newCont = (ExtendedDataElementType)list.get(index);
                        newCont.getExtendedDataElement().add(data);
                        // The new parent is expanded so that the moved child is visible under it.
                        editor.expand(newCont);

                        ModelUtils.sentNotification(newCont, EdPackage.eINSTANCE
                            .getEventDefinitionType_ExtendedDataElement());
                    }
                }
            } else if (direction == DIRECTION_UP_OUT) {
                EObject eobject = data.eContainer();

                // Top-level elements, whose container is the event definition itself, have no
                // element parent to leave and are not moved.
                if (eobject instanceof ExtendedDataElementType) {
                    ExtendedDataElementType parent = (ExtendedDataElementType)eobject;

                    if (parent == null)
                        return;

                    EObject gran = parent.eContainer();

                    EList list = null;

                    if (gran instanceof EventDefinitionType)
                        list = ((EventDefinitionType)gran).getExtendedDataElement();
                    else if (gran instanceof ExtendedDataElementType)
                        list = ((ExtendedDataElementType)gran).getExtendedDataElement();

                    if (list == null)
                        return;

                    // The parent's position in the grandparent's list decides where the element
                    // lands.
                    int index = list.indexOf(parent);

                    // Inserting at the parent's index places the element directly before the
                    // parent. If the grandparent holds [P, Q] and P holds [X, Y], moving X gives
                    // [X, P, Q], and P keeps [Y].
                    list.add(index, data);
                    parent.getExtendedDataElement().remove(data);

                    ModelUtils.sentNotification(parent, EdPackage.eINSTANCE
                        .getEventDefinitionType_ExtendedDataElement());
                }
            }

            // This runs whenever an element was resolved, including when no move took place.
            editor.selectAndReveal(data, DataElementWrapperEditPart.class);
        }
    }
}
