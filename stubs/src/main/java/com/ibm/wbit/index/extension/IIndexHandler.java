/*
 * Stand-in for the vendor IDE's index framework: the interface of the index handlers that plug-ins register
 * (extension point ide.framework.stubs.indexHandlers).
 */
package com.ibm.wbit.index.extension;

import com.ibm.wbit.index.exception.IndexException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Writes the elements that a kind of file defines to the index.
 */
public interface IIndexHandler {

	/**
	 * @return true when this handler indexes the given file
	 */
	public boolean isFileTypeSupported(IFile file);

	/**
	 * Writes the elements defined in the file through the writer.
	 * @param resourceSet a fresh resource set to load the file into
	 * @return true when the file was handled
	 */
	public boolean addFileToIndex(IFile file, IIndexWriter indexWriter, ResourceSet resourceSet, IProgressMonitor monitor) throws IndexException;
}
