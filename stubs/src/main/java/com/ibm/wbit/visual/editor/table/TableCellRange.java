/*
 * Stand-in for the vendor visual editor framework's TableCellRange: the cell of a table figure
 * that a child takes.
 */
package com.ibm.wbit.visual.editor.table;

/**
 * The row and column of a cell, the layout constraint of a {@link TableFigure}'s children.
 */
public class TableCellRange {

	private int row;
	private int column;

	public TableCellRange(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
}
