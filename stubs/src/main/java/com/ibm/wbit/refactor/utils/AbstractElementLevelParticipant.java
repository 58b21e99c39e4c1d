/*
 * Stand-in for the vendor IDE's refactoring framework: the base of the participants that plug-ins register
 * for an element type (extension point ide.framework.stubs.elementLevelParticipants).
 */
package com.ibm.wbit.refactor.utils;

import com.ibm.wbit.refactor.Change;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.swt.widgets.Display;

/**
 * An LTK participant that contributes changes for the element being changed. Subclasses add them in
 * createChangesFor; they are performed in the order they were added, in the UI thread, since they may
 * close and open editors.
 */
public abstract class AbstractElementLevelParticipant extends RefactoringParticipant implements IExecutableExtension {

	/** The name under which the participant is registered. */
	private String name;

	private ChangeArguments changeArguments;

	private List changes = new ArrayList();

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#initialize(java.lang.Object)
	 */
	protected boolean initialize(Object element) {
		return element instanceof IElement;
	}

	/**
	 * Keeps the arguments of the change; subclasses that override this call it first.
	 */
	protected void initialize(RefactoringArguments arguments) {
		changeArguments = (ChangeArguments) arguments;
	}

	protected ChangeArguments getChangeArguments() {
		return changeArguments;
	}

	/**
	 * Adds the changes that the element's change calls for, through addChange.
	 */
	protected abstract void createChangesFor(IElement element);

	protected void addChange(Change change) {
		changes.add(change);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		name = config.getAttribute("name"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#getName()
	 */
	public String getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#checkConditions(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) {
		return new RefactoringStatus();
	}

	/**
	 * @return the changes added for the element being changed, or null when there are none
	 */
	public org.eclipse.ltk.core.refactoring.Change createChange(IProgressMonitor pm) {
		changes.clear();
		createChangesFor(((ElementLevelChangeArguments) changeArguments).getChangingElement());
		if (changes.isEmpty()) {
			return null;
		}
		return new UIThreadChange(getName(), (Change[]) changes.toArray(new Change[changes.size()]));
	}

	/**
	 * Performs its changes in the UI thread. LTK performs a refactoring started from a wizard in
	 * another thread that holds the workspace lock; the UI thread may use the lock while it runs a
	 * synchronous runnable of that thread.
	 */
	private static class UIThreadChange extends CompositeChange {

		UIThreadChange(String name, Change[] changes) {
			super(name, changes);
		}

		public org.eclipse.ltk.core.refactoring.Change perform(final IProgressMonitor pm) throws CoreException {
			final Object[] result = new Object[1];
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					try {
						result[0] = performChanges(pm);
					} catch (CoreException e) {
						result[0] = e;
					}
				}
			});
			if (result[0] instanceof CoreException) {
				throw (CoreException) result[0];
			}
			return (org.eclipse.ltk.core.refactoring.Change) result[0];
		}

		private org.eclipse.ltk.core.refactoring.Change performChanges(IProgressMonitor pm) throws CoreException {
			return super.perform(pm);
		}
	}
}
