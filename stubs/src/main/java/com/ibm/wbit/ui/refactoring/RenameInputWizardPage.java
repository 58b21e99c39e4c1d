/*
 * Stand-in for the vendor IDE's refactoring UI: the page of a rename wizard where the new name is entered.
 */
package com.ibm.wbit.ui.refactoring;

import com.ibm.wbit.ui.WBIUIMessages;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A text field for the new name. Each edit is checked by validateTextField; the page is complete
 * when the check gives no fatal error, and the status is shown as the page's message.
 */
public abstract class RenameInputWizardPage extends UserInputWizardPage {

	private String initialName;

	/**
	 * @param message the page's description
	 * @param isLastUserPage whether this is the wizard's last input page; the LTK wizard works this out
	 * from the pages it holds
	 * @param initialName the name the text field starts with
	 * @param renameArguments the arguments that validateTextField fills in
	 */
	public RenameInputWizardPage(String message, boolean isLastUserPage, String initialName, RenameArguments renameArguments) {
		super("RenameInputWizardPage"); //$NON-NLS-1$
		setDescription(message);
		this.initialName = initialName;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		Label label = new Label(composite, SWT.NONE);
		label.setText(WBIUIMessages.getString("WIDRefactor.renamePage.newName")); //$NON-NLS-1$
		final Text text = new Text(composite, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.setText(initialName);
		text.selectAll();
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validateTextField(text.getText()));
			}
		});
		// the initial name is the current one, so there is nothing to rename yet
		setPageComplete(false);
		setControl(composite);
	}

	/**
	 * Checks the name entered and sets it on the rename arguments.
	 * @return the status of the name
	 */
	protected abstract RefactoringStatus validateTextField(String text);
}
