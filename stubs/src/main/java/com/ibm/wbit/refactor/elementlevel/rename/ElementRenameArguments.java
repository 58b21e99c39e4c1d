/*
 * Stand-in for the vendor IDE's refactoring framework: arguments of an element rename.
 */
package com.ibm.wbit.refactor.elementlevel.rename;

import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;

/**
 * The element being renamed, its new name, and whether the file holding it follows the new name.
 */
public class ElementRenameArguments extends ElementLevelChangeArguments {

	protected QName newName;

	private boolean synchronizeFileName;

	public ElementRenameArguments(IElement changingElement, QName newName) {
		super(changingElement);
		this.newName = newName;
	}

	public QName getNewName() {
		return newName;
	}

	/**
	 * @return true when a file named after the element is renamed with it
	 */
	public boolean isSynchronizeFileName() {
		return synchronizeFileName;
	}

	public void setSynchronizeFileName(boolean synchronizeFileName) {
		this.synchronizeFileName = synchronizeFileName;
	}
}
