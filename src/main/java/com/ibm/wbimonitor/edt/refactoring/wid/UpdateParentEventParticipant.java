/*
 * Refactoring participant that adds only the cross-file parent update for a renamed event
 * definition. It is a lighter counterpart to RenameEventParticipant, which adds this same change
 * together with the rename and the optional file rename.
 */
package com.ibm.wbimonitor.edt.refactoring.wid;

import com.ibm.wbimonitor.edt.api.logger.Logger;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.utils.AbstractElementLevelParticipant;
import com.ibm.wbit.refactor.utils.temporary.ElementRenameArgWrapper;

import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class UpdateParentEventParticipant extends AbstractElementLevelParticipant {

	private static final String copyright = "Licensed Material - Property of Example Software  5724-I66 (C) Copyright Example Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Software.".intern();

	private static final Logger logger = new Logger(UpdateParentEventParticipant.class);

	ElementRenameArgWrapper args;

	protected void initialize(RefactoringArguments arguments) {
		super.initialize(arguments);
		// The wrapper built after super.initialize supplies the new QName used in
		// createChangesFor.
		args = new ElementRenameArgWrapper(getChangeArguments());
	}

	protected void createChangesFor(IElement element) {
		logger.debug("changingElement = " + element);
		// Only EventDefinitionElement values yield a change; any other element adds nothing. This
		// differs from RenameEventParticipant, which also loads the file for a plain Element.
		if (element instanceof EventDefinitionElement) {
			// event.getName() is read now, while the event still has its old name, and becomes the
			// name the change later searches for.
			EventDefinitionType event = ((EventDefinitionElement) element).getEvent();
			/* Update the other event definition files that use the event being renamed
			as their parent */
			addChange(new UpdateParentEventChange(element, event, event.getName(), args.getNewName()));
		}
	}
}
