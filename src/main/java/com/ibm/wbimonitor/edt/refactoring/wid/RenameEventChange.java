package com.ibm.wbimonitor.edt.refactoring.wid;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.Change;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Change that writes the new local name into the event definition, and into the parent references
 * of the events in its file, and saves the file. It renames neither the file nor the parent
 * references held by events in other files.
 */
public class RenameEventChange extends Change {

	private static final String copyright = "Licensed Material - Property of Example Software  5724-I66 (C) Copyright Example Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Software.".intern();

	ElementLevelChangeArguments args;

	EventDefinitionType event;

	String newEventName;

	IElement changingElement;

	/**
	 * Change for updating event name.
	 */
	public RenameEventChange(IElement changingElement, EventDefinitionType event, QName newName) {
		super();
		this.event = event;
		// Only the local part of the new QName becomes the event name; the full QName is kept only
		// in the change arguments.
		newEventName = newName.getLocalName();
		args = new ElementRenameArguments(changingElement, newName);
		this.changingElement = changingElement;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#getChangeDescription()
	 */
	public String getChangeDescription() {
		return EDNLStrings.NL_RefactorEventNameWizardPage_Title;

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
			monitor.beginTask(EDNLStrings.NL_RefactorEventNameChange_ProgressMonitor, 100);

			IFile currentFile = null;
			currentFile = changingElement.getContainingFile();
			
			/* Update the event definition file's internal references to itself and save it. */
			if (event != null) {
				// With no event the name is left as it is and only progress is reported.
				monitor.worked(50);
				/*Update the event name in the event definition file. */
				String oldEventName = event.getName();
				event.setName(newEventName);
				List siblings = ((EventDefinitionListType) event.eContainer()).getEventDefinition();
				for (int i = 0; i < siblings.size(); i++) {
					EventDefinitionType sibling = (EventDefinitionType) siblings.get(i);
					if (oldEventName.equals(sibling.getParent()))
						sibling.setParent(newEventName);
				}
				event.eResource().setModified(true);
				event.eResource().save(null);
				// Clears the modified flag after the save so the resource is left reporting no
				// unsaved edits.
				event.eResource().setModified(false);
			}
			
			monitor.worked(90);
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, EDTPlugin.PLUGIN_ID, e.getMessage(), e));
		} finally {
			monitor.done();
		}
		// Returns null, so the framework gets no undo change for this step.
		return null;
	}
}
