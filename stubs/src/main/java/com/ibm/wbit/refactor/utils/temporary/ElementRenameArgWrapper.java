/*
 * Stand-in for the vendor IDE's refactoring framework: reads rename arguments out of any change arguments.
 */
package com.ibm.wbit.refactor.utils.temporary;

import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;

import org.eclipse.core.resources.IFile;

/**
 * Gives the rename details of change arguments; arguments of another kind of change have no new name
 * and rename no file.
 */
public class ElementRenameArgWrapper {

	private ChangeArguments arguments;

	public ElementRenameArgWrapper(ChangeArguments arguments) {
		this.arguments = arguments;
	}

	public QName getNewName() {
		return arguments instanceof ElementRenameArguments ? ((ElementRenameArguments) arguments).getNewName() : null;
	}

	/**
	 * @return true when the file name is to follow the element's name and the file is named after the
	 * element, as "Order.cbe" is for the element Order
	 */
	public boolean isRenameFileAlso() {
		if (!(arguments instanceof ElementRenameArguments) || !((ElementRenameArguments) arguments).isSynchronizeFileName()) {
			return false;
		}
		ElementRenameArguments renameArguments = (ElementRenameArguments) arguments;
		IFile file = renameArguments.getChangingElement().getContainingFile();
		String fileName = file.getFullPath().removeFileExtension().lastSegment();
		return fileName.equals(renameArguments.getChangingElement().getElementName().getLocalName());
	}
}
