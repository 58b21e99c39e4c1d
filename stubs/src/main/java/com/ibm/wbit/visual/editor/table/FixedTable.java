/*
 * Stand-in for the vendor visual editor framework's FixedTable: the model of a table with a fixed
 * number of rows and columns, whose cells hold model objects.
 */
package com.ibm.wbit.visual.editor.table;

import com.ibm.wbit.visual.editor.common.EditPoliciesHolder;

import org.eclipse.emf.ecore.EObject;

/**
 * A table of rows by columns; each cell holds a model object, or null for an empty cell.
 */
public class FixedTable {

	private EObject owner;
	private Object[][] cells;
	private boolean showLines = true;
	private boolean showOutline = true;
	private boolean[] expandableColumns = new boolean[0];
	private EditPoliciesHolder editPoliciesHolder = new EditPoliciesHolder();

	/**
	 * @param owner the model object the table shows
	 */
	public FixedTable(EObject owner, int rows, int columns) {
		this.owner = owner;
		this.cells = new Object[rows][columns];
	}

	public EObject getOwner() {
		return owner;
	}

	public int getRowCount() {
		return cells.length;
	}

	public int getColumnCount() {
		return cells.length == 0 ? 0 : cells[0].length;
	}

	/**
	 * @return the object in the cell, or null
	 */
	public Object getCell(int row, int column) {
		return cells[row][column];
	}

	/**
	 * Fills the column's cells, from the top, with the objects.
	 */
	public void setColumn(int column, Object[] objects) {
		for (int row = 0; row < objects.length && row < cells.length; row++) {
			cells[row][column] = objects[row];
		}
	}

	/**
	 * Fills the row's cells, from the left, with the objects.
	 */
	public void setRow(int row, Object[] objects) {
		for (int column = 0; column < objects.length && column < cells[row].length; column++) {
			cells[row][column] = objects[column];
		}
	}

	/**
	 * Sets whether lines are drawn around the cells in use; they are by default.
	 */
	public void setShowLines(boolean showLines) {
		this.showLines = showLines;
	}

	public boolean isShowLines() {
		return showLines;
	}

	/**
	 * Sets whether a line is drawn around the table; it is by default.
	 */
	public void setShowOutline(boolean showOutline) {
		this.showOutline = showOutline;
	}

	public boolean isShowOutline() {
		return showOutline;
	}

	/**
	 * Sets which columns take the width left over; the others keep their preferred width.
	 */
	public void setExpandableColumns(boolean[] expandableColumns) {
		this.expandableColumns = expandableColumns;
	}

	public boolean isExpandableColumn(int column) {
		return column < expandableColumns.length && expandableColumns[column];
	}

	public EditPoliciesHolder getEditPoliciesHolder() {
		return editPoliciesHolder;
	}
}
