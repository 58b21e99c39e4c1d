/*
 * Creates a new event definition file from the workbench New wizard. addPages builds a file
 * creation page and, from the first selected workspace resource, presets its folder and a file
 * name not yet taken there. When the user finishes, performFinish calls EDNature.associateNature
 * on the target project. It then writes, inside a workspace-modify operation, an EMF resource
 * whose root holds one event definition named after the file, and finally selects the file in the
 * active view and opens it in an editor. The nested page rejects names without the editor's
 * extension and supplies the target IFile that both steps use.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.builder.EDNature;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.utils.EDTGUIUtils;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * This is a general and complex wizard which is used when Eclipse's "File|New" operation is used.
 */
public class NewEventDefinitionWizardOLD extends Wizard implements INewWizard {

    private static Logger logger = new Logger(NewEventDefinitionWizardOLD.class);
    private String name;

    public NewEventDefinitionWizardOLD(String name) {
        this.name = name;
    }

    /**
     * Presets the selection that addPages reads; init, when the workbench calls it, replaces this
     * value.
     */
    public NewEventDefinitionWizardOLD(IStructuredSelection selection) {
        this.selection = selection;
    }

    public NewEventDefinitionWizardOLD() {
    }

    /**
     * May be null or empty, in which case addPages keeps the page's default container and name.
     */
    protected IStructuredSelection selection = null;

    /**
     * Created in addPages; performFinish asks it for the target file, so pages must be added
     * before finishing.
     */
    protected NewEventDefinitionCreationPage newCreationPage = null;

    /**
     * Set only by init; performFinish dereferences it, so a wizard never passed through init fails
     * at finish and returns false.
     */
    protected IWorkbench workbench = null;

    public void addPages() {

        // The default name of the file.
        //
        String baseName = Messages.getString("NewWizard.DefaultFileName");
        String fileExtension = EDTEditor.FILEEXT_NODOT;
        String fileName = baseName + "." + fileExtension;

        // Create Wizard Page 1: Creation page
        //
        String pageId = EDTPlugin.PLUGIN_ID + ".newdefnpageid";
        // The page also receives the selection so its own container field can start from it.
        newCreationPage = new NewEventDefinitionCreationPage(this, pageId, selection);
        newCreationPage.setTitle(Messages.getString("NewWizard.Title"));
        newCreationPage.setDescription(Messages.getString("NewWizard.Description"));
        // Set before the selection checks so the default name survives any of the early returns
        // below.
        newCreationPage.setFileName(fileName);
        addPage(newCreationPage);

        // Determine the destination container and try to construct a filename which is not in use.
        //
        if (selection == null || selection.isEmpty()) {
            return;
        }
        // Only the first element counts; the rest of a multiple selection is ignored.
        Object firstElement = selection.iterator().next(); // Always use first selected object
        IResource selectedResource = null;
        if (firstElement instanceof IResource) {
            selectedResource = (IResource) firstElement;
        }
        else {
            // Selections that are not workspace resources leave the page defaults in place.
            return;
        }
        // A selected file stands for the folder or project that holds it.
        if (selectedResource.getType() == IResource.FILE) {
            selectedResource = selectedResource.getParent();
        }
        // The workspace root is neither a folder nor a project, so selecting it keeps the
        // defaults.
        if (!(selectedResource instanceof IFolder) && !(selectedResource instanceof IProject)) {
            return;
        }
        IContainer myContainer = (IContainer) selectedResource;
        myContainer.getLocation().toOSString();
        newCreationPage.setContainerFullPath(myContainer.getFullPath());
        int counter = 1; // A counter for the new file
        // Post-increment tries base1, base2 and so on: if "base.ext" and "base1.ext" exist, the
        // loop stops at "base2.ext", where findMember returns null.
        while (myContainer.findMember(fileName) != null) { // Find an unused filename
            fileName = baseName + counter++ + "." + fileExtension;
        }
        newCreationPage.setFileName(fileName);
    }

