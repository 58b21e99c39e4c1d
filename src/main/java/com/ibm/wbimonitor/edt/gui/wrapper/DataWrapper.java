package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;

import org.eclipse.emf.ecore.EObject;

/**
 * <b>Purpose:</b>This is just a wrapper class to denote the uniqueness of the EObject.
 */
public class DataWrapper extends IEDTWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	//store the EObject
	private EObject eObject = null;
	
	/**
	 * Stores the EObject as given. Null is accepted here, and getContent then returns null.
	 */
	public DataWrapper(EObject eObject) {
		this.eObject = eObject;
	}

	/**
	 * @return the eObject
	 */
	public EObject getContent() {
		// Named getContent, but its matching setter is setEObject, not setContent.
		return eObject;
	}

	/**
	 * @param eObject the eObject to set
	 */
	public void setEObject(EObject eObject) {
		this.eObject = eObject;
	}
	
}
