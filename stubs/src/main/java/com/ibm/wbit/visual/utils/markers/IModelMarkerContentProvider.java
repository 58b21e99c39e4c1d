/*
 * Stand-in for the vendor visual editor utilities' IModelMarkerContentProvider: the text and image
 * that show a model marker.
 */
package com.ibm.wbit.visual.utils.markers;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.graphics.Image;

/**
 * Gives the text and image of a marker on a model object.
 */
public interface IModelMarkerContentProvider {

	public String getText(IMarker marker);

	public Image getImage(IMarker marker);
}
