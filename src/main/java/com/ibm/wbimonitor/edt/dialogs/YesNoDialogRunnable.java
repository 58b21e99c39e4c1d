/*
 * Settles a yes/no question against a three-state preference (always, never or prompt) stored
 * under a caller-given key, and shows a yes-no-cancel dialog only in the prompt state.
 * CommonDialogUtils runs it through Display.syncExec, so run executes on the UI thread and has
 * finished before the caller reads isAnswerYes. The answer field is the only way the result gets
 * back to the caller.
 */
package com.ibm.wbimonitor.edt.dialogs;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbenchWindow;

public class YesNoDialogRunnable implements Runnable {

	public static final String copyright = "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor 2006,2007 - All Rights Reserved."
			.intern();

	/**
	 * Starts as false, so if the stored setting matches none of the three known values, run
	 * changes nothing and the answer stays no.
	 */
	private boolean answerYes = false;

	String preferenceStoreKey;

	String title;

	String message;

	public YesNoDialogRunnable(String title, String message, String preferenceStoreKey) {
		this.preferenceStoreKey = preferenceStoreKey;
		this.title = title;
		this.message = message;
	}

	public void run() {

		final IWorkbenchWindow workbenchWindow = EDTPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow();
		IPreferenceStore preferenceStore = EDTPlugin.getDefault().getPreferenceStore();

		// The first use of a key seeds both its default and its current value with prompt, so the
		// first call always shows the dialog.
		if (!preferenceStore.contains(preferenceStoreKey)) {
			preferenceStore
					.setDefault(preferenceStoreKey, EDTPreferencePageUtil.RADIO_PROMPT);
			preferenceStore.setValue(preferenceStoreKey, EDTPreferencePageUtil.RADIO_PROMPT);
		}

		String showDialogSetting = preferenceStore.getString(preferenceStoreKey);
		if (showDialogSetting != null && showDialogSetting.equals(EDTPreferencePageUtil.RADIO_ALWAYS)) {
			setAnswerYes(true);

		} else if (showDialogSetting != null && showDialogSetting.equals(EDTPreferencePageUtil.RADIO_NEVER)) {
			setAnswerYes(false);

		} else if (showDialogSetting == null || showDialogSetting.equals(EDTPreferencePageUtil.RADIO_PROMPT)) {
			MessageDialogWithToggle dialog;
			dialog = MessageDialogWithToggle.openYesNoCancelQuestion(workbenchWindow.getShell(),
					title, message, null, false, preferenceStore, preferenceStoreKey);
			int questionResult = dialog.getReturnCode();
			boolean neverAsk = dialog.getToggleState();
			// Any return code other than YES_ID counts as no, so both Cancel and closing the
			// window give false.
			if (questionResult == IDialogConstants.YES_ID) {
				setAnswerYes(true);
			} else {

				setAnswerYes(false);
			}
			// Toggle checked with yes stores always; checked with no or cancel stores never;
			// unchecked stores prompt, so the next call asks again.
			if (neverAsk && isAnswerYes()) {
				dialog.getPrefStore().setValue(preferenceStoreKey,
						EDTPreferencePageUtil.RADIO_ALWAYS);
			} else if (neverAsk && !isAnswerYes()) {
				dialog.getPrefStore().setValue(preferenceStoreKey,
						EDTPreferencePageUtil.RADIO_NEVER);
			} else {
				dialog.getPrefStore().setValue(preferenceStoreKey,
						EDTPreferencePageUtil.RADIO_PROMPT);
			}

		}

	}

	public boolean isAnswerYes() {
		return answerYes;
	}

	public void setAnswerYes(boolean answerYes) {
		this.answerYes = answerYes;

	}

}
