/*
 * Stand-in for the vendor IDE's index framework: one element found by a search.
 */
package com.ibm.wbit.index.search;

import com.ibm.wbit.index.util.QName;

public class ElementInfo {

	/**
	 * An element an index handler wrote: its type and its name.
	 */
	public static class Element {

		public QName type;

		public QName name;

		Element(QName type, QName name) {
			this.type = type;
			this.name = name;
		}
	}

	private Element element;

	ElementInfo(Element element) {
		this.element = element;
	}

	public Element getElement() {
		return element;
	}
}
