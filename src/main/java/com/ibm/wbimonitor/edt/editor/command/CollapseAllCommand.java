/*
 * Resolves a selection in the event definition editor down to the event definition it belongs to,
 * recording against the definition list model. The selection is unwrapped step by step: a data
 * wrapper becomes its content, a type combo wrapper or data element wrapper becomes its model
 * object, and an extended data element becomes its container. Once an event definition is reached,
 * its extended data element list is read.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

public class CollapseAllCommand extends ChangeRecorderCommand {

    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.".intern(); //$NON-NLS-1$


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // private fields
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private EDTEditor editor = null;
    /**
     * Each execution overwrites this field with every object it unwraps, so after a run it holds
     * the last form reached rather than the original selection.
     */
    private Object selected = null;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor(s)
    ////////////////////////////////////////////////////////////////////////////////////////////////  
    public CollapseAllCommand(EDTEditor editor, Object selected) {
        super("", editor.getDefnListModel()); //$NON-NLS-1$
        this.editor = editor;
        this.selected = selected;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // override methods from ChangeRecorderCommand
    ////////////////////////////////////////////////////////////////////////////////////////////////
    protected void executeRecording() {
        if (this.selected == null)
            return;

        // The checks run one after another rather than as alternatives, so one pass can remove
        // several layers. For example, a data wrapper whose content is a data element wrapper ends
        // at the extended data element, and the next step turns that into its container.
        if (this.selected instanceof DataWrapper) {
            this.selected = ((DataWrapper) this.selected).getContent();
        }

        if (this.selected instanceof TypeComboBoxWrapper) {
            this.selected = ((TypeComboBoxWrapper) this.selected).getEObject();
        }

        if (this.selected instanceof DataElementWrapper) {
            this.selected = ((DataElementWrapper) this.selected).getEObject();
        }

        // An extended data element is replaced by its container, which the next check accepts only
        // if it is an event definition.
        if (this.selected instanceof ExtendedDataElementType) {
            this.selected = ((ExtendedDataElementType) this.selected).eContainer();
        }

        if (this.selected instanceof EventDefinitionType) {
            ((EventDefinitionType) this.selected).getExtendedDataElement();
        }
    }
}
