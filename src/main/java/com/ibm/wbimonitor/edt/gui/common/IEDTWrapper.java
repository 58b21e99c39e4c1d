package com.ibm.wbimonitor.edt.gui.common;

/**
 * Model wrapper that carries an optional layout constraint for its edit part.
 */
public class IEDTWrapper {
	public static final String copyright =
		("Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2006,2007 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
			"by GSA ADP Schedule Contract with Example Corp.").intern(); //$NON-NLS-1$

	/**
	 * Null means refreshVisuals leaves the parent's layout constraint unchanged.
	 */
	private Object layoutConstraint;
	
	public final Object getLayoutConstraint() { return layoutConstraint; }
	public final void setLayoutConstraint(Object lc) { layoutConstraint = lc; }
}
