/*
 * Stand-in for the vendor visual editor framework's DirectEditPart: an edit part whose text is
 * edited in place.
 */
package com.ibm.wbit.visual.editor.directedit;

import org.eclipse.gef.GraphicalEditPart;

/**
 * An edit part edited in place through its text figure.
 */
public interface DirectEditPart extends GraphicalEditPart {

	/**
	 * @return the figure that shows, and while editing holds, the part's text
	 */
	public LightWeightText getDirectEditText();
}
