/*
 * Edits a data element's single default value through one text field. For hexBinary elements, as
 * judged by ModelUtils.isHexBinary, the value is kept as the default hex value; otherwise it is
 * kept as the plain default value. refresh loads the stored value into the field between
 * startNonUserChange and finishNonUserChange, so that loading it is not treated as a user edit.
 * The TextChangeHelper is registered on the field in createControls. Its textChanged validates the
 * text, then runs one chained command that writes the new value and removes the other kind.
 * validateSection also runs on every keystroke through a modify listener.
 */
package com.ibm.wbimonitor.edt.properties;

import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.editor.command.AddDataDefaultHexValueCommand;
import com.ibm.wbimonitor.edt.editor.command.AddDataDefaultValueCommand;
import com.ibm.wbimonitor.edt.editor.command.DeleteDataAllDefaultValuesCommand;
import com.ibm.wbimonitor.edt.editor.command.DeleteDataDefaultHexValueCommand;
import com.ibm.wbimonitor.edt.editor.command.UpdateDataDefaultValueCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;

public class EDTDataDefaultValueSection extends IEDTSection {

	private static final String copyright = "Licensed Material - Property of Example Vendor "
			+ " 5724-I66 (C) Copyright Example Vendor Corporation 2005, 2007 - All Rights Reserved."
			+ " Note to U.S. Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	protected static final int MIN_LIST_WIDTH = 140;

	protected static final int MIN_LIST_HEIGHT = 80;

	protected static final int MIN_BUTTON_WIDTH = 50;

	protected Text defaultValueText;

	private Button defaultHexValueCheckButton;

