/*
 * Stand-in for the vendor visual editor framework's SingleAnnotationSource: the object, and
 * optionally the feature, whose markers an annotation shows.
 */
package com.ibm.wbit.visual.editor.annotation;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An EObject and an optional feature of it.
 */
public class SingleAnnotationSource {

	private EObject eObject;
	private EStructuralFeature feature;

	/**
	 * The markers of the object, whatever their feature.
	 */
	public SingleAnnotationSource(EObject eObject) {
		this(eObject, null);
	}

	/**
	 * The markers of the object that are about the feature.
	 */
	public SingleAnnotationSource(EObject eObject, EStructuralFeature feature) {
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
