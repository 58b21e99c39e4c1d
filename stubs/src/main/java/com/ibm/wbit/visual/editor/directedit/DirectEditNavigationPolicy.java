/*
 * Stand-in for the vendor visual editor framework's DirectEditNavigationPolicy: the policy that
 * tells the arrow keys which child of its host comes next.
 */
package com.ibm.wbit.visual.editor.directedit;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.swt.SWT;

/**
 * Steps through the focus traversable children of its host in their order: down and right go
 * forward, the other arrow keys back. The {@link DirectEditViewer} asks the policy of a part's
 * parent for the next part, climbing up while there is none and entering the part it reaches.
 */
public class DirectEditNavigationPolicy extends AbstractEditPolicy {

	public static final String NAVIGATION_ROLE = "DirectEditNavigationRole"; //$NON-NLS-1$

	/**
	 * @param referenceChild the child to step from; null to enter the host
	 * @return the next traversable child in the key's direction, or null at the end
	 */
	public EditPart getNextPart(EditPart referenceChild, int keyCode) {
		boolean forward = keyCode == SWT.ARROW_DOWN || keyCode == SWT.ARROW_RIGHT;
		if (referenceChild == null) {
			return getFocusTraversableChild(forward);
		}
		List children = getHost().getChildren();
		int index = children.indexOf(referenceChild);
		if (index < 0) {
			return null;
		}
		for (int i = forward ? index + 1 : index - 1; i >= 0 && i < children.size(); i = forward ? i + 1 : i - 1) {
			EditPart child = (EditPart) children.get(i);
			if (isFocusTraversable(child)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * @return the first (or last) traversable child of the host, or null
	 */
	protected EditPart getFocusTraversableChild(boolean first) {
		List children = getHost().getChildren();
		for (int i = first ? 0 : children.size() - 1; i >= 0 && i < children.size(); i = first ? i + 1 : i - 1) {
			EditPart child = (EditPart) children.get(i);
			if (isFocusTraversable(child)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * @return whether the part is selectable and showing and is, or holds, a direct edit part
	 */
	protected boolean isFocusTraversable(EditPart part) {
		if (!part.isSelectable() || !((GraphicalEditPart) part).getFigure().isShowing()) {
			return false;
		}
		if (part instanceof DirectEditPart) {
			return true;
		}
		List children = part.getChildren();
		for (int i = 0; i < children.size(); i++) {
			if (isFocusTraversable((EditPart) children.get(i))) {
				return true;
			}
		}
		return false;
	}
}
