/*
 * Stand-in for the vendor visual editor framework's CommonTextWrapper: the model of a text field
 * that edits one feature of an EObject in place.
 */
package com.ibm.wbit.visual.editor.common;

import com.ibm.wbit.visual.editor.directedit.LightWeightText.TextValidator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A text field over a feature of an EObject, edited by a {@link CommonTextEditPart}.
 */
public class CommonTextWrapper extends CommonWrapper {

	private String text;
	private TextValidator validator;

	public CommonTextWrapper(EObject eObject, EStructuralFeature feature) {
		super(eObject, feature);
	}

	/**
	 * @param validator checks an edited text before it is set on the feature
	 */
	public CommonTextWrapper(EObject eObject, EStructuralFeature feature, TextValidator validator) {
		super(eObject, feature);
		this.validator = validator;
	}

	/**
	 * Sets the text to show in place of the feature's value, until the feature changes.
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the text given to {@link #setText(String)}, else the feature's value ("" for none)
	 */
	public String getText() {
		if (text != null) {
			return text;
		}
		Object value = getEObject().eGet(getFeature());
		return value == null ? "" : value.toString(); //$NON-NLS-1$
	}

	public TextValidator getValidator() {
		return validator;
	}
}