    /**
     * Called by the workbench before addPages, so the selection set here is the one addPages uses.
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        this.workbench = workbench;
        this.selection = selection;
        setWindowTitle("New");
    }

    private IFile getModelFile() {
        return newCreationPage.getModelFile();
    }

    // This get called at the very end.
    //
    public boolean performFinish() {

        try {
            // Either the file cached by the page or its container path joined with the typed file
            // name.
            final IFile modelFile = getModelFile();
            EDNature.associateNature(modelFile.getProject());

            // Running the writes as a workspace operation batches the resource changes into one
            // notification.
            final WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
                protected void execute(IProgressMonitor monitor) throws InvocationTargetException {
                    try {
                        ResourceSet resourceSet = new ResourceSetImpl();
                        // A workspace path such as /proj/folder/Orders.ext becomes a platform
                        // resource URI for the same file.
                        URI uri = URI.createPlatformResourceURI(modelFile.getFullPath().toString());
                        Resource resource = resourceSet.createResource(uri);

                        // For ".../Orders.ext" trimming the extension and taking the last segment
                        // gives "Orders", the initial event name.
                        String initialName = uri.trimFileExtension().lastSegment();
                        EObject rootObject = createInitialModel(initialName);
                        if (rootObject != null) {
                            resource.getContents().add(rootObject);
                        }
                        resource.save(null);

                    }

                    catch (Exception exception) {
                        // Wrapped so the container's run rethrows it, reaching the outer catch and
                        // making performFinish return false.
                        throw new InvocationTargetException(exception);
                    }
                    finally {
                        // Runs on success and on failure, so the monitor is always closed.
                        monitor.done();
                    }
                }
            };

            // Not forked and not cancelable: the operation runs on the UI thread and the user
            // cannot stop it halfway.
            getContainer().run(false, false, op);

            // Select the new file resource in the current view.
            //
            IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
            IWorkbenchPage page = workbenchWindow.getActivePage();

            final IWorkbenchPart activePart = page.getActivePart();
            if (activePart instanceof ISetSelectionTarget) {
                final ISelection targetSelection = new StructuredSelection(modelFile);
                // Deferred with asyncExec so the reveal happens on the UI thread after the current
                // event has been handled.
                getShell().getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        ((ISetSelectionTarget) activePart).selectReveal(targetSelection);
                    }
                });
            }

            // Open an editor on the new file.
            //
            EDTGUIUtils.openEditor(modelFile);
        }
        catch (Exception exception) {
            // Returning false keeps the wizard open; any failure above, including a failed save,
            // ends here.
            exception.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Builds the tree DocumentRoot, then event definition list, then one event; the caller adds it
     * to the resource.
     */
    final EObject createInitialModel(String name) {
        EdFactory edFactory = EdFactory.eINSTANCE;
        DocumentRoot documentRoot = edFactory.createDocumentRoot();
        EventDefinitionListType eventDefinitionListType = edFactory.createEventDefinitionListType();
        documentRoot.setEventDefinitionList(eventDefinitionListType);
        // Whatever name the new event starts with is overwritten just below.
        EventDefinitionType eventDefinitionType = ModelUtils.createNewEvent();
        eventDefinitionType.setName(name); // the initial event is named after the file
        eventDefinitionListType.getEventDefinition().add(eventDefinitionType);
        return documentRoot;
    }

    /**
     * File creation page that only accepts the editor's extension and resolves the chosen path to
     * a workspace IFile.
     */
    public static class NewEventDefinitionCreationPage extends WizardNewFileCreationPage {

        protected IFile modelFile;

        final NewEventDefinitionWizardOLD wizard;

        public NewEventDefinitionCreationPage(NewEventDefinitionWizardOLD wizard, String pageId,
                        IStructuredSelection selection) {
            super(pageId, selection);
            this.wizard = wizard;
        }

        /**
         * Runs the base checks first, then demands the exact extension: "Orders.txt" yields "txt"
         * and "Orders" yields null, and both are rejected with a message naming the expected
         * extension.
         */
        protected boolean validatePage() {
            if (super.validatePage()) {
                String extension = EDTEditor.FILEEXT_NODOT;
                String fileExtension = new Path(getFileName()).getFileExtension();
                if (fileExtension == null || !fileExtension.equals(extension)) {
                    setErrorMessage(Messages.getFormattedString("NewWizard.Error1", extension));
                    return false;
                }
                return true;
            }
            return false;
        }

        public boolean performFinish() {
            modelFile = getModelFile();
            return true;
        }

        /**
         * Once performFinish has cached a file it wins over later edits of the name or container
         * fields.
         */
        public IFile getModelFile() {
            if (modelFile != null) {
                return modelFile;
            }
            return ResourcesPlugin.getWorkspace().getRoot().getFile(getContainerFullPath().append(getFileName()));
        }
    }
}
