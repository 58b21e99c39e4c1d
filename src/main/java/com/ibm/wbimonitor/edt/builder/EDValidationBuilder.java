/*
 * Incremental project builder, registered under ID, that runs the shared event definition
 * validation on its project for every build kind.
 */
package com.ibm.wbimonitor.edt.builder;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.logger.Logger;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Project builder that runs the event definition validation.
 */
public class EDValidationBuilder extends IncrementalProjectBuilder {

	public static final String copyright = ("Licensed Material - Property of Acme <<PART NUMBER - 5724-D15, 5724-I66>> " + //
	"(C) Copyright Acme Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, " + //
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.").intern();

	/**
	 * EDNature matches build spec entries against this ID when it adds or removes the builder.
	 */
	public static final String ID = EDTPlugin.PLUGIN_ID + ".EDValidationBuilder";

	@SuppressWarnings("unused")
	private static final Logger logger;

	static {
		Class tc = EDValidationBuilder.cachedClass;
		if (tc == null) {
			try {
				tc = cachedClass = Class.forName("com.ibm.wbimonitor.edt.builder.EDValidationBuilder");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		logger = new Logger(tc);
	}

	@SuppressWarnings("unchecked")
	protected IProject[] build(int kind, Map args, IProgressMonitor pm) throws CoreException {
		// kind, args and the monitor are ignored, so auto, incremental and full builds do the same
		// work. The returned projects are the ones whose deltas Eclipse supplies on the next
		// build.
		return EDTBuilderUtils.startBuild(getProject());
	}

	// Cached class reference used to create the logger
	static Class cachedClass;
}
