/*
 * Stand-in for the vendor visual editor framework's GroupSelectionEditPolicy: the selection
 * feedback of a group of fields.
 */
package com.ibm.wbit.visual.editor.selection;

/**
 * Outlines the selected group with a wide line.
 */
public class GroupSelectionEditPolicy extends OutlineSelectionEditPolicy {

	public GroupSelectionEditPolicy() {
		super(2);
	}
}
