/*
 * Stand-in for the vendor IDE's refactoring framework: the refactoring of one element, carried out by the
 * participants that plug-ins register for the element's type (extension point
 * ide.framework.stubs.elementLevelParticipants).
 */
package com.ibm.wbit.refactor;

import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ProcessorBasedRefactoring;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;

/**
 * An LTK refactoring whose work is done entirely by participants: LTK checks them, and their
 * changes are joined into one change (createChange). A participant is registered as
 * &lt;participant class="..." name="..." elementType="{namespace}localName"/&gt;.
 */
public class Refactoring extends ProcessorBasedRefactoring {

	/** Extension point through which plug-ins register participants for an element type. */
	public static final String PARTICIPANTS_EXTENSION_POINT = "ide.framework.stubs.elementLevelParticipants"; //$NON-NLS-1$

	private ChangeArguments[] arguments;

	public Refactoring(ChangeArguments arguments) {
		super(new ParticipantsProcessor(arguments));
		this.arguments = new ChangeArguments[] { arguments };
	}

	/**
	 * @return the arguments of the change, first those given to the constructor
	 */
	public ChangeArguments[] getArguments() {
		return arguments;
	}

	/**
	 * Joins the participants' changes in a plain composite change: LTK's own one disables a participant
	 * whose change fails through a descriptor that the participants loaded here do not have.
	 */
	public org.eclipse.ltk.core.refactoring.Change createChange(IProgressMonitor pm) throws CoreException {
		CompositeChange change = new CompositeChange(getName());
		change.markAsSynthetic();
		RefactoringParticipant[] participants = ((ParticipantsProcessor) getProcessor()).participants;
		for (int i = 0; i < participants.length; i++) {
			change.add(participants[i].createChange(pm));
		}
		return change;
	}

	/**
	 * The processor behind the refactoring: it changes nothing itself and loads the participants
	 * registered for the changing element's type.
	 */
	private static class ParticipantsProcessor extends RefactoringProcessor {

		private ChangeArguments arguments;

		private IElement element;

		private RefactoringParticipant[] participants;

		ParticipantsProcessor(ChangeArguments arguments) {
			this.arguments = arguments;
			element = ((ElementLevelChangeArguments) arguments).getChangingElement();
		}

		public Object[] getElements() {
			return new Object[] { element };
		}

		public String getIdentifier() {
			return PARTICIPANTS_EXTENSION_POINT;
		}

		public String getProcessorName() {
			String name = element.getElementName().getLocalName();
			if (arguments instanceof ElementRenameArguments && ((ElementRenameArguments) arguments).getNewName() != null) {
				return "Rename " + name + " to " + ((ElementRenameArguments) arguments).getNewName().getLocalName(); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return name;
		}

		public boolean isApplicable() {
			return true;
		}

		public RefactoringStatus checkInitialConditions(IProgressMonitor pm) {
			return new RefactoringStatus();
		}

		public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context) {
			return new RefactoringStatus();
		}

		/**
		 * @return null: the participants make every change
		 */
		public org.eclipse.ltk.core.refactoring.Change createChange(IProgressMonitor pm) {
			return null;
		}

		public RefactoringParticipant[] loadParticipants(RefactoringStatus status, SharableParticipants sharedParticipants) {
			List participants = new ArrayList();
			IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(PARTICIPANTS_EXTENSION_POINT);
			for (int i = 0; i < elements.length; i++) {
				if (!element.getElementType().toString().equals(elements[i].getAttribute("elementType"))) { //$NON-NLS-1$
					continue;
				}
				try {
					RefactoringParticipant participant = (RefactoringParticipant) elements[i].createExecutableExtension("class"); //$NON-NLS-1$
					if (participant.initialize(this, element, arguments)) {
						participants.add(participant);
					}
				} catch (CoreException e) {
					status.addError(e.getMessage());
				}
			}
			this.participants = (RefactoringParticipant[]) participants.toArray(new RefactoringParticipant[participants.size()]);
			return this.participants;
		}
	}
}
