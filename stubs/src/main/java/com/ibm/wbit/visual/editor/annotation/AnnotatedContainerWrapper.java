/*
 * Stand-in for the vendor visual editor framework's AnnotatedContainerWrapper: a container that
 * also shows the annotation (the problem marker) of its content.
 */
package com.ibm.wbit.visual.editor.annotation;

import com.ibm.wbit.visual.editor.common.ContainerWrapper;

/**
 * A container with an annotation area on one side of its content, where the
 * {@link EMFMarkerAnnotationEditPolicy} of the content shows its marker.
 */
public class AnnotatedContainerWrapper extends ContainerWrapper {

	private int annotationSide;

	/**
	 * @param annotationSide the side of the content where the annotation is shown, a draw2d
	 * PositionConstants value (LEFT, RIGHT, TOP or BOTTOM)
	 */
	public AnnotatedContainerWrapper(Object content, int annotationSide) {
		super(content);
		this.annotationSide = annotationSide;
	}

	public int getAnnotationSide() {
		return annotationSide;
	}
}
