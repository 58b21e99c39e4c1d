/*
 * Draws the fixed column header above the extended data element rows: a one-row, two-column table
 * with localized "name" and "type" titles. The column widths come from the same
 * EDTGraphicsConstants element and type widths, presumably so the titles line up with the rows
 * below.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.tablelabel.TableLabel;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbit.visual.editor.table.NullLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;

/**
 * An EditPart for the header wrapper object
 * 
 */
public class HeaderWrapperEditPart extends IEDTEditPart
{
	private static final String copyright = 
			"Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2007 - All Rights Reserved."
			+ " Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Create the figure for this edit part
	 */
	protected IFigure createFigure() {
		TableFigure figure = new TableFigure();
		figure.setLineRenderer(new NullLineRenderer(figure));
		// Column 0 takes the element width and column 1 the type width, in that order, matching
		// the title cells.
		figure.setWidthOfColumns(new int[]{EDTGraphicsConstants.ELEMENT_COLUMN_WIDTH,
			EDTGraphicsConstants.TYPE_COLUMN_WIDTH});
		figure.setHeightOfRows(new int[]{EDTGraphicsConstants.HEADER_HEIGHT});

		return figure;
	}

	/**
	 * Sets up the cells for use
	 */
	protected List getModelChildren() {
		// A new Vector is built on each call, holding the two title labels.
		Vector children = new Vector();

		TableLabel nameTitle = new TableLabel(Messages
				.getString("Editor.ExtendedDataElement.Title.Name")); //$NON-NLS-1$
		// The name title goes in cell (0,0) and the type title in (0,1).
		nameTitle.setCellRange(new TableCellRange(0,0));
		
		children.add(nameTitle);
		
		TableLabel typeTitle = new TableLabel(Messages
				.getString("Editor.ExtendedDataElement.Title.Type")); //$NON-NLS-1$
		typeTitle.setCellRange(new TableCellRange(0,1));
		
		children.add(typeTitle);

		return children;
	}

	/**
	 * The header installs no edit policies, so it has no selection or navigation behaviour of its
	 * own.
	 */
	protected void createEditPolicies() {
	}
}
