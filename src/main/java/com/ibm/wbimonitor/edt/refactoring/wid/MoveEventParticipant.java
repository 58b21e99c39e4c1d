/*
 * Refactoring participant for moving an element. It logs the element and reads the containing file
 * of any Element, but calls addChange nowhere, so a move contributes no change to the refactoring.
 */
package com.ibm.wbimonitor.edt.refactoring.wid;

import com.ibm.wbimonitor.edt.api.logger.Logger;
import com.ibm.wbit.refactor.elementlevel.Element;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.utils.AbstractElementLevelParticipant;
import com.ibm.wbit.refactor.utils.temporary.ElementRenameArgWrapper;

import org.eclipse.core.resources.IFile;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class MoveEventParticipant extends AbstractElementLevelParticipant {
	private static final String copyright = "Licensed Material - Property of Example Software  5724-I66 (C) Copyright Example Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Software.".intern();

	private static final Logger logger = new Logger(MoveEventParticipant.class);

	ElementRenameArgWrapper args;

	protected void initialize(RefactoringArguments arguments) {
		super.initialize(arguments);
		// Wraps the change arguments from the base class. super.initialize must run first, since
		// getChangeArguments reads what it sets up.
		args = new ElementRenameArgWrapper(getChangeArguments());
	}

	/* Moving an event definition produces no changes. */
	protected void createChangesFor(IElement element) {
		logger.debug("changingElement = " + element);		
		// Non-Element values are only logged. Element values have their file looked up, and
		// nothing further is done with it.
		if (element instanceof Element) {
			Element ed = (Element) element;
			IFile thisFile = ed.getContainingFile();
		}
		
	}
}
