/*
 * Stand-in for the vendor IDE's refactoring framework: a change that a participant contributes, as an
 * LTK change.
 */
package com.ibm.wbit.refactor;

import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * An LTK change described by a text and the arguments of the change it carries out. Subclasses
 * implement perform.
 */
public abstract class Change extends org.eclipse.ltk.core.refactoring.Change {

	/**
	 * @return the text that shows the change in the preview
	 */
	public abstract String getChangeDescription();

	public abstract ChangeArguments getChangeArguments();

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.Change#getName()
	 */
	public String getName() {
		return getChangeDescription();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.Change#initializeValidationData(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void initializeValidationData(IProgressMonitor pm) {
		// the changes check their files when they are performed
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.Change#isValid(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public RefactoringStatus isValid(IProgressMonitor pm) {
		return new RefactoringStatus();
	}

	/**
	 * @return the element being changed, when the arguments name one
	 */
	public Object getModifiedElement() {
		ChangeArguments arguments = getChangeArguments();
		return arguments instanceof ElementLevelChangeArguments ? ((ElementLevelChangeArguments) arguments).getChangingElement() : null;
	}
}
