/*
 * Stand-in for the vendor visual editor framework's Form: the root contents of a visual editor, a
 * column of sections.
 */
package com.ibm.wbit.visual.editor.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The root model of a form editor: its sections, shown top to bottom.
 */
public class Form {

	private List sections = new ArrayList();
	private EditPoliciesHolder editPoliciesHolder = new EditPoliciesHolder();

	/**
	 * @return the form's sections; callers add to it
	 */
	public List getSections() {
		return sections;
	}

	public EditPoliciesHolder getEditPoliciesHolder() {
		return editPoliciesHolder;
	}
}
