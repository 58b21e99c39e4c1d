/*
 * Stand-in for the vendor visual editor framework's NullLineRenderer: a table without lines.
 */
package com.ibm.wbit.visual.editor.table;

import org.eclipse.draw2d.Graphics;

/**
 * Draws no lines.
 */
public class NullLineRenderer extends TableLineRenderer {

	public NullLineRenderer(TableFigure table) {
		super(table);
	}

	public void paint(Graphics graphics) {
	}
}
