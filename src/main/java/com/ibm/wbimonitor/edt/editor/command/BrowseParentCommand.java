/*
 * Lets the user choose a parent event for one selected event definition and records the parent
 * change on the definition list model. An event-selection wizard opens on the UI thread, and the
 * chosen event name and file are read after the dialog closes. If the choice is the built-in
 * monitoring event, that internal event definition is first copied into the editor input's
 * project. The parent field is set only when the chosen name is non-empty and differs from the
 * current one, and then a notification on the parent feature is sent so the GUI refreshes.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.FileUtils;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.wizard.EDTWizardDialog;
import com.ibm.wbimonitor.edt.wizard.SelectEventWizard;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;
import com.ibm.ws.sca.resources.util.ResourceSetImpl;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class BrowseParentCommand extends ChangeRecorderCommand {

    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.".intern(); //$NON-NLS-1$

    // Shared by all instances; it writes debug traces of the selection and the update.
    private static final Logger logger = new Logger(BrowseParentCommand.class);

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // private fields
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private EDTEditor editor = null;
    // The selection as handed over by the caller; something happens only if it holds exactly one
    // EventDefinitionType.
    private List selectedEObjects = null;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor(s)
    ////////////////////////////////////////////////////////////////////////////////////////////////  
    public BrowseParentCommand(EDTEditor editor, List selectedEObjects) {
        super("", editor.getDefnListModel()); //$NON-NLS-1$
        this.editor = editor;
        this.selectedEObjects = selectedEObjects;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // override methods from ChangeRecorderCommand
    ////////////////////////////////////////////////////////////////////////////////////////////////
    protected void executeRecording() {
        // A null list, an empty list, a multiple selection and a non-EObject element all return
        // early without opening a dialog.
        if (this.selectedEObjects == null)
            return;
        if (this.selectedEObjects.isEmpty())
            return;

        // only support single selection
        if (this.selectedEObjects.size() != 1)
            return;

        Object obj = this.selectedEObjects.get(0);
        if (!(obj instanceof EObject))
            return;

        EObject eobj = (EObject) obj;

        if (eobj instanceof EventDefinitionType) {
            EventDefinitionType entry = (EventDefinitionType) eobj;
            // This file is given to the wizard together with the definition's own name, and its
            // project is where the internal event is copied below.
            final IFile defnListFile = this.editor.getFileInput();

            // pop browse event list dialog
            final SelectEventWizard wizard = new SelectEventWizard(defnListFile, entry.getName());
            // syncExec blocks until the dialog closes, so the selected name and file are final
            // when they are read below.
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    IWorkbench workbench = EDTPlugin.getDefault().getWorkbench();
                    IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
                    EDTWizardDialog dialog = new EDTWizardDialog(window.getShell(), wizard);
                    dialog.open();
                }
            });

            String parentName = wizard.getSelectedEventName();
            logger.debug("parentName = " + parentName);
            IFile file = wizard.getSelectedFile();
            logger.debug("file = " + file);

            // Choosing the built-in monitoring event first needs its definition copied into the
            // project; if the copy returns null, the parent is not changed. The file returned by
            // the wizard is only logged.
            if (parentName != null && parentName.equals(ModelUtils.WBIMonitoringEvent)) {
                ResourceSetImpl rs = new ResourceSetImpl();
                IFile targetFile = FileUtils.copyInternalEventToWorkspace(rs, FileUtils.FILE_WBIMonitoringEvent,
                                                                          ModelUtils.WBIMonitoringEvent,
                                                                          defnListFile.getProject(),
                                                                          false);
                if (targetFile == null)
                    return;
            }

            String oldParentName = entry.getParent();
            // A cancelled or empty choice leaves the parent as it was.
            if (parentName == null || parentName.equals(""))
                return;
            // Choosing the current parent again is skipped, so no change or notification is
            // recorded.
            if (parentName.equals(oldParentName))
                return;

            entry.setParent(parentName);
            logger.debug("set parent name to " + parentName);
            // After the attribute is set, an explicit notification on the parent feature is sent
            // for the GUI.
            ModelUtils.sentNotification(entry,
                                        EdPackage.eINSTANCE.getEventDefinitionType_Parent());
            logger.debug("send gui notification after the parent is updated");
        }
    }
}
