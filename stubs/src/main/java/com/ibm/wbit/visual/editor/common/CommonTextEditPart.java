/*
 * Stand-in for the vendor visual editor framework's CommonTextEditPart: a text field that edits
 * one feature of an EObject in place.
 */
package com.ibm.wbit.visual.editor.common;

import com.ibm.wbit.visual.editor.directedit.AbstractDirectEditPart;
import com.ibm.wbit.visual.editor.directedit.LightWeightText.TextValidator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Shows the text of a {@link CommonTextWrapper} and follows changes of its feature. The text is
 * edited in a text cell editor; the edited text, if the wrapper's validator accepts it, is set on
 * the feature by a command on the viewer's command stack.
 */
public class CommonTextEditPart extends AbstractDirectEditPart {

	protected CommonTextWrapper getWrapper() {
		return (CommonTextWrapper) getModel();
	}

	/**
	 * @return the object whose feature the text edits
	 */
	public EObject getEObject() {
		return getWrapper().getEObject();
	}

	/**
	 * A change of the wrapper's feature is shown: from then on the text is the feature's value.
	 */
	protected boolean featureChangeAffectsVisuals(Notification notification) {
		if (notification.getFeature() != getWrapper().getFeature()) {
			return false;
		}
		getWrapper().setText(null);
		return true;
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		getDirectEditText().setText(getWrapper().getText());
	}

	protected CellEditor createCellEditor(Composite parent) {
		TextCellEditor cellEditor = new TextCellEditor(parent);
		final TextValidator validator = getWrapper().getValidator();
		if (validator != null) {
			cellEditor.setValidator(new ICellEditorValidator() {
				public String isValid(Object value) {
					return validator.isValid((String) value);
				}
			});
		}
		return cellEditor;
	}

	protected void initCellEditor(CellEditor cellEditor, String text) {
		cellEditor.setValue(text != null ? text : getWrapper().getText());
	}

	/**
	 * @return a command setting the feature to the text, or null if the text is unchanged
	 */
	protected Command getEditCommand(Object value) {
		String text = (String) value;
		if (text.equals(getWrapper().getText())) {
			return null;
		}
		Object featureValue = text;
		if (getWrapper().getFeature() instanceof EAttribute) {
			EAttribute attribute = (EAttribute) getWrapper().getFeature();
			featureValue = EcoreUtil.createFromString(attribute.getEAttributeType(), text);
		}
		return createSetCommand(getEObject(), getWrapper().getFeature(), featureValue);
	}
}
