/*
 * Pastes event definitions held on the default GEF clipboard into the editor's definition list.
 * Each definition in an EventDefinitionType[] is given a storage adapter for the editor's file,
 * appended to the list and announced with a notification on the parent feature. The clipboard is
 * then emptied and the last pasted definition is selected. Any other clipboard content only
 * produces a debug log entry.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.ui.actions.Clipboard;

public class PasteCommand extends ChangeRecorderCommand {
    public static final String copyright = ("Licensed Material - Property of Examplesoft "
                                           + "<<PART NUMBER - 5724-D15, 5724-I66>> "
                                           + "(C) Copyright Examplesoft Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted "
                                           + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.").intern();

    private Logger logger = null;

    private EDTEditor editor;

    public PasteCommand(EDTEditor editor) {
        super(EDNLStrings.NL_ActionLabel_Paste, editor.getDefnListModel());
        logger = Logger.getLogger(PasteCommand.class);
        this.editor = editor;
    }

    protected void executeRecording() {
        editor.getEditModelClient().getEditModel().getResourceSet();

        // Each pasted definition is tied to this file through its storage adapter.
        IFile file = editor.getFileInput();

        EventDefinitionListType defnListModel = editor.getDefnListModel();

        Clipboard clip = Clipboard.getDefault();

        Object obj = clip.getContents();

        EventDefinitionType definition = null;

        // Only an array typed as EventDefinitionType[] passes this check; a plain Object[] holding
        // definitions would not.
        if (obj instanceof EventDefinitionType[]) {
            EventDefinitionType[] defs = (EventDefinitionType[])obj;

            for (int i = 0; i < defs.length; i++) {
                definition = defs[i];

                ModelUtils.addStorageAdapter(definition, file);

                defnListModel.getEventDefinition().add(definition);

                ModelUtils.sentNotification(definition, EdPackage.eINSTANCE
                    .getEventDefinitionType_Parent());
            }

            // An empty Object[] is not an EventDefinitionType[], so a second paste of the same
            // content falls into the debug branch and adds nothing.
            clip.setContents(new Object[0]);

            // After the loop, definition holds the last array entry, so with three copied
            // definitions the third one is selected.
            editor.selectAndReveal(definition, EventDefinitionTypeEditPart.class);
        } else {
            logger.debug("Contents in clipboard are not EventDefinitionType[]");
        }
    }
}
