package com.ibm.wbimonitor.edt.refactoring.wid;

import com.ibm.wbimonitor.edt.api.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.Element;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.utils.AbstractElementLevelParticipant;
import com.ibm.wbit.refactor.utils.temporary.ElementRenameArgWrapper;
import com.ibm.ws.sca.resources.util.ResourceSetImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

/**
 * Participant for renaming an event definition. It queues the name change, the update of parent
 * references in other files, and, only when requested, the file rename.
 */
public class RenameEventParticipant extends AbstractElementLevelParticipant {

	private static final String copyright = "Licensed Material - Property of Example Software  5724-I66 (C) Copyright Example Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Software.".intern();

	private static final Logger logger = new Logger(RenameEventParticipant.class);

	ElementRenameArgWrapper args;

	protected void initialize(RefactoringArguments arguments) {
		super.initialize(arguments);
		args = new ElementRenameArgWrapper(getChangeArguments());
	}

	protected void createChangesFor(IElement element) {
		logger.debug("changingElement = " + element);

		if (element instanceof EventDefinitionElement) {
			EventDefinitionType event = ((EventDefinitionElement) element).getEvent();
			/* If the event name is changed, perform the following three changes:
			 * 1. Update the internal event name in the event definition file.
			 * 2. Update all references of this event definitions in event definiton files of
			 * 	  the current and other projects.
			 * 3. If rename file checkbox is selected, rename the file.
			 */
			addChange(new RenameEventChange(element, event, args.getNewName()));
			// The current name is read now, while the changes are only queued, so it is still the
			// old name that other events use as their parent.
			addChange(new UpdateParentEventChange(element, event, event.getName(), args.getNewName()));
			// The file is renamed only when the user asked for it.
			if (args.isRenameFileAlso()) {
				addChange(new RenameEventFileChange(element, event, args.getNewName()));
			}
		} else if (element instanceof Element) {
			// A plain Element carries no model, so its file is loaded into a fresh resource set
			// and the event is matched by the local part of the element name.
			Element ed = (Element) element;
			IFile thisFile = ed.getContainingFile();
			QName thisQName = ed.getElementName();
			// An element without a name gets no changes.
			if (thisQName != null) {
				String eventName = thisQName.getLocalName();
				/* Check if the event being renamed exists */
				EventDefinitionListType edt = ModelUtils.loadModel(new ResourceSetImpl(), thisFile);
				// If the file does not load as an event definition list, no changes are added.
				if (edt != null) {
					EList events = edt.getEventDefinition();
					for (int j = 0; j < events.size(); j++) {
						if (events.get(j) instanceof EventDefinitionType) {
							EventDefinitionType thisEvent = (EventDefinitionType) events.get(j);
							/* This is our event definition element */
							if (eventName.equals(thisEvent.getName())) {
								/* If the event name is changed, perform the following three changes:
								 * 1. Update the internal event name in the event definition file.
								 * 2. Update all references of this event definitions in event definiton files of
								 * 	  the current and other projects.
								 * 3. If rename file checkbox is selected, rename the file.
								 */
								addChange(new RenameEventChange(element, thisEvent, args.getNewName()));
								addChange(new UpdateParentEventChange(element, thisEvent, thisEvent.getName(), args
										.getNewName()));
								if (args.isRenameFileAlso()) {
									addChange(new RenameEventFileChange(element, thisEvent, args.getNewName()));
								}
								// Stops at the first event whose name matches, so with duplicate
								// names in one file only the first gets changes.
								break;
							}
						}
					}
				}
			}
		}
	}
}
