package com.ibm.wbimonitor.edt.gui.wrapper;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;

/**
 * <b>Purpose:</b>This is just a wrapper class to denote the uniqueness of the content.
 */
public class DataGroupWrapper extends IEDTWrapper {
	
	private static final String copyright = "Licensed Material - Property of Sample Vendor Ltd  5724-I66 (C) Copyright Sample Vendor Ltd 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	/**
	 * Package-private, so other wrapper classes in this package can read or replace the content
	 * directly, without going through the setter.
	 */
	Object content = null;

	/**
	 * Constructor
	 * @param content the wrapped content
	 */
	public DataGroupWrapper(Object content) {
		super();
		this.content = content;
	}

	/**
	 * @return the content
	 */
	public Object getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(Object content) {
		this.content = content;
	}
	
	/**
	 * Gets the content's UID for this data group.
	 * @return the UID of the content
	 */
	public String getContentUID() {
		// Computed from the current content on every call, not cached. It follows any later
		// setContent.
		return ModelUtils.getContentUID(this.getContent());
	}

}
