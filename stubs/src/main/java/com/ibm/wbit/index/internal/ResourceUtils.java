/*
 * Stand-in for the vendor IDE's index framework: model loading for index handlers.
 */
package com.ibm.wbit.index.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ResourceUtils {

	/**
	 * Loads the workspace file into the resource set through its platform resource URI.
	 * @return the loaded resource; a file that cannot be read throws a runtime exception
	 */
	public static Resource loadModel(IFile file, ResourceSet resourceSet) {
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		return resourceSet.getResource(uri, true);
	}
}
