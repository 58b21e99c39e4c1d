/*
 * Stand-in for the vendor visual editor framework's ContainerEditPart: the edit part of a
 * ContainerWrapper, whose single child is the wrapper's content.
 */
package com.ibm.wbit.visual.editor.common;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.graphics.Color;

/**
 * Shows the content of a {@link ContainerWrapper} inside its margins, on its background colour.
 */
public class ContainerEditPart extends AbstractGraphicalEditPart {

	protected ContainerWrapper getWrapper() {
		return (ContainerWrapper) getModel();
	}

	/**
	 * A figure that stretches its one child over its client area.
	 */
	protected IFigure createFigure() {
		Figure figure = new Figure();
		figure.setLayoutManager(new StackLayout());
		ContainerWrapper wrapper = getWrapper();
		if (wrapper.getContentInsets() != null) {
			figure.setBorder(new MarginBorder(wrapper.getContentInsets()));
		}
		if (wrapper.getGraphicsKey() != null && wrapper.getGraphicsProvider() != null) {
			Color background = wrapper.getGraphicsProvider().getColor(wrapper.getGraphicsKey(), 1);
			if (background != null) {
				figure.setBackgroundColor(background);
				figure.setOpaque(true);
			}
		}
		return figure;
	}

	protected void createEditPolicies() {
		getWrapper().getEditPoliciesHolder().createEditPolicies(this);
	}

	protected List getModelChildren() {
		Object content = getWrapper().getContent();
		return content == null ? Collections.EMPTY_LIST : Collections.singletonList(content);
	}

	/**
	 * Places the figure in its parent by the wrapper's layout constraint, when it has one.
	 */
	protected void refreshVisuals() {
		Object constraint = getWrapper().getLayoutConstraint();
		if (constraint != null) {
			((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), constraint);
		}
		super.refreshVisuals();
	}
}
