/*
 * Validates every event definition file in a project's resolved scope and in the projects that
 * reference it. The resolver singleton supplies both project lists and the files for each project.
 * Each file is passed to the validation factory in turn, and the combined project list is returned
 * for the builder.
 */
package com.ibm.wbimonitor.edt.builder;

import com.ibm.wbimonitor.edt.index.EDArtifactResolver;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Runs the event definition validation on a project and the projects related to it.
 */
public class EDTBuilderUtils {

	public static final String copyright = ("Licensed Material - Property of Acme <<PART NUMBER - 5724-D15, 5724-I66>> " + //
	"(C) Copyright Acme Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, " + //
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.").intern();

	private static final Logger logger;

	static {
		// cachedClass has no initializer, so it is still null here and the class is looked up by
		// name once.
		Class tc = EDTBuilderUtils.cachedClass;
		if (tc == null) {
			try {
				tc = cachedClass = Class.forName("com.ibm.wbimonitor.edt.builder.EDTBuilderUtils");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		logger = new Logger(tc);
	}

	public static IProject[] startBuild(IProject project) {
		// Compute project scope
		IProject[] pScopeProj = EDArtifactResolver.getInstance().resolveProjectScope(project);

		// Check referencing projects
		List<IProject> refbyProjList = new ArrayList<IProject>();
		// The resolver is handed the empty list, and its return value replaces the local
		// reference.
		refbyProjList = EDArtifactResolver.getInstance().findReferencingProjects(project, (ArrayList) refbyProjList);
		IProject[] refbyProject = refbyProjList.toArray(new IProject[0]);

		// build list with the projects to check
		IProject[] allProject = new IProject[pScopeProj.length + refbyProject.length];
		System.arraycopy(pScopeProj, 0, allProject, 0, pScopeProj.length);
		System.arraycopy(refbyProject, 0, allProject, pScopeProj.length, refbyProject.length);

		// For each project: perform validation specific to the event definition file.
		try {
			for (int i = 0; i < allProject.length; i++) {
				HashSet<IFile> eventDefFiles = EDArtifactResolver.getInstance().findEventDefinitionFile(allProject[i]);
				if (eventDefFiles != null) {
					Iterator<IFile> fileIt = eventDefFiles.iterator();
					while (fileIt.hasNext()) {
						IFile nextFile = fileIt.next();
						logger.debug("file = " + nextFile);
						EDTValidationFactory.getInstance().runValidationOn(nextFile, false);
					}
				}
			}
		}
		catch (Exception e) {
			// Any exception ends the loop, so later files and projects are skipped, but the
			// combined list is still returned.
			e.printStackTrace();
		}

		return allProject;
	}

	// Cached class reference used to create the logger
	static Class cachedClass;
}
