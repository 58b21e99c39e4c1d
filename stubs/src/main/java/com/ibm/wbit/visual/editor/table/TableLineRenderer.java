/*
 * Stand-in for the vendor visual editor framework's common type of the table line renderers.
 */
package com.ibm.wbit.visual.editor.table;

import org.eclipse.draw2d.Graphics;

/**
 * Draws the lines of a {@link TableFigure} over its cells.
 */
public abstract class TableLineRenderer {

	private TableFigure table;

	public TableLineRenderer(TableFigure table) {
		this.table = table;
	}

	protected TableFigure getTable() {
		return table;
	}

	/**
	 * Paints the lines, after the table's children are painted.
	 */
	public abstract void paint(Graphics graphics);
}
