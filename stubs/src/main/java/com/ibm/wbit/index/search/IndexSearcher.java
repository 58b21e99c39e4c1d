/*
 * Stand-in for the vendor IDE's index framework: searches the index of the workspace.
 */
package com.ibm.wbit.index.search;

import com.ibm.wbit.index.util.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Answers queries from the workspace index, which the registered index handlers fill.
 */
public class IndexSearcher implements IIndexSearch {

	/* (non-Javadoc)
	 * @see com.ibm.wbit.index.search.IIndexSearch#findElementDefinitions(org.eclipse.core.resources.IFile, com.ibm.wbit.index.util.QName, com.ibm.wbit.index.util.QName, org.eclipse.core.resources.IProject[], org.eclipse.core.runtime.IProgressMonitor)
	 */
	public ElementDefInfo[] findElementDefinitions(IFile file, QName elementType, QName elementName, IProject[] scope, IProgressMonitor monitor) {
		return WorkspaceIndex.getInstance().findElementDefinitions(file, elementType, elementName, scope, monitor);
	}
}
