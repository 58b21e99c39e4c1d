/*
 * Stand-in for the vendor module build's deploy command interface. The module build itself is a
 * host program and is not part of the stand-ins: it calls init once and execute for each changed
 * resource.
 */
package com.ibm.wtp.emf.common.deploy;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;

/**
 * A command run by the module build for the resources of a build.
 */
public interface ICommand {

	public void init(Object[] data);

	/**
	 * Called for a changed resource; the delta may be null for a full build.
	 */
	public boolean execute(IResource resource, IResourceDelta delta, ICommandContext context) throws CoreException;
}
