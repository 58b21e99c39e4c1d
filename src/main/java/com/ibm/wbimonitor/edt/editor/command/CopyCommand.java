/*
 * Copies the selected event definitions to the GEF clipboard as clones, so later edits to the
 * originals do not change what was copied. The list is expected to hold only event definitions,
 * and getResources reports the resource of the first element.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.ui.actions.Clipboard;

public class CopyCommand extends AbstractEditModelCommand implements MultipleEObjectCommand {

    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.".intern(); //$NON-NLS-1$


    /**
     * When none is given, getEObjects creates an empty list here on first use.
     */
    private List eObjects = null;
    private EDTEditor editor = null;


    public CopyCommand(EDTEditor editor, List eObjects) {
        super(EDNLStrings.NL_ActionLabel_Copy);
        this.editor = editor;
        this.eObjects = eObjects;
    }

    public void execute() {
        int count = getEObjects().size();
        // Every element must be an EventDefinitionType, otherwise toArray throws
        // ArrayStoreException.
        EventDefinitionType[] eventDefnObjects = (EventDefinitionType[]) getEObjects().toArray(new EventDefinitionType[count]);
        Clipboard clipboard = Clipboard.getDefault();

        // in order to keep original unchanged, clone the entry
        EventDefinitionType[] clones = new EventDefinitionType[eventDefnObjects.length];
        for (int i = 0; i < eventDefnObjects.length; i++) {
            clones[i] = ModelUtils.cloneEventDefinitionType(eventDefnObjects[i]);
        }

        // The clipboard receives the array of clones and replaces whatever it held before.
        clipboard.setContents(clones);
    }

    public Resource[] getResources() {
        // The list must have at least one element; with an empty list, get(0) throws.
        return new Resource[] { ((EObject) getEObjects().get(0)).eResource() };
    }

    public List getEObjects() {
        if (eObjects == null) {
            eObjects = new ArrayList();
        }
        return eObjects;
    }
}
