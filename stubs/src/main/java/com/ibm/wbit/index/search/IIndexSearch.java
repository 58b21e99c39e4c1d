/*
 * Stand-in for the vendor IDE's index framework: queries on the index.
 */
package com.ibm.wbit.index.search;

import com.ibm.wbit.index.exception.IndexException;
import com.ibm.wbit.index.util.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IIndexSearch {

	/** File filter that accepts definitions in any file. */
	public static final IFile ANY_FILE = null;

	/**
	 * Finds the indexed element definitions of a type whose name matches a pattern. In a pattern the
	 * namespace "*" matches any namespace, and a local name ending in "*" matches every local name that
	 * starts with the part before it.
	 * @param file the file the definitions must occur in, or ANY_FILE
	 * @param elementType type of the elements (a pattern)
	 * @param elementName name of the elements (a pattern)
	 * @param scope the projects to search, or null for the whole workspace
	 * @return the matching definitions grouped per file
	 */
	public ElementDefInfo[] findElementDefinitions(IFile file, QName elementType, QName elementName, IProject[] scope, IProgressMonitor monitor) throws IndexException;
}
