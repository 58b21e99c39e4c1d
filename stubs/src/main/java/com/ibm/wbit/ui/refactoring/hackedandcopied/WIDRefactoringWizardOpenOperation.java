/*
 * Stand-in for the vendor IDE's refactoring UI: opens a refactoring wizard, through LTK.
 */
package com.ibm.wbit.ui.refactoring.hackedandcopied;

import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;

public class WIDRefactoringWizardOpenOperation extends RefactoringWizardOpenOperation {

	public WIDRefactoringWizardOpenOperation(WIDRefactoringWizard wizard) {
		super(wizard);
	}
}
