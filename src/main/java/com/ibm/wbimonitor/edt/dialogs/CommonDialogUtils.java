package com.ibm.wbimonitor.edt.dialogs;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;

import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

public class CommonDialogUtils {

	public static final String copyright = "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor 2006,2007 - All Rights Reserved."
			.intern();

	public static void showOKDialog(final String title, final String message) {

		// syncExec runs the dialog on the UI thread and blocks the caller until it closes, so this
		// can be called from any thread.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				final IWorkbenchWindow workbenchWindow = EDTPlugin.getDefault().getWorkbench()
						.getActiveWorkbenchWindow();
				MessageDialogWithToggle.openInformation(workbenchWindow.getShell(), title, message);
			}
		});
	}

	/**
	 * Open an information dialog with a "do not ask again" toggle. If the
	 * user selects this option then the dialog will never be shown again (for
	 * the particular preference that was passed in).
	 */
	public static void showInformationDialog(final String title, final String message,
			final String preferenceStoreKey) {

		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				final String toggleMessage = EDNLStrings.NL_Dialog_doNotAsk;
				final IWorkbenchWindow workbenchWindow = EDTPlugin.getDefault().getWorkbench()
						.getActiveWorkbenchWindow();
				IPreferenceStore preferenceStore = EDTPlugin.getDefault().getPreferenceStore();

				// Seeding both default and value with false makes the first call show the dialog
				// and leaves the key present from then on.
				if (!preferenceStore.contains(preferenceStoreKey)) {
					preferenceStore.setDefault(preferenceStoreKey, false);
					preferenceStore.setValue(preferenceStoreKey, false);
				}
				// Once the toggle has stored true under this key, later calls return without
				// showing anything.
				boolean doNotAskAgain = preferenceStore.getBoolean(preferenceStoreKey);
				if (!doNotAskAgain) {
					MessageDialogWithToggle dialog = MessageDialogWithToggle.openInformation(
							workbenchWindow.getShell(), title, message, toggleMessage,
							doNotAskAgain, preferenceStore, preferenceStoreKey);
					boolean value = dialog.getToggleState();
					// Stores the toggle state under the same key that is read above, so ticking
					// "do not ask" suppresses every later call with this key.
					dialog.getPrefStore().setValue(preferenceStoreKey, value);
				}
			}
		});
	}

	/**
	 * Open a yes-no-cancel dialog, with a value cached in the preference store
	 * and a "do not ask again" toggle.
	 * @param preferenceStoreKey the key to use to store the cached value
	 * @return <code>true</code> if the answer was yes, <code>false</code>
	 *         otherwise.
	 */
	public static boolean showYesNoCancelDialog(final String title, final String message,
			final String preferenceStoreKey) {

		// Run returns nothing, so the runnable keeps the answer, and syncExec guarantees it has
		// finished before it is read below.
		YesNoDialogRunnable runnable = new YesNoDialogRunnable(title, message, preferenceStoreKey);
		Display.getDefault().syncExec(runnable);

		return runnable.isAnswerYes();
	}
}
