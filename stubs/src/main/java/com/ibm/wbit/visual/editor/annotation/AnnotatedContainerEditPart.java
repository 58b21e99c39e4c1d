/*
 * Stand-in for the vendor visual editor framework's edit part of an AnnotatedContainerWrapper.
 */
package com.ibm.wbit.visual.editor.annotation;

import com.ibm.wbit.visual.editor.common.ContainerEditPart;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Image;

/**
 * Shows the content as a {@link ContainerEditPart} does, with an icon beside it for the
 * annotation of the content.
 */
public class AnnotatedContainerEditPart extends ContainerEditPart {

	private IFigure contentPane;
	private Label annotation;

	protected IFigure createFigure() {
		contentPane = super.createFigure();
		annotation = new Label();
		annotation.setPreferredSize(16, 16);
		Figure figure = new Figure();
		figure.setLayoutManager(new BorderLayout());
		figure.add(annotation, Integer.valueOf(((AnnotatedContainerWrapper) getModel()).getAnnotationSide()));
		figure.add(contentPane, BorderLayout.CENTER);
		return figure;
	}

	public IFigure getContentPane() {
		return contentPane;
	}

	/**
	 * Shows the image with the text as its tool tip; nulls clear the annotation.
	 */
	public void setAnnotation(Image image, String text) {
		annotation.setIcon(image);
		annotation.setToolTip(text != null ? new Label(text) : null);
	}
}
