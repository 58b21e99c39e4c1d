/*
 * Stand-in for the vendor's project nature utilities. A business integration project is one that
 * carries the nature WBI_NATURE_ID; the projects it shares are the business integration projects
 * it references.
 */
package com.ibm.wbit.project.nature;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class WBINatureUtils {

	/** Nature that marks a business integration project. */
	public static final String WBI_NATURE_ID = "ide.framework.stubs.wbiNature";

	public static boolean isWBIProject(IProject project) {
		try {
			return project != null && project.isAccessible() && project.hasNature(WBI_NATURE_ID);
		}
		catch (CoreException e) {
			return false;
		}
	}

	/**
	 * The business integration projects that the project references.
	 */
	public static IProject[] getAllWBISharedProjectsFor(IProject project) {
		try {
			return filter(project.getReferencedProjects());
		}
		catch (CoreException e) {
			return new IProject[0];
		}
	}

	/**
	 * The business integration projects that reference the project.
	 */
	public static IProject[] getModulesReferencingModule(IProject project) {
		return filter(project.getReferencingProjects());
	}

	private static IProject[] filter(IProject[] projects) {
		List<IProject> result = new ArrayList<IProject>();
		for (int i = 0; i < projects.length; i++) {
			if (isWBIProject(projects[i]))
				result.add(projects[i]);
		}
		return result.toArray(new IProject[result.size()]);
	}
}
