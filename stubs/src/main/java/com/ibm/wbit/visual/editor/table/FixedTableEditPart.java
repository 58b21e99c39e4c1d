/*
 * Stand-in for the vendor visual editor framework's edit part of a FixedTable.
 */
package com.ibm.wbit.visual.editor.table;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Shows a {@link FixedTable} as a {@link TableFigure}, each cell's object in its cell.
 */
public class FixedTableEditPart extends AbstractGraphicalEditPart {

	protected FixedTable getTable() {
		return (FixedTable) getModel();
	}

	protected IFigure createFigure() {
		FixedTable table = getTable();
		TableFigure figure = new TableFigure();
		int[] widths = new int[table.getColumnCount()];
		for (int column = 0; column < widths.length; column++) {
			widths[column] = table.isExpandableColumn(column) ? -2 : -1;
		}
		int[] heights = new int[table.getRowCount()];
		for (int row = 0; row < heights.length; row++) {
			heights[row] = -1;
		}
		figure.setWidthOfColumns(widths);
		figure.setHeightOfRows(heights);
		figure.setLineRenderer(table.isShowLines() ? (TableLineRenderer) new InUseCellLineRenderer(figure)
			: new NullLineRenderer(figure));
		if (table.isShowOutline()) {
			figure.setBorder(new LineBorder(ColorConstants.lightGray));
		}
		return figure;
	}

	protected void createEditPolicies() {
		getTable().getEditPoliciesHolder().createEditPolicies(this);
	}

	/**
	 * @return the objects of the cells in use, row by row
	 */
	protected List getModelChildren() {
		FixedTable table = getTable();
		List children = new ArrayList();
		for (int row = 0; row < table.getRowCount(); row++) {
			for (int column = 0; column < table.getColumnCount(); column++) {
				if (table.getCell(row, column) != null) {
					children.add(table.getCell(row, column));
				}
			}
		}
		return children;
	}

	/**
	 * Adds the child's figure in the cell of its object.
	 */
	protected void addChildVisual(EditPart child, int index) {
		FixedTable table = getTable();
		TableCellRange range = null;
		for (int row = 0; row < table.getRowCount() && range == null; row++) {
			for (int column = 0; column < table.getColumnCount(); column++) {
				if (table.getCell(row, column) == child.getModel()) {
					range = new TableCellRange(row, column);
					break;
				}
			}
		}
		getContentPane().add(((GraphicalEditPart) child).getFigure(), range, index);
	}
}
