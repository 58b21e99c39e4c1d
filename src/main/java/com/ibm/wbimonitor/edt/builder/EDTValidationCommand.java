/*
 * Reacts to a resource change by validating the changed file's project when a cbe file is added,
 * has its content changed or replaced, or is removed. Non-file resources return true and every
 * other path returns false.
 */
package com.ibm.wbimonitor.edt.builder;

import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wtp.emf.common.deploy.ICommand;
import com.ibm.wtp.emf.common.deploy.ICommandContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;

/**
 * Command that triggers the event definition validation when a cbe file changes.
 */
public class EDTValidationCommand implements ICommand {

	public static final String copyright = ("Licensed Material - Property of Acme <<PART NUMBER - 5724-D15, 5724-I66>> " + //
	"(C) Copyright Acme Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, " + //
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.").intern();

	private static final Logger logger;

	static {
		Class tc = EDTValidationCommand.cachedClass;
		if (tc == null) {
			try {
				tc = cachedClass = Class.forName("com.ibm.wbimonitor.edt.builder.EDTValidationCommand");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		logger = new Logger(tc);
	}

	/**
	 * No setup is needed, so the data is ignored.
	 */
	public void init(Object[] data) {
	}

	public boolean execute(IResource resource, IResourceDelta delta, ICommandContext context) throws CoreException {

		// trigger validation only if it's a file
		if (resource.getType() != IResource.FILE) {
			return true;
		}

		// check if the file has the right extension.
		if (!"cbe".equalsIgnoreCase(resource.getFileExtension())) {
			return false;
		}

		if (delta != null) {
			int dkind = delta.getKind();
			// A REMOVED delta skips every check below and still triggers validation, as does a
			// null delta.
			if (dkind != IResourceDelta.REMOVED) {
				if (dkind == IResourceDelta.ADDED || dkind == IResourceDelta.CHANGED) {
					int deltaFlags = delta.getFlags();
					if (dkind == IResourceDelta.CHANGED) {
						// A CHANGED delta counts only if the content or replaced flag is set; e.g.
						// a marker-only change has neither and returns false.
						if ((deltaFlags & (IResourceDelta.CONTENT | IResourceDelta.REPLACED)) == 0) {
							return false;
						}
					}
				}
				else {
					return false;
				}
			}
		}

		IResource fileToBuild = resource;

		if (fileToBuild == null && delta != null) {
			fileToBuild = delta.getResource();
		}

		if (fileToBuild instanceof IFile) {
			logger.debug("---- startValidation in the ICommand ---");
			// The whole project is validated together with its scope and referencing projects, not
			// only this file.
			EDTBuilderUtils.startBuild(fileToBuild.getProject());
		}

		return false;
	}

	// Cached class reference used to create the logger
	static Class cachedClass;
}
