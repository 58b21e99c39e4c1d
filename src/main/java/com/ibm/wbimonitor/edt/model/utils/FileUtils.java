/*
 * Copies an internal event model into a workspace project as the monitoring event file.
 * copyInternalEventToWorkspace first looks the event up in the index. If nothing is found, it
 * picks a target container: either the project's events folder or a folder chosen in a wizard
 * shown on the UI thread. It then writes the loaded model to a new file inside one workspace
 * runnable. Within that runnable, and before the save, removeDuplicateInternalFiles deletes
 * matching files from referencing projects, but only when a preference and tech preview mode are
 * both on.
 */
package com.ibm.wbimonitor.edt.model.utils;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.index.EDArtifactResolver;
import com.ibm.wbimonitor.edt.index.EDIndexManager;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbimonitor.edt.wizard.EDTWizardDialog;
import com.ibm.wbimonitor.edt.wizard.SelectFolderWizard;

import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

public class FileUtils {
    private static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Folder created in the project when useEventsFolder is true.
     */
    public final static String USER_EVENTS_FOLDER = "events"; //$NON-NLS-1$
    public final static String INTERNAL_EVENTS_FOLDER = "files"; //$NON-NLS-1$

    public final static String URI_SEP = "/"; //$NON-NLS-1$

    public static final String FILE_baseEvent = "baseEvent.cbe"; //$NON-NLS-1$
    /**
     * Built from ModelUtils.WBIMonitoringEvent, a dot and EDTEditor.FILEEXT_NODOT; every copy is
     * written under this one name, so a container holds at most one copy.
     */
    public static final String FILE_WBIMonitoringEvent = ModelUtils.WBIMonitoringEvent + "." + EDTEditor.FILEEXT_NODOT; //$NON-NLS-1$

