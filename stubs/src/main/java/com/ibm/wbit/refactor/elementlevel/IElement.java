/*
 * Stand-in for the vendor IDE's refactoring framework: an element that a refactoring changes.
 */
package com.ibm.wbit.refactor.elementlevel;

import com.ibm.wbit.index.util.QName;

import org.eclipse.core.resources.IFile;

/**
 * A named element of a given type, defined in a file.
 */
public interface IElement {

	/**
	 * @return the element's type, which selects the participants of a refactoring
	 */
	public QName getElementType();

	public QName getElementName();

	public IFile getContainingFile();
}
