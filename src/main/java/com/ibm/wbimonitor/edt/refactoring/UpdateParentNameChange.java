package com.ibm.wbimonitor.edt.refactoring;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.index.EDArtifactResolver;
import com.ibm.wbimonitor.edt.index.EDIndexEntry;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ltk.internal.core.refactoring.BufferValidationState;
import org.eclipse.ltk.internal.core.refactoring.Changes;

/**
 * Change that sets the parent field to the new name on every event definition whose parent equals
 * the old name. It searches the changed file's project and the projects that reference it, and
 * leaves the changed file itself out.
 */
public class UpdateParentNameChange extends Change {
	
    private static final String copyright =
        "Licensed Material - Property of Example Vendor  " +
        "5724-I66 " +
        "(C) Copyright Example Vendor 2005, 2007 - All Rights Reserved. " +
        "Note to U.S. Government Users "+ 
        "Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

    private static Logger logger = new Logger(UpdateParentNameChange.class);

	
    private RefactorInfo info;

    public UpdateParentNameChange(RefactorInfo info){
    	this.info = info;
    }

    // ---- Naming --------------------------------------------------------------------------

    /*
     * Overrides method in Change
     */
    public String getName() {
		return Messages.getFormattedString("UpdateParentNameChange.Name", info.getNewEventName()); //$NON-NLS-1
    }

    // ---- Preparing performing change -----------------------------------------------------

    // Save mode flags: KEEP_SAVE_STATE saves only if the buffer was not dirty, FORCE_SAVE always saves
    private int fSaveMode = TextFileChange.KEEP_SAVE_STATE;
    private BufferValidationState fValidationState;
    private boolean fDirty;
    /*
     * Overrides method in Change
     */ 
    public void initializeValidationData(IProgressMonitor pm) {
        pm.beginTask("", 1); //$NON-NLS-1
        IFile changedFile = info.getChangedFile();
        // The file's state is recorded here so isValid can report later edits to the changed file.
        fValidationState= BufferValidationState.create(changedFile);
        ITextFileBufferManager bufferManager = FileBuffers.getTextFileBufferManager();
        ITextFileBuffer buffer = bufferManager.getTextFileBuffer(changedFile.getFullPath());
        // A null buffer means the file is not open in a text buffer, and it is treated as not
        // dirty.
        fDirty = (buffer != null && buffer.isDirty());
        pm.worked(1);
    }
    
    /*
     * Overrides method in Change
     */ 	
    public RefactoringStatus isValid(IProgressMonitor pm)
		throws CoreException, OperationCanceledException {
        pm.beginTask("", 1); //$NON-NLS-1
        RefactoringStatus result= fValidationState.isValid(needsSaving());
        // With fSaveMode KEEP_SAVE_STATE this holds only when the buffer was clean, and only then
        // are modify rights on the changed file checked.
        if (needsSaving())
            result.merge(Changes.validateModifiesFiles(new IFile[] { info.getChangedFile() }));
        pm.worked(1);
        return result;
    }

    
    /*
     * Overrides method in Change
     */ 
	public Change perform(IProgressMonitor pm) throws CoreException {
		try {
			pm.beginTask(EDNLStrings.NL_RefactorEventNameChange_ProgressMonitor, 100);
			IFile changedFile = info.getChangedFile();
			String oldName = info.getOldEventName();
			String newName = info.getNewEventName();
			ResourceSet rSet = info.getResourceSet();
			pm.worked(10);
			// Get all the projects that reference the project associated with the changed file

			IProject project = changedFile.getProject();
			ArrayList<IProject> projRefs = new ArrayList<IProject>();
			// This collects the referencing projects first, then adds the project itself.
			projRefs = EDArtifactResolver.getInstance().findReferencingProjects(project, projRefs);
			projRefs.add(project);
			// Add the files for all the referencing projects and this projects
			ArrayList<Object> eventFiles = new ArrayList<Object>();
			for(int i = 0; i < projRefs.size(); i++){
				IProject tmpProj = projRefs.get(i);
				eventFiles.addAll(EDArtifactResolver.getInstance().findEventDefinitionFile(tmpProj));
			}
			Iterator iterator = eventFiles.iterator();
			ArrayList<EventDefinitionType> eventsToChange = new ArrayList<EventDefinitionType>();
			ArrayList<IProject> editedProjects = new ArrayList<IProject>();
			pm.worked(20);
			while(iterator.hasNext()){
				Object next = iterator.next();
				// The resolver may return index entries or files, and index entries are unwrapped
				// to their file.
				if(next instanceof EDIndexEntry){
					next = ((EDIndexEntry)next).getFile();
				}
				if(next instanceof IFile){
					IFile file = (IFile)next;
					// Skip the changed file
					if(changedFile.equals(file))
						continue;
					// Get the Event Definition types in each model; a file that does not load holds none
					EventDefinitionListType model = ModelUtils.loadModel(rSet, file);
					if(model == null)
						continue;
					EList  EDTypes = model.getEventDefinition();
					for(int i = 0; i < EDTypes.size(); i++){
						Object edt = EDTypes.get(i);
						if(edt instanceof EventDefinitionType){
							EventDefinitionType eventDefType =(EventDefinitionType) edt;
							String parent = eventDefType.getParent();
							if(parent != null){
								// Matching is exact and case-sensitive, and definitions with no
								// parent are skipped.
								if(parent.equals(oldName)){
									eventsToChange.add(eventDefType);
									IProject editedProject = file.getProject();
									if(!editedProjects.contains(editedProject))
										editedProjects.add(editedProject);
								}
							}
						}
					}
				}
			}
			pm.worked(40);
			// Now that we know all the events that need to change their parent name
			// go ahead and do the changes to the parent field of those events
			for(int i = 0; i < eventsToChange.size(); i++){
				EventDefinitionType eventDefinition = eventsToChange.get(i);
				eventDefinition.setParent(newName);
				// The resource is flagged modified around save() and cleared afterwards, so it
				// does not stay marked as having pending edits.
				eventDefinition.eResource().setModified(true);
				eventDefinition.eResource().save(null);
				eventDefinition.eResource().setModified(false);
			}
			pm.worked(90);
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, EDTPlugin.PLUGIN_ID, e.getMessage(), e));
		} finally {
			pm.done();	
		}
		// Returning null means the change offers no undo.
		return null;
	}

	public Object getModifiedElement() {
		return info.getChangedFile();
	}
	
    private boolean needsSaving() {
		// KEEP_SAVE_STATE with a clean buffer gives true, KEEP_SAVE_STATE with a dirty buffer gives
		// false, and FORCE_SAVE always gives true.
		if ((fSaveMode & TextFileChange.FORCE_SAVE) == 0 && (fDirty || (fSaveMode & TextFileChange.KEEP_SAVE_STATE) == 0)) {
			return false;
		}
		return true;
	}
	
}
