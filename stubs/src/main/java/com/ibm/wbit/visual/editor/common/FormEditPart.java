/*
 * Stand-in for the vendor visual editor framework's edit part of a Form.
 */
package com.ibm.wbit.visual.editor.common;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Lays the form's sections out top to bottom, each as wide as the form.
 */
class FormEditPart extends AbstractGraphicalEditPart {

	protected IFigure createFigure() {
		Figure figure = new Figure();
		ToolbarLayout layout = new ToolbarLayout(false);
		layout.setStretchMinorAxis(true);
		layout.setSpacing(10);
		figure.setLayoutManager(layout);
		figure.setBorder(new MarginBorder(10));
		return figure;
	}

	protected void createEditPolicies() {
		((Form) getModel()).getEditPoliciesHolder().createEditPolicies(this);
	}

	protected List getModelChildren() {
		return ((Form) getModel()).getSections();
	}
}
