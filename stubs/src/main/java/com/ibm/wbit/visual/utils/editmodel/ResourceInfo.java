/*
 * Stand-in for the vendor visual editor utilities' ResourceInfo: a file of an edit model and its
 * EMF resource.
 */
package com.ibm.wbit.visual.utils.editmodel;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * A file of an edit model, with its resource and the modification stamp of the last save through
 * the edit model.
 */
public class ResourceInfo {

	private IFile file;
	private Resource resource;
	long savedStamp = -1;

	ResourceInfo(IFile file, Resource resource) {
		this.file = file;
		this.resource = resource;
	}

	public IFile getFile() {
		return file;
	}

	public Resource getResource() {
		return resource;
	}
}
