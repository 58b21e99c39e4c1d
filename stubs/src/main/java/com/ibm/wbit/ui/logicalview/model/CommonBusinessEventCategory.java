/*
 * Stand-in for the vendor's logical-view category that groups a project's event definitions. This
 * IDE has no logical view, so its selections are projects, folders and files, never such a node.
 */
package com.ibm.wbit.ui.logicalview.model;

import org.eclipse.core.resources.IProject;

public class CommonBusinessEventCategory {

	private IProject parentProject;

	public CommonBusinessEventCategory(IProject parentProject) {
		this.parentProject = parentProject;
	}

	public IProject getParentProject() {
		return parentProject;
	}
}
