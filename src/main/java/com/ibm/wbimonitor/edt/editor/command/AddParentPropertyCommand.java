/*
 * Lets the user copy properties from an event definition's parent into the definition itself, as
 * one undoable edit recorded against the editor's definition list model. When the selection is an
 * event definition that names a parent, a property-selection wizard opens on the UI thread and the
 * command waits for it to close. Only if the wizard was finished is each checked property cloned,
 * marked as inherited using a hash of the source property, and appended to the definition's own
 * property list. Any other selection, or a definition without a parent, leaves the model
 * untouched.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.EDModelHashFlag;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.wizard.SelectOverridePropertyWizard;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

public class AddParentPropertyCommand extends ChangeRecorderCommand {

    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.".intern(); //$NON-NLS-1$

    private Logger logger = new Logger(AddParentPropertyCommand.class);

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // private fields
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private EDTEditor editor = null;
    /**
     * Only an EventDefinitionType selection leads to a change; any other type is ignored.
     */
    private Object selected = null;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor(s)
    ////////////////////////////////////////////////////////////////////////////////////////////////  
    public AddParentPropertyCommand(EDTEditor editor, Object selected) {
        // Passing the definition list model makes the recorder track changes to that model, so
        // every property appended below becomes part of one undoable step with the
        // add-parent-property label.
        super(EDNLStrings.NL_ActionLabel_AddParentProperty, editor.getDefnListModel());
        this.editor = editor;
        this.selected = selected;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // override methods from ChangeRecorderCommand
    ////////////////////////////////////////////////////////////////////////////////////////////////
    protected void executeRecording() {

        if (this.selected == null)
            return;

        if (this.selected instanceof EventDefinitionType) {

            EventDefinitionType entry = (EventDefinitionType) this.selected;

            // The resource set and input file are only tested for null here; if either is missing,
            // the command stops before any dialog appears.
            ResourceSet rs = this.editor.getEditModelClient().getEditModel().getResourceSet();
            IFile file = this.editor.getFileInput();
            if (rs == null || file == null)
                return;

            String parentName = entry.getParent();
            // Null and an empty string both count as having no parent, so no wizard is shown.
            if (parentName == null || parentName.equals("")) //$NON-NLS-1$
            {
                logger.debug("parent field is empty");
                return;
            }

            final SelectOverridePropertyWizard wizard = new SelectOverridePropertyWizard(entry);
            // syncExec runs the dialog on the display thread and blocks until it returns, so the
            // wizard's checked list and finish flag are read only after the user has closed it.
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    IWorkbench workbench = EDTPlugin.getDefault().getWorkbench();
                    IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
                    WizardDialog dialog = new WizardDialog(window.getShell(), wizard);
                    dialog.open();
                }
            });

            Vector checked = wizard.getCheckedList();
            // If the wizard was cancelled, the checked list is not used and nothing is added.
            if (wizard.isClickFinish()) {
                for (int i = 0; i < checked.size(); i++) {
                    Object obj = checked.get(i);
                    if (obj instanceof PropertyType) {
                        PropertyType selectedProperty = (PropertyType) obj;
                        // The hash is taken from the parent's property before cloning and is
                        // passed to markInherited together with the clone.
                        int flag = EDModelHashFlag.hash(selectedProperty);

                        PropertyType newProperty = ModelUtils
                                .clonePropertyType(selectedProperty);
                        // A null clone is skipped, as are entries that are not PropertyType. For
                        // example, three checked properties where one clone comes back null add
                        // two new entries.
                        if (newProperty != null) {
                            ModelUtils.markInherited(entry, newProperty, flag);
                            entry.getProperty().add(newProperty);
                        }
                    }
                }
            }
        }
    }
}
