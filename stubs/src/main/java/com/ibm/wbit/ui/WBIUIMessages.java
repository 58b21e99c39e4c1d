/*
 * Stand-in for the vendor IDE's UI messages.
 */
package com.ibm.wbit.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message lookup; missing keys come back wrapped in '!' markers.
 */
public class WBIUIMessages {

	private static final String BUNDLE_NAME = "com.ibm.wbit.ui.wbiuiMessages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private WBIUIMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
