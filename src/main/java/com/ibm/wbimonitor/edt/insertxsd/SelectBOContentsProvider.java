/*
 * Supplies a JFace tree viewer with a one-level tree. An ArrayList input becomes the root items,
 * and any other element has no children, so each type definition appears as a leaf.
 */
package com.ibm.wbimonitor.edt.insertxsd;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SelectBOContentsProvider implements ITreeContentProvider {

	private static final String copyright =
		"Licensed Material - Property of ExampleSoft " +
		" 5724-I66 (C) Copyright ExampleSoft Company 2005, 2007 - All Rights Reserved. " +
		"Note to U.S. Government Users Restricted Rights - " +
		"Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with ExampleSoft Company.".intern();

	public Object[] getChildren(Object parentElement) {
		// The list is copied into a new array, so the viewer never holds the list's own storage.
		if (parentElement instanceof ArrayList)
			return ((ArrayList) parentElement).toArray(new Object[] {});
		return new Object[] {};
	}

	public Object getParent(Object element) {
		// Every item is a root, so no item has a parent.
		return null;
	}

	public boolean hasChildren(Object element) {
		// This is true only for a non-empty ArrayList, so no type item ever shows an expand arrow.
		return getChildren(element).length > 0;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
