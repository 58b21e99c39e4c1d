package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;

import org.eclipse.emf.common.util.EList;

/**
 * <b>Purpose:</b>This is just a wrapper class to denote the uniqueness of the EList.
 */
public class EListWrapper extends IEDTWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	private EList eList;
	
	//layout constraint
	private Object layoutConstraint;

	/**
	 * Keeps the given list itself, not a copy. Changes made to that list elsewhere show through
	 * getEList.
	 */
	public EListWrapper(EList eList) {
		super();
		this.eList = eList;
	}

	/**
	 * @return the eList
	 */
	public EList getEList() {
		return eList;
	}

	/**
	 * @param eList the eList to set
	 */
	public void setEList(EList eList) {
		// Replaces the wrapped list. Nothing here checks for null.
		this.eList = eList;
	}
	
}
