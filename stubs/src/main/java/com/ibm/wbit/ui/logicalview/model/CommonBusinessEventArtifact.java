/*
 * Stand-in for the vendor's logical-view node of one event definition: it is shown by the event's
 * name and sits in its project's event category. This IDE has no logical view, so its selections
 * are projects, folders and files, never such a node.
 */
package com.ibm.wbit.ui.logicalview.model;

public class CommonBusinessEventArtifact {

	private CommonBusinessEventCategory parentCategory;
	private String displayName;

	public CommonBusinessEventArtifact(CommonBusinessEventCategory parentCategory, String displayName) {
		this.parentCategory = parentCategory;
		this.displayName = displayName;
	}

	public CommonBusinessEventCategory getParentCategory() {
		return parentCategory;
	}

	public String getDisplayName() {
		return displayName;
	}
}
