/*
 * Refactoring change that rewrites the parent reference of child events in other event definition
 * files when an event is renamed. perform starts from the projects EDArtifactResolver reports as
 * referencing the current one, adds the current project, and collects every event definition file
 * in them. It then loads each file except the renamed event's own and keeps each event whose
 * parent equals the old name. Only after that scan does it set each kept event's parent to the new
 * name and save it. Parent references inside the renamed event's own file are left to
 * RenameEventChange.
 */
package com.ibm.wbimonitor.edt.refactoring.wid;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.index.EDArtifactResolver;
import com.ibm.wbimonitor.edt.index.EDIndexEntry;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.Change;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class UpdateParentEventChange extends Change {

	private static final String copyright = "Licensed Material - Property of Example Software  5724-I66 (C) Copyright Example Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Software.".intern();

	ElementLevelChangeArguments args;

	EventDefinitionType event;

	String newEventName;

	/**
	 * Must hold the name from before the rename. The participants pass event.getName() when
	 * building the change, before RenameEventChange.perform sets the new name.
	 */
	String oldEventName;

	IElement changingElement;

	public UpdateParentEventChange(
                                    IElement changingElement,
                                    EventDefinitionType event, String oldEventName, QName newName) {
		super();
		this.event = event;
		newEventName = newName.getLocalName();
		this.oldEventName = oldEventName;
		args = new ElementRenameArguments(changingElement, newName);
		this.changingElement = changingElement;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#getChangeDescription()
	 */
	public String getChangeDescription() {
		return EDNLStrings.NL_UpdateParentNameParticipant_Name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#getChangeArguments()
	 */
	public ChangeArguments getChangeArguments() {
		return args;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.Change#perform(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public org.eclipse.ltk.core.refactoring.Change perform(IProgressMonitor monitor) throws CoreException {
		try {
			monitor.beginTask(EDNLStrings.NL_UpdateParentNameParticipant_ProgressMonitor, 100);

			/* Locate the file containing the event being renamed. */
			IFile currentFile = changingElement.getContainingFile();

			/* Retrieve the resourceset associated with the event definition file. */
			ResourceSet rs = event.eResource().getResourceSet();
			monitor.worked(10);
			/* Look for events using this event as parent in this and the referencing projects */
			IProject thisProject = currentFile.getProject();
			/* Get the referencing projects */
			List referencingProjects = EDArtifactResolver.getInstance().findReferencingProjects(thisProject, new ArrayList());
			/* Include current project */
			referencingProjects.add(thisProject);
			Iterator itFiles = null;
			List allEventFiles = new ArrayList();
			// Files from every project are gathered first. Entries may be index entries or files,
			// and both are handled in the loop below.
			for (int i = 0; i < referencingProjects.size(); i++) {
				IProject current = (IProject) referencingProjects.get(i);
				Collection eventFiles = EDArtifactResolver.getInstance().findEventDefinitionFile(current);
				allEventFiles.addAll(eventFiles);
			}

			itFiles = allEventFiles.iterator();
			List events = new ArrayList();
			List projs = new ArrayList();
			Object element;
			IFile file;
			monitor.worked(20);
			while (itFiles.hasNext()) {
				element = itFiles.next();
				// Index entries are unwrapped to their file, so one IFile branch covers both
				// kinds; any other object is skipped.
				if (element instanceof EDIndexEntry) {
					element = ((EDIndexEntry) element).getFile();
				}
				if (element instanceof IFile) {
					file = (IFile) element;

					/* Ignore the current file */
					if (currentFile.equals(file)) {
						// The renamed event's own file is skipped here because RenameEventChange
						// updates the siblings in that file and saves it.
						continue;
					}

					// Each file is loaded into rs, the resource set that holds the renamed event's
					// resource, rather than into a new set.
					EventDefinitionListType model = ModelUtils.loadModel(rs, file);
					// A file that does not load as an event definition list holds no references.
					if (model == null)
						continue;
					EList relevantEvents = model.getEventDefinition();
					for (int j = 0; j < relevantEvents.size(); j++) {
						element = relevantEvents.get(j);
						if (element instanceof EventDefinitionType) {
							EventDefinitionType childEvent = (EventDefinitionType) element;
							String parentName = childEvent.getParent();
							// Events with no parent are skipped. The match is exact: with
							// oldEventName Order, a parent of Order matches but OrderItem does
							// not.
							if (parentName != null && parentName.equals(oldEventName)) {
								events.add(childEvent);
								IProject thisProj = file.getProject();
								// projs records each project with a matching child once, however
								// many matches it holds.
								if (!projs.contains(thisProj))
									projs.add(thisProj);
							}
						}
					}
				}
			}
			monitor.worked(40);
			// Writes start only after the scan, so an exception while loading leaves every file
			// unchanged. Each child's resource is saved separately, so a file holding two matching
			// children is saved twice.
			for (int i = 0; i < events.size(); i++) {
				EventDefinitionType childEvent = (EventDefinitionType) events.get(i);
				childEvent.setParent(newEventName);
				// The resource is marked modified before the save and cleared afterwards.
				childEvent.eResource().setModified(true);
				childEvent.eResource().save(null);
				childEvent.eResource().setModified(false);
			}
			monitor.worked(90);
		} catch (Exception e) {
			// An exception thrown partway through the saves leaves the files already saved in
			// their new state, and is rethrown as an error status.
			throw new CoreException(new Status(IStatus.ERROR, EDTPlugin.PLUGIN_ID, e.getMessage(), e));
		} finally {
			monitor.done();
		}
		// Returning null offers no undo change.
		return null;
	}

}
