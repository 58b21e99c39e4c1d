package com.ibm.wbimonitor.edt.properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Reports the end of a user's edit in a section's text field: Enter, or the field losing focus
 * after the user modified it. Text set by the section itself between startNonUserChange and
 * finishNonUserChange does not count as a modification.
 */
public abstract class TextChangeHelper implements Listener {

	private boolean nonUserChange;

	private boolean changed;

	/**
	 * Called once the user has finished editing the control's text.
	 */
	public abstract void textChanged(Control control);

	public void startListeningTo(Text text) {
		text.addListener(SWT.Modify, this);
		text.addListener(SWT.FocusOut, this);
	}

	public void startListeningForEnter(Text text) {
		text.addListener(SWT.KeyDown, this);
	}

	public void startNonUserChange() {
		nonUserChange = true;
	}

	public void finishNonUserChange() {
		nonUserChange = false;
	}

	public void handleEvent(Event event) {
		switch (event.type) {
		case SWT.Modify:
			if (!nonUserChange)
				changed = true;
			break;
		case SWT.KeyDown:
			if (event.character != SWT.CR)
				break;
			// Enter ends the edit like leaving the field does
		case SWT.FocusOut:
			if (changed) {
				changed = false;
				textChanged((Control) event.widget);
			}
			break;
		}
	}
}
