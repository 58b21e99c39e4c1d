/*
 * Stand-in for the vendor IDE's refactoring UI: the name helpers for an element type.
 */
package com.ibm.wbit.ui.refactoring;

import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.IElement;

/**
 * Name helpers per element type. Every type is edited by its local name.
 */
public class WIDRefactorUtils {

	private static final ILocalNameUtils LOCAL_NAME_UTILS = new ILocalNameUtils() {
		public String getEditableName(IElement element) {
			return element.getElementName().getLocalName();
		}

		public String getNewLocalName(IElement element, String editedName) {
			return editedName;
		}
	};

	/**
	 * @return the validator registered for the element type; none are, so the rename wizards check
	 * names themselves
	 */
	public static INameValidate getElementValidator(QName elementType) {
		return null;
	}

	public static ILocalNameUtils getLocalNameUtils(QName elementType) {
		return LOCAL_NAME_UTILS;
	}
}
