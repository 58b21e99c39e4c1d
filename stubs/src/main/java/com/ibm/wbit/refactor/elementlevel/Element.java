/*
 * Stand-in for the vendor IDE's refactoring framework: the plain element.
 */
package com.ibm.wbit.refactor.elementlevel;

import com.ibm.wbit.index.util.QName;

import org.eclipse.core.resources.IFile;

public class Element implements IElement {

	private QName elementType;

	private QName elementName;

	private IFile containingFile;

	public Element(QName elementType, QName elementName, IFile containingFile) {
		this.elementType = elementType;
		this.elementName = elementName;
		this.containingFile = containingFile;
	}

	public QName getElementType() {
		return elementType;
	}

	public QName getElementName() {
		return elementName;
	}

	public IFile getContainingFile() {
		return containingFile;
	}

	public String toString() {
		return elementType + " " + elementName; //$NON-NLS-1$
	}
}