    /**
     * Returns null when any argument except the flag is null, when no existing target container
     * is resolved, or when the copy fails. An indexed copy or an existing target file is returned
     * as is, without being overwritten. Otherwise the internal model is written to a new file and
     * that file's handle is returned.
     */
    public static IFile copyInternalEventToWorkspace(final ResourceSet resourceSet, final String internalFileName,
            final String internalEventName, final IProject project, boolean useEventsFolder) {
        IFile internalFile = null;

        if (resourceSet == null || internalFileName == null || internalEventName == null || project == null) {
            return internalFile;
        }

        // Search project resources for a copy first
        IFile foundFile = EDIndexManager.getInstance().searchExactEntry(internalEventName, project);
        if (foundFile != null) {
            return foundFile;
        }

        IFile targetMonEventFile = null;

        try {
            Object targetContainer = null;

            // A failure to create the folder is only printed; the exists check below then makes
            // the method return null.
            if (useEventsFolder) {
                // Create an 'events' folder if needed.
                IFolder eventsFolder = project.getFolder(FileUtils.USER_EVENTS_FOLDER);
                if (eventsFolder != null && !eventsFolder.exists()) {
                    try {
                        eventsFolder.create(true, true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                targetContainer = eventsFolder;
            } else {
                // display selection wizard
                final ArrayList allValidProjects = EDArtifactResolver.getInstance().resolveProjectScopeList(project);

                final SelectFolderWizard folderWizard = new SelectFolderWizard(internalEventName, allValidProjects);

                // syncExec runs the wizard on the UI thread and blocks until the dialog closes, so
                // getSelectedContainer below is read only after the dialog has been closed.
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                        IWorkbenchWindow window = EDTPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
                        EDTWizardDialog dialog = new EDTWizardDialog(window.getShell(), folderWizard);
                        dialog.open();
                    }
                });

                targetContainer = folderWizard.getSelectedContainer();
            }

            if (targetContainer == null || !((IContainer) targetContainer).exists()) {
                // unable to resolve the destination container
                return internalFile;
            }

            // import the copy of the event into the monitoring event file
            String fileName = FileUtils.FILE_WBIMonitoringEvent;

            if (targetContainer instanceof IProject) {
                targetMonEventFile = ((IProject) targetContainer).getFile(fileName);
            } else if (targetContainer instanceof IFolder) {
                targetMonEventFile = ((IFolder) targetContainer).getFile(fileName);
            }

            if (targetMonEventFile.exists()) {
                // Instead of overwriting the existing file, just return it.
                return targetMonEventFile;
            }

            // A final copy, because the anonymous runnable can capture only final locals.
            final IFile newFile = targetMonEventFile;

            // Running as one workspace operation batches the deletions, the new file and its save,
            // so resource change events are sent together at the end.
            IWorkspaceRunnable fileCopyRunnable = new IWorkspaceRunnable() {
                public void run(IProgressMonitor monitor) throws CoreException {
                    // Runs before the model is loaded and saved; its boolean result is not used.
                    FileUtils.removeDuplicateInternalFiles(project, internalFileName, monitor);
                    Resource resource = ModelUtils.loadInternalEventModel(resourceSet, internalFileName, internalEventName).eResource();
                    // The full workspace path is encoded as a platform resource URI, so the
                    // resource set maps it to the target workspace file.
                    URI uri = URIUtils.encodePlatformResourceURI(newFile.getFullPath().toString());
                    Resource fileResource = resourceSet.createResource(uri);
                    // addAll moves the root objects out of the loaded resource, since an EObject
                    // can sit in only one resource's contents, which leaves that resource empty.
                    fileResource.getContents().addAll(resource.getContents());
                    try {
                        // A failed save ends the copy, and the caller receives null.
                        fileResource.save(null);
                    } catch (IOException e) {
                        throw new CoreException(new Status(IStatus.ERROR, EDTPlugin.PLUGIN_ID, e.getMessage(), e));
                    }
                }
            };
            // A null monitor means no progress is reported; a CoreException thrown from the
            // runnable propagates out of run to the catch below.
            ResourcesPlugin.getWorkspace().run(fileCopyRunnable, null);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Reached only after the runnable finished, and holds the handle of the newly written
        // file.
        return targetMonEventFile;
    }

    /**
     * Returns true when at least one referencing project was found, whether or not any file was
     * deleted. Returns false when the preference or tech preview is off, or when no project
     * references this one. The project parameter is reused as the loop variable, so each
     * referencing project is searched in turn.
     */
    private static boolean removeDuplicateInternalFiles(IProject project, String fileName, IProgressMonitor monitor) {
        boolean removedAny = false;
        boolean elimAdditionalFilePreference = EDTPreferencePageUtil.getDefaultPreferenceStore().getBoolean(
                EDTPreferencePageUtil.PREF_MANAGE_WBI_MONITORINGEVENT);
        boolean techPreviewFlag = EDTPlugin.getDefault().isTechPreview();

        if (elimAdditionalFilePreference == true && techPreviewFlag == true) {
            ArrayList refs = EDArtifactResolver.getInstance().findReferencingProjects(project, new ArrayList());
            if (refs != null && !refs.isEmpty()) {
                for (int i = 0; i < refs.size(); i++) {
                    Object obj = refs.get(i);
                    if (obj instanceof IProject) {
                        project = (IProject) obj;
                        IFile[] cbeFiles = EDArtifactResolver.getInstance().findSpecificFile(project, fileName);
                        if (cbeFiles != null) {
                            deleteFiles(cbeFiles, monitor);
                        }
                    }
                }
                removedAny = true;
            }
        }
        return removedAny;
    }

    /**
     * Deletes with force and keeps local history. The first failure stops the loop and leaves the
     * remaining files in place, and the exception is only printed.
     */
    private static void deleteFiles(IFile[] files, IProgressMonitor monitor) {
        if (files == null) {
            return;
        }
        try {
            for (int i = 0; i < files.length; i++) {
                files[i].delete(true, true, monitor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
