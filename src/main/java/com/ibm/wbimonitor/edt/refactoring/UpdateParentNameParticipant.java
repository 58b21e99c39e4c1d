/*
 * Takes part in an event rename by adding a change that rewrites the parent name in other event
 * definitions. initialize(Object) keeps the RefactorInfo. createChange later passes that same
 * object to one UpdateParentNameChange wrapped in a composite. So the info must hold the old and
 * new names before the change performs.
 */
package com.ibm.wbimonitor.edt.refactoring;

import com.ibm.wbimonitor.edt.EDNLStrings;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;

public class UpdateParentNameParticipant extends RefactoringParticipant {
	
    private static final String copyright =
        "Licensed Material - Property of Example Vendor  " +
        "5724-I66 " +
        "(C) Copyright Example Vendor 2005, 2007 - All Rights Reserved. " +
        "Note to U.S. Government Users "+ 
        "Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	
	private RefactorInfo info;


	/**
	 * Returns true for any element, so the participant stays active even when the element is not a
	 * RefactorInfo and info stays null.
	 */
	protected boolean initialize(Object element) {
		if(element instanceof RefactorInfo)
			this.info = (RefactorInfo)element;
		return true;
	}

	protected void initialize(RefactoringArguments arguments) {
		// The arguments are not used.
	}

	public String getName(){
		return EDNLStrings.NL_UpdateParentNameParticipant_Name;
	}

	/**
	 * Returns no status, so nothing about the rename is checked here.
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// No conditions are checked by this participant.
		return null;
	}

	
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		CompositeChange changes = new CompositeChange(getName());
		try {
			// The two worked calls add up to the full 100 units before done is called.
			pm.beginTask(EDNLStrings.NL_UpdateParentNameParticipant_ProgressMonitor, 100);
			UpdateParentNameChange refactor = new UpdateParentNameChange(this.info);
			changes.add(refactor);
			pm.worked(10);
			pm.worked(90);
		} finally {
			pm.done();
		}

		return changes;
	}
}
