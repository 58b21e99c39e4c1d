/*
 * Stand-in for the vendor visual editor framework's PrimarySelectionEditPolicy: the selection
 * policy of a form's root part.
 */
package com.ibm.wbit.visual.editor.selection;

import org.eclipse.gef.editpolicies.SelectionEditPolicy;

/**
 * Lets the form be selected, with no feedback: selecting it selects none of its fields.
 */
public class PrimarySelectionEditPolicy extends SelectionEditPolicy {

	protected void showSelection() {
	}

	protected void hideSelection() {
	}
}
