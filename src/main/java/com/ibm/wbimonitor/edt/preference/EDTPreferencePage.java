/*
 * A preference page that shows the plug-in's boolean settings as check boxes in a grid and keeps
 * them in the plug-in's preference store.
 */
package com.ibm.wbimonitor.edt.preference;

import com.ibm.wbimonitor.edt.EDNLStrings;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The preference page of the event definition editor: one check box for each setting.
 */
public class EDTPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public EDTPreferencePage() {
		super(GRID);
		// The field editors load and store their values in this store, the same one
		// EDTPreferencePageUtil.init fills with false defaults, so Restore Defaults unticks every
		// box.
		setPreferenceStore(EDTPreferencePageUtil.getDefaultPreferenceStore());
	}

	protected void createFieldEditors() {
		addField(new BooleanFieldEditor(EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS,
				EDNLStrings.NL_PREF_DISPLAY_MULTIPLE_EVENTS, getFieldEditorParent()));
		addField(new BooleanFieldEditor(EDTPreferencePageUtil.PREF_ENABLE_INCREMENTAL_VALIDATION,
				EDNLStrings.NL_PREF_ENABLE_INCREMENTAL_VALIDATION, getFieldEditorParent()));
		addField(new BooleanFieldEditor(EDTPreferencePageUtil.PREF_ENABLE_DEBUG_TRACE,
				EDNLStrings.NL_PREF_ENABLE_DEBUG_TRACE, getFieldEditorParent()));
		// The last three keys are "do not ask again" flags: a ticked box keeps its dialog hidden,
		// and unticking it makes the dialog show again.
		addField(new BooleanFieldEditor(EDTPreferencePageUtil.PREF_DO_NOT_PROMPT_EDITOR_GENERATED,
				EDNLStrings.NL_PREF_DO_NOT_PROMPT_EDITOR_GENERATED, getFieldEditorParent()));
		addField(new BooleanFieldEditor(EDTPreferencePageUtil.PREF_CANNOT_OPEN_PARENT,
				EDNLStrings.NL_PREF_CANNOT_OPEN_PARENT, getFieldEditorParent()));
		addField(new BooleanFieldEditor(EDTPreferencePageUtil.PREF_FIX_FATAL_ERRORS,
				EDNLStrings.NL_PREF_FIX_FATAL_ERRORS, getFieldEditorParent()));
	}

	/**
	 * Nothing to set up here; the store is already set in the constructor.
	 */
	public void init(IWorkbench workbench) {
	}
}
