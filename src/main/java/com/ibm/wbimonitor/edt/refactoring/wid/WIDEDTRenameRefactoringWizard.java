package com.ibm.wbimonitor.edt.refactoring.wid;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.index.EDIndexManager;
import com.ibm.wbimonitor.edt.validation.rules.ED01001;
import com.ibm.wbimonitor.edt.validation.rules.ED01007;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.refactor.Refactoring;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.ui.WBIUIMessages;
import com.ibm.wbit.ui.refactoring.ILocalNameUtils;
import com.ibm.wbit.ui.refactoring.INameValidate;
import com.ibm.wbit.ui.refactoring.RenameArguments;
import com.ibm.wbit.ui.refactoring.RenameInputWizardPage;
import com.ibm.wbit.ui.refactoring.WIDRefactorUtils;
import com.ibm.wbit.ui.refactoring.hackedandcopied.WIDRefactoringWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Rename wizard for event definitions. Before the refactoring runs it checks the new name's format
 * and length, the target file name, and duplicates.
 */
public class WIDEDTRenameRefactoringWizard extends WIDRefactoringWizard {
	private static final String copyright = "Licensed Material - Property of Example Software  5724-I66 (C) Copyright Example Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Software.".intern();

	/** Description for page that prompts for input */
	private String fInputPageDescription;

	/** Change arguments associated with the change */
	private RenameArguments changeArgs;

	/** Utility for validating the element rename */
	private INameValidate validator;

	/** Utility used to get the element's local name portion */
	private ILocalNameUtils localNameUtils;

	public WIDEDTRenameRefactoringWizard(Refactoring refactoring) {
		super(refactoring, RefactoringWizard.DIALOG_BASED_USER_INTERFACE);
		setDefaultPageTitle(WBIUIMessages.getString("WIDRefactor.renamePage.title")); //$NON-NLS-1$
		fInputPageDescription = WBIUIMessages.getString("WIDRefactor.renamePage.description"); //$NON-NLS-1$
		// Expects the first refactoring argument to be the RenameArguments. The validator and
		// local name helper are picked by the type of the element being renamed.
		changeArgs = (RenameArguments) refactoring.getArguments()[0];
		validator = WIDRefactorUtils.getElementValidator(changeArgs.getChangingElement().getElementType());
		localNameUtils = WIDRefactorUtils.getLocalNameUtils(changeArgs.getChangingElement().getElementType());
	}

	/**
	 * Add the wizard pages used to get input from the user
	 */
	protected void addUserInputPages() {
		IElement editableElement = changeArgs.getChangingElement();
		// The input page starts from the element's current editable name.
		String oldName = localNameUtils.getEditableName(editableElement);
		addPage(createInputPage(fInputPageDescription, oldName));
	}

	/**
	 * Create the ui input page
	 */
	protected RenameInputWizardPage createInputPage(String message, String name) {
		return new RenameInputWizardPage(message, true, name, changeArgs) {
			protected RefactoringStatus validateTextField(String text) {
				// Every text field validation goes through validateNewName.
				return validateNewName(text);
			}
		};
	}

	/**
	 * Validate the new name specified by the user
	 * @param newName - name specified by user
	 * @return RefactoringStatus containing the validation status
	 */
	protected RefactoringStatus validateNewName(String newName) {
		IElement editableElement = changeArgs.getChangingElement();

		newName = localNameUtils.getNewLocalName(editableElement, newName);
		// Validating also stores the name in the arguments, so they always hold the last text that
		// was checked.
		changeArgs.setNewLocalName(newName);

		boolean renameFile = changeArgs.isSynchronizeFileName();

		return validate(editableElement.getContainingFile(), newName, editableElement, renameFile);
	}
	
	/**
	 * Validation of the element rename
	 * @param rootFile file containing the element
	 * @param newName new local name to validate
	 * @param editableElement element to be renamed
	 * @param renameFile rename file also?
	 * @return RefactoringStatus containing the validation status
	 */
	private RefactoringStatus validate(IFile rootFile, String newName, IElement editableElement,
			boolean renameFile) {
		// Only event definition elements are checked; any other element gets an empty status.
		if (editableElement instanceof EventDefinitionElement) {
			EventDefinitionType currentEvent = ((EventDefinitionElement) editableElement).getEvent();

			ED01001 eventNameValidationRule = new ED01001();
			// A non-null result from either rule means the name fails that rule.
			Object info = eventNameValidationRule.performValidation(newName);
			
			/* If the event name is invalid, return an error status	 */
			if (info != null) {
				return RefactoringStatus.createFatalErrorStatus(eventNameValidationRule.getErrorMessage());
			}
			
			ED01007 eventNameLengthValidationRule = new ED01007();
			Object infoLen = eventNameLengthValidationRule.performValidation(newName);

			/* If the event name is in invalid lenghth, return an error status	 */
			if (infoLen != null) {
				return RefactoringStatus.createFatalErrorStatus(eventNameLengthValidationRule.getErrorMessage());
			}
			
			/* Perform checks as to whether the event definition file can be renamed. Make sure that the corresponding
			 * event definition file does not already exist in the current project. */
			if (renameFile) {
				// Builds the same path that RenameEventFileChange moves the file to: the current
				// folder plus the new name with the cbe extension.
				IPath newFilePath = rootFile.getFullPath().removeLastSegments(1).append(
						newName + "." + "cbe");
				/* Make sure the new file name is valid. */
				IStatus fileNameStatus = ResourcesPlugin.getWorkspace().validateName(newName, IResource.FILE);
				// The bare event name must itself be a valid workspace file name.
				if (!fileNameStatus.equals(Status.OK_STATUS)) {
					return RefactoringStatus.createFatalErrorStatus(EDNLStrings.NL_Refactoring_Error2);
				}
				/* Check for existence */
				IResource iResource = ResourcesPlugin.getWorkspace().getRoot().getFile(newFilePath);
				// Refuses the rename when a file with that name already exists.
				if (iResource.exists()) {
					return RefactoringStatus.createFatalErrorStatus(EDNLStrings.NL_Refactoring_Error3);
				}
			}
			
			/* If the event name is same as the existing one in the models, return error */
			EDIndexManager.getInstance().rebuildIndex(rootFile.getProject());
			// The index is rebuilt first so the duplicate check sees the project's current files.
			// This happens on every validation, whether or not the file is renamed.
			if (EDIndexManager.getInstance().willEventDuplicate(newName)) {
				return RefactoringStatus.createFatalErrorStatus(EDNLStrings.NL_Refactoring_Error4);			
			}
		}
		// An empty RefactoringStatus means the name was accepted.
		return new RefactoringStatus();
	}
}
