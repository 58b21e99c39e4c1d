/*
 * Forwards a model object and one of its structural features to CommonTextWrapper unchanged; with
 * no added logic, this type differs from PropertyNameWrapper only by being a separate class.
 */
package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.editor.directedit.LightWeightText.TextValidator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <b>Purpose:</b>This is just a wrapper class to hold a property's path.
 */
public class PropertyPathWrapper extends CommonTextWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	public PropertyPathWrapper(EObject eObject, EStructuralFeature eFeature) {
		super(eObject, eFeature);
	}
	
	/**
	 * Overload that additionally passes a TextValidator to the superclass constructor, next to the
	 * object and feature.
	 */
	public PropertyPathWrapper(EObject eObject, EStructuralFeature eFeature, TextValidator validator) {
		super(eObject, eFeature, validator);
	}

}
