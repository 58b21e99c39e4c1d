/*
 * Stand-in for the vendor visual editor framework's CommonWrapper: the model of an edit part that
 * shows one feature of an EObject.
 */
package com.ibm.wbit.visual.editor.common;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An EObject and the feature of it that an edit part shows and edits.
 */
public class CommonWrapper {

	private EObject eObject;
	private EStructuralFeature feature;

	public CommonWrapper(EObject eObject, EStructuralFeature feature) {
		this.eObject = eObject;
		this.feature = feature;
	}

	public EObject getEObject() {
		return eObject;
	}

	public EStructuralFeature getFeature() {
		return feature;
	}
}
