/*
 * Moves a property one step up or down among the properties of its event definition, using
 * EList.move. Only properties whose container is an EventDefinitionType are handled. After the
 * reorder, every property in that list is passed to ModelUtils.addModelListener, and the moved
 * property is selected in the editor.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.editpart.PropertyNameWrapperEditPart;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * MovePropertyCommand.java
 * 
 * Move the property up or down in a simple way.
 * 
 * 
 */
public class MovePropertyCommand extends ChangeRecorderCommand {
    public static final String copyright = ("Licensed Material - Property of Examplesoft "
                                           + "<<PART NUMBER - 5724-D15, 5724-I66>> "
                                           + "(C) Copyright Examplesoft Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted "
                                           + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.").intern();

    public final static int DIRECTION_UP = 0;

    public final static int DIRECTION_DOWN = 1;

    private EDTEditor editor;

    private Object selected = null;

    /**
     * The field starts at -1, which executeRecording rejects until a real direction is stored.
     */
    private int direction = -1;

    public MovePropertyCommand(EDTEditor editor, Object selected, int direction) {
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
        // A negative direction, such as the initial -1, is rejected before the selection is
        // resolved.
        if (this.selected == null || direction < 0)
            return;

        PropertyType propertyType = CommandUtils.getPropertyFrom(this.selected);

        EObject container = propertyType.eContainer();

        if (container instanceof EventDefinitionType) {
            EList list = ((EventDefinitionType)container).getProperty();

            int index = list.indexOf(propertyType);

            if (direction == DIRECTION_UP) {
                // The first property cannot move up. For [p, q, r], moving q up calls move(0, 1),
                // which gives [q, p, r].
                if (index == 0)
                    return;

                list.move(index - 1, index);
            } else if (direction == DIRECTION_DOWN) {
                // The last property cannot move down. Moving q down calls move(2, 1), which gives
                // [p, r, q].
                if (index >= list.size() - 1)
                    return;

                list.move(index + 1, index);
            }

            // This loop runs after any accepted direction, including one that matched neither
            // constant and moved nothing.
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);

                if (obj instanceof PropertyType)
                    ModelUtils.addModelListener((PropertyType)obj);
            }

            editor.selectAndReveal(propertyType, PropertyNameWrapperEditPart.class);

        }

    }

}
