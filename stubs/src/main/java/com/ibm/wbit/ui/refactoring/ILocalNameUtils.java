/*
 * Stand-in for the vendor IDE's refactoring UI: maps between an element's name and the part a user edits.
 */
package com.ibm.wbit.ui.refactoring;

import com.ibm.wbit.refactor.elementlevel.IElement;

public interface ILocalNameUtils {

	/**
	 * @return the part of the element's name that the user edits
	 */
	public String getEditableName(IElement element);

	/**
	 * @return the new local name of the element for the name the user entered
	 */
	public String getNewLocalName(IElement element, String editedName);
}
