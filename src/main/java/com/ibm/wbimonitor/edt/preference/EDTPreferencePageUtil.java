package com.ibm.wbimonitor.edt.preference;

import com.ibm.wbimonitor.edt.EDTPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Keys, values and defaults of the plug-in's preferences. All of them live in the plug-in's own
 * preference store, the one that EDTPlugin.getDefault().getPreferenceStore() returns.
 */
public class EDTPreferencePageUtil {

	public static final String PREF_DISPLAY_MULTIPLE_EVENTS = "PREF_DISPLAY_MULTIPLE_EVENTS"; //$NON-NLS-1$

	public static final String PREF_ENABLE_INCREMENTAL_VALIDATION = "PREF_ENABLE_INCREMENTAL_VALIDATION"; //$NON-NLS-1$

	public static final String PREF_ENABLE_DEBUG_TRACE = "PREF_ENABLE_DEBUG_TRACE"; //$NON-NLS-1$

	public static final String PREF_MANAGE_WBI_MONITORINGEVENT = "PREF_MANAGE_WBI_MONITORINGEVENT"; //$NON-NLS-1$

	// "Do not ask again" keys of the dialogs: true means the dialog is no longer shown.
	public static final String PREF_FIX_FATAL_ERRORS = "PREF_FIX_FATAL_ERRORS"; //$NON-NLS-1$

	public static final String PREF_DO_NOT_PROMPT_EDITOR_GENERATED = "PREF_DO_NOT_PROMPT_EDITOR_GENERATED"; //$NON-NLS-1$

	public static final String PREF_CANNOT_OPEN_PARENT = "PREF_CANNOT_OPEN_PARENT"; //$NON-NLS-1$

	// Standing answers of the yes/no dialogs.
	public static final String RADIO_PROMPT = "prompt"; //$NON-NLS-1$

	public static final String RADIO_ALWAYS = "always"; //$NON-NLS-1$

	public static final String RADIO_NEVER = "never"; //$NON-NLS-1$

	/**
	 * Sets the default values of the preferences.
	 */
	public static void init() {
		IPreferenceStore store = getDefaultPreferenceStore();
		store.setDefault(PREF_DISPLAY_MULTIPLE_EVENTS, false);
		store.setDefault(PREF_ENABLE_INCREMENTAL_VALIDATION, false);
		store.setDefault(PREF_ENABLE_DEBUG_TRACE, false);
		store.setDefault(PREF_MANAGE_WBI_MONITORINGEVENT, false);
		store.setDefault(PREF_FIX_FATAL_ERRORS, false);
		store.setDefault(PREF_DO_NOT_PROMPT_EDITOR_GENERATED, false);
		store.setDefault(PREF_CANNOT_OPEN_PARENT, false);
	}

	/**
	 * Returns the plug-in's preference store.
	 */
	public static IPreferenceStore getDefaultPreferenceStore() {
		return EDTPlugin.getDefault().getPreferenceStore();
	}
}
