/*
 * Checks that the plugin's preference store already has a false default for the multiple-events
 * display setting. It then builds the preference page in a throwaway shell, ticks the page's first
 * check box, and confirms that performOk writes true to the store. The finally block restores the
 * default and disposes the shell, so later tests see the original setting.
 */
package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePage;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class PreferencesTest {

	@Test
	public void activatorSetsDefaultsAndThePageStoresASetting() {
		IPreferenceStore store = EDTPlugin.getDefault().getPreferenceStore();
		assertTrue(store.contains(EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS));
		assertFalse(store.getBoolean(EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS));

		Shell shell = new Shell();
		try {
			EDTPreferencePage page = new EDTPreferencePage();
			page.createControl(shell);
			Button first = firstCheckBox((Composite) page.getControl());
			first.setSelection(true);
			// Setting the selection in code fires no event, so the listener is notified by hand to
			// let the page record the change before performOk.
			first.notifyListeners(SWT.Selection, null);
			assertTrue(page.performOk());
			assertTrue(store.getBoolean(EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS));
		}
		finally {
			store.setToDefault(EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS);
			shell.dispose();
		}
	}

	/**
	 * Depth-first search that returns the first check-style button in child order, or null; the
	 * test treats that button as the multiple-events setting.
	 */
	private static Button firstCheckBox(Composite parent) {
		for (Control child : parent.getChildren()) {
			if (child instanceof Button && (child.getStyle() & SWT.CHECK) != 0) {
				return (Button) child;
			}
			Button found = child instanceof Composite ? firstCheckBox((Composite) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
