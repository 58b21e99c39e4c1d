/*
 * Stand-in for the vendor IDE's refactoring UI: the arguments of a rename that a rename wizard fills in.
 */
package com.ibm.wbit.ui.refactoring;

import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;

/**
 * Rename arguments whose new name is entered as a local name; the namespace stays the element's.
 */
public class RenameArguments extends ElementRenameArguments {

	public RenameArguments(IElement changingElement) {
		super(changingElement, changingElement.getElementName());
	}

	public void setNewLocalName(String newLocalName) {
		newName = new QName(getChangingElement().getElementName().getNamespace(), newLocalName);
	}
}
