/*
 * Stand-in for the vendor visual editor framework's FieldSelectionEditPolicy: the selection
 * feedback of a single field.
 */
package com.ibm.wbit.visual.editor.selection;

/**
 * Outlines the selected field with a thin line.
 */
public class FieldSelectionEditPolicy extends OutlineSelectionEditPolicy {

	public FieldSelectionEditPolicy() {
		super(1);
	}
}
