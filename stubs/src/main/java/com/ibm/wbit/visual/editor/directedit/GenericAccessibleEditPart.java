/*
 * Stand-in for the vendor visual editor framework's GenericAccessibleEditPart: the accessibility
 * of an edit part, from its figure and children.
 */
package com.ibm.wbit.visual.editor.directedit;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * Names an edit part by the text of its label figure, lists its children and tells its bounds
 * and selection state.
 */
public class GenericAccessibleEditPart extends AccessibleEditPart {

	private EditPart part;

	public GenericAccessibleEditPart(EditPart part) {
		this.part = part;
	}

	public void getName(AccessibleEvent e) {
		IFigure figure = ((GraphicalEditPart) part).getFigure();
		if (figure instanceof Label) {
			e.result = ((Label) figure).getText();
		}
	}

	public void getChildCount(AccessibleControlEvent e) {
		e.detail = part.getChildren().size();
	}

	public void getChildren(AccessibleControlEvent e) {
		List children = part.getChildren();
		Object[] ids = new Object[children.size()];
		for (int i = 0; i < ids.length; i++) {
			AccessibleEditPart child = (AccessibleEditPart) ((EditPart) children.get(i)).getAdapter(AccessibleEditPart.class);
			ids[i] = Integer.valueOf(child == null ? ACC.CHILDID_SELF : child.getAccessibleID());
		}
		e.children = ids;
	}

	public void getLocation(AccessibleControlEvent e) {
		IFigure figure = ((GraphicalEditPart) part).getFigure();
		Rectangle bounds = figure.getBounds().getCopy();
		figure.translateToAbsolute(bounds);
		org.eclipse.swt.graphics.Point origin = part.getViewer().getControl().toDisplay(bounds.x, bounds.y);
		e.x = origin.x;
		e.y = origin.y;
		e.width = bounds.width;
		e.height = bounds.height;
	}

	public void getState(AccessibleControlEvent e) {
		e.detail = ACC.STATE_SELECTABLE | ACC.STATE_FOCUSABLE;
		if (part.getSelected() != EditPart.SELECTED_NONE) {
			e.detail |= ACC.STATE_SELECTED;
		}
		if (part.hasFocus()) {
			e.detail |= ACC.STATE_FOCUSED;
		}
	}
}
