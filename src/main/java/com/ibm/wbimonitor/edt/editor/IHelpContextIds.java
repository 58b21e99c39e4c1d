package com.ibm.wbimonitor.edt.editor;

import com.ibm.wbimonitor.edt.EDTPlugin;

/**
 * Constants used with the Context Sensitive Help mechanism. Also known as F1
 * Help.
 * <p>
 * Context help ids are prefixed with the plug-in id, in this case PLUGIN_ID.
 * Label ids are numbered in steps of five.
 * </p>
 */

public interface IHelpContextIds {

	public static final String copyright = "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor 2006,2007 - All Rights Reserved."
			.intern();

	/**
	 * Help ids built on PREFIX carry the plug-in id and a dot, e.g. EDITOR is the plug-in id
	 * followed by ".editor".
	 */
	public static final String PREFIX = EDTPlugin.PLUGIN_ID + ".";

	public static final String EDITOR = PREFIX + "editor";

	/**
	 * Label ids take no prefix and rise in steps of five from evtd0005 to evtd0055. A new label
	 * should keep that step, so the next one is evtd0060.
	 */
	public static final String ActionLabel_AddEventDefinition = "evtd0005";
	public static final String ActionLabel_DeleteEventDefinition = "evtd0010";
	public static final String ActionLabel_AddProperty = "evtd0015";
	public static final String ActionLabel_DeleteProperty = "evtd0020";
	public static final String ActionLabel_AddData = "evtd0025";
	public static final String ActionLabel_DeleteData = "evtd0030";
	public static final String ActionLabel_AddDataChild = "evtd0035";	
	public static final String ActionLabel_AddParentProperty = "evtd0040";
	public static final String ActionLabel_AddParentData = "evtd0045";
	
	public static final String ActionLabel_BrowseParent = "evtd0050";
	public static final String ActionLabel_OpenParent = "evtd0055";

}
