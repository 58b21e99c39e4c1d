/*
 * Refactoring change that renames the file holding a renamed event definition to the new local
 * name with a cbe extension, keeping the same folder. RenameEventParticipant adds it after
 * RenameEventChange, and only when the user asked for the file to be renamed too. perform closes
 * any editor on the file, moves the file, and reopens it at the new path. The event field only
 * decides whether any of this happens; the file comes from changingElement.
 */
package com.ibm.wbimonitor.edt.refactoring.wid;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.utils.EDTGUIUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.Change;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class RenameEventFileChange extends Change {

	private static final String copyright = "Licensed Material - Property of Example Software  5724-I66 (C) Copyright Example Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Software.".intern();

	ElementLevelChangeArguments args;

	EventDefinitionType event;

	String newEventName;

	IElement changingElement;

	/**
	 * Change for renaming the event definition file.
	 */
	public RenameEventFileChange(IElement changingElement, EventDefinitionType event, QName newName) {
		super();
		this.event = event;
		// Only the local part of the new QName is kept, since it becomes the file's base name.
		newEventName = newName.getLocalName();
		args = new ElementRenameArguments(changingElement, newName);
		this.changingElement = changingElement;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#getChangeDescription()
	 */
	public String getChangeDescription() {
		return EDNLStrings.NL_RefactorEventNameChange_ChangeFileName;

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

			/* Locate the file that's going to be renamed. */			
			currentFile = changingElement.getContainingFile();
						
			/* Rename the event definition file. */
			if (event != null) {
				monitor.worked(50);
				/* Close the file if open */
				EDTGUIUtils.closeEditor(currentFile);
				/* Rename the file in workspace */
				IPath prevPath = currentFile.getFullPath();
				// Example: with prevPath /proj/events/Order.cbe and newEventName Shipment,
				// removing the last segment and appending gives /proj/events/Shipment.cbe.
				IPath newPath = prevPath.removeLastSegments(1).append(newEventName + "." + "cbe");
				// If the new name already matches the file name, the move is skipped, but the file
				// is still reopened below.
				if (!prevPath.equals(newPath)) {
					// force is false and keepHistory is true, so the workspace keeps local history
					// for the moved file.
					currentFile.move(newPath, false, true, monitor);
				}
				/* Open the updated file */
				EDTGUIUtils.findAndOpenFile(newPath);
			}
			monitor.worked(90);
		} catch (Exception e) {
			// Any failure, including a failed move, is rethrown as an error status under the
			// plugin ID; the finally block still ends the monitor.
			throw new CoreException(new Status(IStatus.ERROR, EDTPlugin.PLUGIN_ID, e.getMessage(), e));
		} finally {
			monitor.done();
		}
		// Returning null offers no undo change for this step.
		return null;
	}
}
