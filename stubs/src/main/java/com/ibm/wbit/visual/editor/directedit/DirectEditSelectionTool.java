/*
 * Stand-in for the vendor visual editor framework's DirectEditSelectionTool: the selection tool of
 * a form editor, which edits a direct edit part as soon as it is clicked.
 */
package com.ibm.wbit.visual.editor.directedit;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.events.MouseEvent;

/**
 * Selects like the GEF selection tool; a left click that selects a direct edit part also starts
 * editing it.
 */
public class DirectEditSelectionTool extends SelectionTool {

	public void mouseUp(MouseEvent event, EditPartViewer viewer) {
		super.mouseUp(event, viewer);
		if (event.button != 1) {
			return;
		}
		EditPart part = viewer.findObjectAt(new Point(event.x, event.y));
		if (part instanceof AbstractDirectEditPart && part.getSelected() != EditPart.SELECTED_NONE
			&& viewer.getSelectedEditParts().size() == 1) {
			part.performRequest(new Request(RequestConstants.REQ_DIRECT_EDIT));
		}
	}
}
