/*
 * Stand-in for the vendor visual editor framework's LightWeightText: the text figure of a direct
 * edit part, with clipboard access while it is being edited.
 */
package com.ibm.wbit.visual.editor.directedit;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Shows the text of an {@link AbstractDirectEditPart}. While the part is edited, the SWT control
 * of the edit lies over this figure and copy, paste and the selection act on it.
 */
public class LightWeightText extends Label {

	/**
	 * Checks an edited text before it is committed.
	 */
	public interface TextValidator {

		/**
		 * @return an error message, or null if the text is valid
		 */
		public String isValid(String text);
	}

	private AbstractDirectEditPart part;
	private Control editControl;

	LightWeightText(AbstractDirectEditPart part) {
		this.part = part;
		setLabelAlignment(LEFT);
		setBorder(new MarginBorder(2, 4, 2, 4));
	}

	void setEditControl(Control editControl) {
		this.editControl = editControl;
	}

	Control getEditControl() {
		return editControl;
	}

	private Text getEditText() {
		return editControl instanceof Text && !editControl.isDisposed() ? (Text) editControl : null;
	}

	/**
	 * Copies the text selected in the edit to the clipboard.
	 */
	public void copy() {
		if (getEditText() != null) {
			getEditText().copy();
		}
	}

	/**
	 * Pastes the clipboard's text into the edit, starting one if none is open.
	 */
	public void paste() {
		if (getEditText() == null) {
			part.beginEdit(null, false);
		}
		if (getEditText() != null) {
			getEditText().paste();
		}
	}

	/**
	 * @return the number of characters selected in the edit; 0 when not editing
	 */
	public int getSelectionCount() {
		return getEditText() != null ? getEditText().getSelectionCount() : 0;
	}

	/**
	 * Starts editing with the proposed text, selected so that typing replaces it.
	 */
	public void setHintText(String hintText) {
		part.beginEdit(hintText, false);
	}
}
