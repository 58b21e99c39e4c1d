/*
 * Looks up user-facing messages by key in one resource bundle, which is loaded when the class
 * initializes, and fills placeholders with MessageFormat. Every formatting overload goes through
 * getString(String), so a missing key gives marked text instead of an exception.
 */
package com.ibm.wbimonitor.edt;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	
	public static final String copyright = ("Licensed Material - Property of Acme <<PART NUMBER - 5724-D15, 5724-I66>> " + //
	"(C) Copyright Acme Corp. 2002,2005 - All Rights Reserved. US Government Users Restricted Rights - Use, " + //
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.").intern();

	private static final String BUNDLE_NAME = "com.ibm.wbimonitor.edt.edtMessages"; //$NON-NLS-1$

	/**
	 * Loaded once at class initialization; if the bundle cannot be found, the class itself fails
	 * to initialize.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, e.g. "!title!", so it stands
			// out in the text.
			return '!' + key + '!';
		}
	}

	public static String getString(String key, Object arg1) {
		return getString(key, new Object[] { arg1 });
	}

	public static String getString(String key, Object arg1, Object arg2) {
		return getString(key, new Object[] { arg1, arg2 });
	}

	public static String getString(String key, Object[] arg) {
		String format = getString(key);
		return (format == null) ? null : MessageFormat.format(format, arg);
	}

	public static String getFormattedString(String key, String substString) {
		String ret = MessageFormat.format(getString(key), new String[] { substString });
		// Only the first run of two spaces becomes one, e.g. pattern "Delete {0} now" with ""
		// gives "Delete  now", then "Delete now".
		return ret.replaceFirst("  ", " ");
	}

	public static String getFormattedString(String key, String[] substString) {
		String ret = MessageFormat.format(getString(key), substString);
		return ret.replaceFirst("  ", " ");
	}
}
