/*
 * Stand-in for the vendor IDE's refactoring framework: arguments of a change to one element.
 */
package com.ibm.wbit.refactor.elementlevel;

import com.ibm.wbit.refactor.ChangeArguments;

public class ElementLevelChangeArguments extends ChangeArguments {

	private IElement changingElement;

	public ElementLevelChangeArguments(IElement changingElement) {
		this.changingElement = changingElement;
	}

	/**
	 * @return the element being changed
	 */
	public IElement getChangingElement() {
		return changingElement;
	}
}
