/*
 * Stand-in for the vendor's logical-view node of a module: the node stands for its project. This
 * IDE has no logical view, so its selections are projects, folders and files, never such a node.
 */
package com.ibm.wbit.ui.logicalview.model;

import org.eclipse.core.resources.IProject;

public class Module {

	private IProject parentProject;

	public Module(IProject parentProject) {
		this.parentProject = parentProject;
	}

	public IProject getParentProject() {
		return parentProject;
	}
}
