/*
 * Header entry in the IEDTWrapper hierarchy; it wraps no event or model object, so it is built
 * with the empty constructor and holds only what IEDTWrapper gives it.
 */
package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;

/**
 * <b>Purpose:</b>hold header information and layout information if needed.
 */
public class HeaderWrapper extends IEDTWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	//layout constraint
	private Object layoutConstraint;
	
	public HeaderWrapper() {
	}

}
