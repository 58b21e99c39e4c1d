/*
 * Stand-in for the vendor visual editor framework's AbstractDirectEditPart: an EMF edit part that
 * is edited in place with a cell editor and commits the edit as a command.
 */
package com.ibm.wbit.visual.editor.directedit;

import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;
import com.ibm.wbit.visual.editor.common.EMFEditPart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Shows its value in a {@link LightWeightText}. A direct edit request (a click, a typed key) opens
 * a cell editor over that figure; the edited value is committed as a command on the viewer's
 * command stack.
 */
public abstract class AbstractDirectEditPart extends EMFEditPart implements DirectEditPart {

	/**
	 * Runs the cell editor of this part.
	 */
	private class Manager extends DirectEditManager {
		String initialText;

		Manager() {
			super(AbstractDirectEditPart.this, null, new CellEditorLocator() {
				public void relocate(CellEditor cellEditor) {
					Control control = cellEditor.getControl();
					Rectangle bounds = getFigure().getBounds().getCopy();
					getFigure().translateToAbsolute(bounds);
					org.eclipse.swt.graphics.Point size = control.computeSize(SWT.DEFAULT, SWT.DEFAULT);
					control.setBounds(bounds.x, bounds.y, Math.max(bounds.width, 20),
						Math.max(bounds.height, size.y));
				}
			});
		}

		protected CellEditor createCellEditorOn(Composite composite) {
			return createCellEditor(composite);
		}

		protected void initCellEditor() {
			AbstractDirectEditPart.this.initCellEditor(getCellEditor(), initialText);
			getDirectEditText().setEditControl(getCellEditor().getControl());
		}

		protected void bringDown() {
			getDirectEditText().setEditControl(null);
			super.bringDown();
		}

		void apply() {
			setDirty(true);
			commit();
		}
	}

	private Manager manager;

	protected IFigure createFigure() {
		return new LightWeightText(this);
	}

	public LightWeightText getDirectEditText() {
		return (LightWeightText) getFigure();
	}

	/**
	 * Installs the policy that turns the edited value into a command.
	 */
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy() {
			protected Command getDirectEditCommand(DirectEditRequest request) {
				Object value = request.getCellEditor().getValue();
				return value == null ? null : getEditCommand(value);
			}

			protected void showCurrentEditValue(DirectEditRequest request) {
			}
		});
	}

	/**
	 * Starts editing on a direct edit or open request.
	 */
	public void performRequest(Request request) {
		if (RequestConstants.REQ_DIRECT_EDIT.equals(request.getType())
			|| RequestConstants.REQ_OPEN.equals(request.getType())) {
			beginEdit(null, false);
		} else {
			super.performRequest(request);
		}
	}

	/**
	 * Opens the cell editor, unless it is open or the part is not shown.
	 * 
	 * @param text the text to start with instead of the current value, or null
	 * @param typed whether the text was typed: it is then kept as a change, with the caret after it
	 */
	void beginEdit(String text, boolean typed) {
		if (!isActive() || getViewer() == null || getViewer().getControl() == null) {
			return;
		}
		getViewer().flush();
		getFigure().getUpdateManager().performValidation();
		if (!getFigure().isShowing()) {
			return;
		}
		if (manager == null) {
			manager = new Manager();
		}
		manager.initialText = text;
		manager.show();
		Control control = getDirectEditText().getEditControl();
		if (typed && control instanceof Text) {
			((Text) control).setSelection(((Text) control).getCharCount());
		}
	}

	/**
	 * Commits the value now in the open cell editor.
	 */
	protected void applyEdit() {
		if (manager != null) {
			manager.apply();
		}
	}

	public void deactivate() {
		if (manager != null && getDirectEditText().getEditControl() != null) {
			manager.bringDown();
		}
		super.deactivate();
	}

	/**
	 * @return a command that sets the feature of the object to the value, undone by the change
	 * that it records on the object's whole tree
	 */
	protected Command createSetCommand(final EObject eObject, final EStructuralFeature feature,
		final Object value) {
		return new ChangeRecorderCommand("", EcoreUtil.getRootContainer(eObject)) { //$NON-NLS-1$
			protected void executeRecording() {
				eObject.eSet(feature, value);
			}
		};
	}

	/**
	 * @return the cell editor that edits this part, on the viewer's control
	 */
	protected abstract CellEditor createCellEditor(Composite parent);

	/**
	 * Puts the current value, or the given text, into the new cell editor.
	 */
	protected abstract void initCellEditor(CellEditor cellEditor, String text);

	/**
	 * @return the command that commits the cell editor's value, or null for none
	 */
	protected abstract Command getEditCommand(Object value);
}
