/*
 * Stand-in for the vendor visual editor framework's InUseCellLineRenderer: lines around the cells
 * of a table that hold a child.
 */
package com.ibm.wbit.visual.editor.table;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Draws a rectangle around each shown cell that holds a child of the table.
 */
public class InUseCellLineRenderer extends TableLineRenderer {

	private Color lineColor = ColorConstants.lightGray;

	public InUseCellLineRenderer(TableFigure table) {
		super(table);
	}

	/**
	 * Sets the colour of the lines; null keeps light grey.
	 */
	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor != null ? lineColor : ColorConstants.lightGray;
	}

	public void paint(Graphics graphics) {
		graphics.setForegroundColor(lineColor);
		List children = getTable().getChildren();
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			Object constraint = getTable().getLayoutManager().getConstraint(child);
			if (child.isVisible() && constraint instanceof TableCellRange) {
				Rectangle cell = getTable().getCellBounds((TableCellRange) constraint);
				if (cell != null && cell.width > 0 && cell.height > 0) {
					graphics.drawRectangle(cell.x, cell.y, cell.width - 1, cell.height - 1);
				}
			}
		}
	}
}
