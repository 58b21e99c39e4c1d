/*
 * Stand-in for the vendor IDE's refactoring UI: the base of refactoring wizards, an LTK refactoring wizard.
 */
package com.ibm.wbit.ui.refactoring.hackedandcopied;

import com.ibm.wbit.refactor.Refactoring;

import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public abstract class WIDRefactoringWizard extends RefactoringWizard {

	/**
	 * @param flags LTK RefactoringWizard flags
	 */
	public WIDRefactoringWizard(Refactoring refactoring, int flags) {
		super(refactoring, flags);
	}
}
