/*
 * Stand-in for the vendor visual editor utilities' IEditModelListener: what an edit model tells
 * the editor that uses it.
 */
package com.ibm.wbit.visual.utils.editmodel;

import org.eclipse.core.resources.IFile;

/**
 * Told of changes to the file of an edit model and of the dirty state of its client.
 */
public interface IEditModelListener {

	public void modelDeleted(ResourceInfo resourceInfo);

	public void modelReloaded(ResourceInfo resourceInfo);

	public void modelLocationChanged(ResourceInfo resourceInfo, IFile newLocation);

	public void modelDirtyStateChanged(ResourceInfo resourceInfo);
}
