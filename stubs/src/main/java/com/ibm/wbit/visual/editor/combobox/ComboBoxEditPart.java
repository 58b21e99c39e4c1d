/*
 * Stand-in for the vendor visual editor framework's ComboBoxEditPart: edits a feature by choosing
 * its value from a combo box in place.
 */
package com.ibm.wbit.visual.editor.combobox;

import com.ibm.wbit.visual.editor.directedit.AbstractDirectEditPart;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Shows the label of the feature's value. Editing opens a combo box of the factory's items; the
 * chosen item is set on the feature by a command on the viewer's command stack.
 */
public class ComboBoxEditPart extends AbstractDirectEditPart {

	/** The items of the open combo box. */
	private List items = Collections.EMPTY_LIST;

	protected ComboBoxWrapper getWrapper() {
		return (ComboBoxWrapper) getModel();
	}

	public EObject getEObject() {
		return getWrapper().getEObject();
	}

	private String getLabel(Object item) {
		String label = getWrapper().getLabelProvider() != null ? getWrapper().getLabelProvider().getText(item)
			: item != null ? item.toString() : null;
		return label != null ? label : ""; //$NON-NLS-1$
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		getDirectEditText().setText(getLabel(getEObject().eGet(getWrapper().getFeature())));
	}

	protected boolean featureChangeAffectsVisuals(Notification notification) {
		return notification.getFeature() == getWrapper().getFeature();
	}

	protected CellEditor createCellEditor(Composite parent) {
		items = getWrapper().getFactory() != null ? getWrapper().getFactory().createItems() : Collections.EMPTY_LIST;
		String[] labels = new String[items.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = getLabel(items.get(i));
		}
		return new ComboBoxCellEditor(parent, labels, SWT.READ_ONLY);
	}

	/**
	 * Selects the current value, and commits as soon as another item is chosen.
	 */
	protected void initCellEditor(CellEditor cellEditor, String text) {
		cellEditor.setValue(Integer.valueOf(items.indexOf(getEObject().eGet(getWrapper().getFeature()))));
		((CCombo) cellEditor.getControl()).addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				applyEdit();
			}
		});
	}

	protected Command getEditCommand(Object value) {
		int index = ((Integer) value).intValue();
		if (index < 0 || index >= items.size() || items.get(index) == getEObject().eGet(getWrapper().getFeature())) {
			return null;
		}
		return createSetCommand(getEObject(), getWrapper().getFeature(), items.get(index));
	}
}
