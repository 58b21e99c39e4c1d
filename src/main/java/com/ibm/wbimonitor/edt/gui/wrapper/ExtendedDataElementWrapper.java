package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.editor.directedit.LightWeightText.TextValidator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <b>Purpose:</b>This is just a wrapper class to denote the uniqueness of the EObject.
 */
public class ExtendedDataElementWrapper extends CommonTextWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	/** Amount of indent this data element should have. **/
	private int indentLevel = 0;
	
	/** Row this element should start at (-1 if not set). **/
	private int startRow = -1;
	
	/** Row this element should end on (-1 if not set). **/
	private int endRow = -1;
	
	public ExtendedDataElementWrapper(EObject eObject, EStructuralFeature eFeature) {
		super(eObject, eFeature);
	}
	
	public ExtendedDataElementWrapper(EObject eObject, EStructuralFeature eFeature, TextValidator validator) {
		super(eObject, eFeature, validator);
	}

	/**
	 * @return the indentLevel
	 */
	public int getIndentLevel() {
		return indentLevel;
	}

	/**
	 * @param indentLevel the indentLevel to set
	 */
	public void setIndentLevel(int indentLevel) {
		// No range check, so a negative indent is stored as given.
		this.indentLevel = indentLevel;
	}

	/**
	 * @return the endRow
	 */
	public int getEndRow() {
		return endRow;
	}

	/**
	 * @param endRow the endRow to set
	 */
	public void setEndRow(int endRow) {
		// Not checked against startRow, and -1 can be set again to clear it.
		this.endRow = endRow;
	}

	/**
	 * @return the startRow
	 */
	public int getStartRow() {
		return startRow;
	}

	/**
	 * @param startRow the startRow to set
	 */
	public void setStartRow(int startRow) {
		// Not checked against endRow, so a start after the end is stored as given.
		this.startRow = startRow;
	}
	
}
