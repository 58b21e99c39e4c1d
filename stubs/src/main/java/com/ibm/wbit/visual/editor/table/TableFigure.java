/*
 * Stand-in for the vendor visual editor framework's TableFigure: a figure that lays its children
 * out in the cells of a table.
 */
package com.ibm.wbit.visual.editor.table;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays each child out in the cell named by its {@link TableCellRange} constraint. The sizes of
 * the columns and rows are given as: a positive number, that many pixels; 0, hidden; -1, the
 * preferred size of the cells; -2, the preferred size plus an even share of the space left over;
 * -3, the minimum size of the cells. Columns and rows past the given sizes count as -1.
 */
public class TableFigure extends Figure {

	/**
	 * The margin of a cell's label.
	 */
	public static final Border CELL_MARGIN = new MarginBorder(2, 5, 2, 5);

	private int[] widthOfColumns = new int[0];
	private int[] heightOfRows = new int[0];
	private TableLineRenderer lineRenderer;

	/** The positions and sizes of the columns and rows at the last layout. */
	private int[] columnX = new int[0], columnWidth = new int[0], rowY = new int[0], rowHeight = new int[0];

	/**
	 * The table layout.
	 */
	private class TableLayout extends AbstractLayout {
		private Map constraints = new HashMap();

		public Object getConstraint(IFigure child) {
			return constraints.get(child);
		}

		public void setConstraint(IFigure child, Object constraint) {
			if (constraint == null) {
				constraints.remove(child);
			} else {
				constraints.put(child, constraint);
			}
			super.setConstraint(child, constraint);
		}

		public void remove(IFigure child) {
			constraints.remove(child);
			super.remove(child);
		}

		protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
			Dimension size = new Dimension(sum(measure(widthOfColumns, true)), sum(measure(heightOfRows, false)));
			return size.expand(container.getInsets().getWidth(), container.getInsets().getHeight());
		}

		public void layout(IFigure container) {
			Rectangle area = container.getClientArea();
			columnWidth = measure(widthOfColumns, true);
			rowHeight = measure(heightOfRows, false);
			spread(columnWidth, widthOfColumns, area.width);
			spread(rowHeight, heightOfRows, area.height);
			columnX = offsets(columnWidth, area.x);
			rowY = offsets(rowHeight, area.y);
			List children = container.getChildren();
			for (int i = 0; i < children.size(); i++) {
				IFigure child = (IFigure) children.get(i);
				Rectangle cell = getCellBounds((TableCellRange) constraints.get(child));
				child.setBounds(cell != null ? cell : new Rectangle(area.x, area.y, 0, 0));
			}
		}

		/**
		 * @return the sizes of the columns (or rows) before the left-over space is shared
		 */
		private int[] measure(int[] spec, boolean columns) {
			int count = spec.length;
			for (int i = 0; i < getChildren().size(); i++) {
				TableCellRange range = (TableCellRange) constraints.get(getChildren().get(i));
				if (range != null) {
					count = Math.max(count, (columns ? range.getColumn() : range.getRow()) + 1);
				}
			}
			int[] sizes = new int[count];
			for (int i = 0; i < count; i++) {
				sizes[i] = i < spec.length && spec[i] > 0 ? spec[i] : 0;
			}
			for (int i = 0; i < getChildren().size(); i++) {
				IFigure child = (IFigure) getChildren().get(i);
				TableCellRange range = (TableCellRange) constraints.get(child);
				int index = range == null ? -1 : columns ? range.getColumn() : range.getRow();
				if (index < 0 || !child.isVisible()) {
					continue;
				}
				int kind = index < spec.length ? spec[index] : -1;
				if (kind < 0) {
					Dimension size = kind == -3 ? child.getMinimumSize() : child.getPreferredSize();
					sizes[index] = Math.max(sizes[index], columns ? size.width : size.height);
				}
			}
			return sizes;
		}

		/**
		 * Shares the space left over evenly among the -2 columns (or rows).
		 */
		private void spread(int[] sizes, int[] spec, int available) {
			int extra = available - sum(sizes);
			int expanding = 0;
			for (int i = 0; i < spec.length && i < sizes.length; i++) {
				if (spec[i] == -2) {
					expanding++;
				}
			}
			for (int i = 0; i < spec.length && i < sizes.length && extra > 0 && expanding > 0; i++) {
				if (spec[i] == -2) {
					int share = extra / expanding--;
					sizes[i] += share;
					extra -= share;
				}
			}
		}

		private int[] offsets(int[] sizes, int start) {
			int[] offsets = new int[sizes.length];
			for (int i = 0; i < sizes.length; i++) {
				offsets[i] = start;
				start += sizes[i];
			}
			return offsets;
		}

		private int sum(int[] sizes) {
			int sum = 0;
			for (int i = 0; i < sizes.length; i++) {
				sum += sizes[i];
			}
			return sum;
		}
	}

	public TableFigure() {
		setLayoutManager(new TableLayout());
	}

	/**
	 * Sets the width of each column (see the class comment for the values).
	 */
	public void setWidthOfColumns(int[] widths) {
		widthOfColumns = widths != null ? widths : new int[0];
		revalidate();
	}

	/**
	 * Sets the height of each row (see the class comment for the values).
	 */
	public void setHeightOfRows(int[] heights) {
		heightOfRows = heights != null ? heights : new int[0];
		revalidate();
	}

	public void setLineRenderer(TableLineRenderer lineRenderer) {
		this.lineRenderer = lineRenderer;
		repaint();
	}

	/**
	 * @return the bounds of the cell at the last layout, or null if the table has no such cell
	 */
	Rectangle getCellBounds(TableCellRange range) {
		if (range == null || range.getRow() < 0 || range.getRow() >= rowY.length
			|| range.getColumn() < 0 || range.getColumn() >= columnX.length) {
			return null;
		}
		return new Rectangle(columnX[range.getColumn()], rowY[range.getRow()],
			columnWidth[range.getColumn()], rowHeight[range.getRow()]);
	}

	/**
	 * Paints the lines over the children.
	 */
	protected void paintChildren(Graphics graphics) {
		super.paintChildren(graphics);
		if (lineRenderer != null) {
			lineRenderer.paint(graphics);
		}
	}
}
