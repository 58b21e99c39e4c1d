/*
 * Stand-in for the vendor visual editor framework's ForwardingSelectionEditPolicy: a part whose
 * clicks select its parent.
 */
package com.ibm.wbit.visual.editor.selection;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;

/**
 * Hands selection requests to the host's parent, so a click on the host selects what the parent
 * selects; the host shows no feedback.
 */
public class ForwardingSelectionEditPolicy extends SelectionEditPolicy {

	public EditPart getTargetEditPart(Request request) {
		EditPart parent = getHost().getParent();
		if (RequestConstants.REQ_SELECTION.equals(request.getType()) && parent != null
			&& !(parent instanceof RootEditPart)) {
			return parent.getTargetEditPart(request);
		}
		return super.getTargetEditPart(request);
	}

	protected void showSelection() {
	}

	protected void hideSelection() {
	}
}
