/*
 * Static lookup of validation texts in one resource bundle, keyed by a rule code plus a suffix:
 * "X" gives "X.message", "X.quickfix.label" and "X.quickfix.desc". A missing key yields the key
 * wrapped in exclamation marks instead of an exception, so a gap shows up as visible text.
 */
package com.ibm.wbimonitor.edt.validation;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ValidationMessages {

	private static final String BUNDLE_NAME = "com.ibm.wbimonitor.edt.validation.validationMessages";//$NON-NLS-1$

	/**
	 * Loaded once at class initialisation; if the bundle cannot be found, getBundle throws and the
	 * class fails to initialise.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private static final String POSTFIX_MESSAGE = ".message";
	private static final String POSTFIX_QUICKFIX_LABEL = ".quickfix.label";
	private static final String POSTFIX_QUICKFIX_DESC = ".quickfix.desc";

	
	private ValidationMessages() {
	}

	/*
	 *  Main method to get the validation messages
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// Missing key: return it enclosed in '!'
			return '!' + key + '!';
		}	
	}
	
	public static String getString(String key, Object arg) {
		return getString(key, new Object[] {arg});
	}
	
	public static String getString(String key, Object arg1, Object arg2) {
		return getString(key, new Object[] {arg1, arg2});
	}
	
	public static String getString(String key, Object[] args) {
		String message = getString(key);
		if(message == null)
			return null;
		return MessageFormat.format(message, args);
	}
	
	public static String getFormattedString(String key, String arg1) {
		// Only the first double space is collapsed, as when an empty parameter leaves "a {0} b" as
		// "a  b", which becomes "a b".
		return MessageFormat.format(getString(key), new String[] { arg1 }).replaceFirst("  ", " ");
	}

	public static String getFormattedString(String key, String[] args) {
		return MessageFormat.format(getString(key), args).replaceFirst("  ", " ");
	}

	public static String getValidationMessage(String code, String param) {
		// Fills the message's {0} with the object name from IEDTValidationRule.getErrorMessage.
		return getFormattedString(code + POSTFIX_MESSAGE, param);
	}
	
	public static String getQuickFixLabel(String code) {
		return getString(code + POSTFIX_QUICKFIX_LABEL);
	}

	public static String getQuickFixDesc(String code) {
		return getString(code + POSTFIX_QUICKFIX_DESC);
	}

}
