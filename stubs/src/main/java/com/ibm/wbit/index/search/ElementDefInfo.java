/*
 * Stand-in for the vendor IDE's index framework: the element definitions found in one file.
 */
package com.ibm.wbit.index.search;

import org.eclipse.core.resources.IFile;

public class ElementDefInfo {

	private IFile file;

	private ElementInfo[] elements;

	ElementDefInfo(IFile file, ElementInfo[] elements) {
		this.file = file;
		this.elements = elements;
	}

	/**
	 * @return the file holding the definitions
	 */
	public IFile getFile() {
		return file;
	}

	/**
	 * @return the elements defined in the file
	 */
	public ElementInfo[] getElements() {
		return elements;
	}
}