	private SelectionListener selectionListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		public void widgetSelected(SelectionEvent e) {

		}
	};

	/**
	 * Reads the text field directly, and aborts without writing when validateSection rejects the
	 * text.
	 */
	private TextChangeHelper listener = new TextChangeHelper() {
		public void textChanged(Control c) {
			String newDefaultValue = defaultValueText.getText().trim();
			if (!validateSection())
				return;

			ExtendedDataElementType dataElement = getExtendedDataElementType();

			// For hexBinary elements, chains an update, an add of the hex value and a delete of
			// all default values. chain builds one compound command, so a single execute call runs
			// all three. Unlike the other branch, this branch does not compare the text with the
			// stored value first.
			if (ModelUtils.isHexBinary(dataElement)) {
				Command modifyDefaultValue = new UpdateDataDefaultValueCommand(
						dataElement);

				// Create command to add the default hex value
				AddDataDefaultHexValueCommand setDefaultValueCmd = new AddDataDefaultHexValueCommand(
						dataElement, newDefaultValue);

				// Create command to delete all the default values
				DeleteDataAllDefaultValuesCommand deleteAllDefaultValuesCmd = new DeleteDataAllDefaultValuesCommand(
						dataElement);

				// Chain the commands
				Command composedCommand = modifyDefaultValue.chain(
						setDefaultValueCmd).chain(deleteAllDefaultValuesCmd);
				getCommandStack().execute(composedCommand);
			} else {
				String currentDefaultValue = ModelUtils
						.getDefaultValue(dataElement);

				// Skips the command when the trimmed text equals the stored value; for example, a
				// stored "5" and a field holding "5 " produce no command.
				if (newDefaultValue == null
						|| newDefaultValue.equals(currentDefaultValue))
					return;

				Command modifyDefaultValue = new UpdateDataDefaultValueCommand(
						dataElement);

				// Create command to add the default value
				AddDataDefaultValueCommand setDefaultValueCmd = new AddDataDefaultValueCommand(
						dataElement, newDefaultValue);

				// Create command to delete the default hex value
				DeleteDataDefaultHexValueCommand deleteDefaultHexValueCmd = new DeleteDataDefaultHexValueCommand(
						dataElement);

				// Chain the commands
				Command composedCommand = modifyDefaultValue.chain(
						setDefaultValueCmd).chain(deleteDefaultHexValueCmd);
				getCommandStack().execute(composedCommand);
			}
		}
	};

	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		try {
			TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
			Composite composite = factory.createFlatFormComposite(parent);

			Label defaultValuesLabel = factory
					.createLabel(composite, Messages
							.getString("PropertiesView.Data.DefaultValue")//$NON-NLS-1$
					);
			FormData data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.top = new FormAttachment(0, 0);
			defaultValuesLabel.setLayoutData(data);

			defaultValueText = factory.createText(composite, "");
			FormData dataLayoutData = new FormData();
			dataLayoutData.left = new FormAttachment(defaultValuesLabel,
					ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
			dataLayoutData.top = new FormAttachment(defaultValuesLabel, 0,
					SWT.TOP);
			// The right edge sits at TEXTBOX_RIGHT_MARGIN percent of the composite's width.
			dataLayoutData.right = new FormAttachment(
					EDTGraphicsConstants.TEXTBOX_RIGHT_MARGIN, 0);
			defaultValueText.setLayoutData(dataLayoutData);
			// Validates on each keystroke so an error shows at once, without writing anything to
			// the model.
			defaultValueText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					validateSection();
				}
			});

			defaultValueText.addFocusListener(new FocusAdapter() {
				public void focusGained(final FocusEvent e) {
					// asyncExec defers selectAll until the current focus event has been handled.
					// The disposed check covers a field that is disposed before the runnable runs.
					defaultValueText.getShell().getDisplay().asyncExec(
							new Runnable() {
								public void run() {
									if (defaultValueText != null
											&& !defaultValueText.isDisposed()) {
										defaultValueText.selectAll();
									}
								}
							});
				}
			});

			// Both registrations feed the same textChanged, which reads defaultValueText rather
			// than the control it is given.
			listener.startListeningForEnter(defaultValueText);
			listener.startListeningTo(defaultValueText);
		} catch (RuntimeException exc) {
			exc.printStackTrace();
		}
	}

	public void refresh() {
		super.refresh();

		// Mark the following setText calls as non-user changes
		listener.startNonUserChange();

		try {

			ExtendedDataElementType dataElement = getExtendedDataElementType();
			// This early return still passes through the finally block, so the non-user-change
			// marker is always closed.
			if (dataElement == null)
				return;

			String defaultValue = null;
			if (ModelUtils.isHexBinary(dataElement)) {
				// for hexBinary data items the default hex value is read
				// instead of the default value
				byte[] hexValueBytes = dataElement.getDefaultHexValue();
				if (hexValueBytes != null && hexValueBytes.length > 0) {
					// The bytes are decoded with the platform default charset; a null or empty
					// array shows as an empty field.
					defaultValue = new String(hexValueBytes);
				}
				defaultValueText.setText(defaultValue != null ? defaultValue : "");
			} else {
				defaultValue = ModelUtils.getDefaultValue(dataElement);
				if (defaultValue != null) {
					defaultValueText.setText(defaultValue);
				} else {
					defaultValueText.setText("");
				}
			}
		} finally {
			listener.finishNonUserChange();
		}
	}

	/**
	 * Clears any earlier error, then rejects the trimmed text "wrong" by showing it as the error
	 * message. A null or disposed field skips the check and passes.
	 */
	protected boolean validateSection() {
		if (this.defaultValueText == null || this.defaultValueText.isDisposed()) {
			return true; // skip the check if the text field is not available
		}
		// Clear prior error
		this.setErrorMessage(null);

		String hex = this.defaultValueText.getText().trim();
		if (hex.equals("wrong")) {
			this.setErrorMessage(hex);
			return false;
		}
		return true;
	}

	/**
	 * Returns null when the section's model is not an ExtendedDataElementType.
	 */
	protected ExtendedDataElementType getExtendedDataElementType() {
		Object input = getModel(EObject.class);
		if (input instanceof ExtendedDataElementType)
			return (ExtendedDataElementType) input;
		return null;
	}
}
