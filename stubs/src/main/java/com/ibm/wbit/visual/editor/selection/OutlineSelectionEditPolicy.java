/*
 * Stand-in for the vendor visual editor framework's selection feedback: an outline drawn around
 * the selected part.
 */
package com.ibm.wbit.visual.editor.selection;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;

/**
 * Shows the selection as a line of the given width around the host figure, in the feedback layer.
 */
abstract class OutlineSelectionEditPolicy extends SelectionEditPolicy {

	private int lineWidth;
	private IFigure outline;
	private FigureListener mover = new FigureListener() {
		public void figureMoved(IFigure source) {
			placeOutline();
		}
	};

	OutlineSelectionEditPolicy(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	protected void showSelection() {
		if (outline == null) {
			outline = new Figure();
			outline.setBorder(new LineBorder(ColorConstants.menuBackgroundSelected, lineWidth));
			addFeedback(outline);
			getHostFigure().addFigureListener(mover);
		}
		placeOutline();
	}

	protected void hideSelection() {
		if (outline != null) {
			getHostFigure().removeFigureListener(mover);
			removeFeedback(outline);
			outline = null;
		}
	}

	private void placeOutline() {
		Rectangle bounds = getHostFigure().getBounds().getCopy();
		getHostFigure().translateToAbsolute(bounds);
		outline.translateToRelative(bounds);
		outline.setBounds(bounds.expand(lineWidth, lineWidth));
	}
}
