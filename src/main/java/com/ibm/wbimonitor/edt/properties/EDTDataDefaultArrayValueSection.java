/*
 * Shows the default values of an extended data element as a one-column editable table with Add and
 * Remove buttons, and turns each user action into a command run on the section's command stack.
 * refresh binds the viewer to the element from getExtendedDataElementType. ContentProvider then
 * pulls that element's default value list, and CellModifier writes an edited cell back by its row
 * index. The Add handler appends a placeholder entry and opens the cell editor on it, and Remove
 * deletes the selected entry. createControls must run before refresh, because refresh uses the
 * viewer that createControls builds.
 */
package com.ibm.wbimonitor.edt.properties;

import java.util.Iterator;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.editor.command.AddDataDefaultValueCommand;
import com.ibm.wbimonitor.edt.editor.command.DeleteDataDefaultValueCommand;
import com.ibm.wbimonitor.edt.editor.command.UpdateDataDefaultValueCommand;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;

/**
 * This section displays the list of default values of a data element.
 */
public class EDTDataDefaultArrayValueSection extends IEDTSection {

	private static final String copyright = "Licensed Material - Property of Example Vendor "
			+ " 5724-I66 (C) Copyright Example Vendor Corporation 2005, 2007 - All Rights Reserved."
			+ " Note to U.S. Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	protected static final int MIN_LIST_WIDTH = 140;

	protected static final int MIN_LIST_HEIGHT = 80;

	/**
	 * Lower bound for button widths; createControls widens any narrower preferred width to this
	 * value.
	 */
	protected static final int MIN_BUTTON_WIDTH = 50;

	protected Composite composite;

	protected Text defaultValueText;

	private Button defaultHexValueCheckButton;

	protected Table listTable;

	protected TableViewer listTableViewer;

	protected Button addButton;

	protected Button editButton;

	protected Button removeButton;

	/**
	 * Shared by the buttons and dispatched on e.widget. Each branch reads the data element again
	 * and does nothing when it is null.
	 */
	private SelectionListener selectionListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		public void widgetSelected(SelectionEvent e) {
			if (e.widget == addButton) {
				ExtendedDataElementType dataElement = getExtendedDataElementType();
				if (dataElement == null)
					return;
				// The new entry starts with a localized placeholder text, which the user then
				// overwrites in the cell editor that opens below.
				String defaultValueForNewEntry = Messages
						.getString("PropertiesView.Data.DefaultValues.DefaultValue");
				AddDataDefaultValueCommand addDataDefaultValueCmd = new AddDataDefaultValueCommand(
						dataElement, defaultValueForNewEntry);
				getCommandStack().execute(addDataDefaultValueCmd);

				EList valueList = dataElement.getDefaultValue();
				if (valueList == null || valueList.isEmpty())
					return;

				// Start editing the newly added entry
				Object newObject = valueList.get(valueList.size() - 1);
				// The refresh must come before editElement, because the viewer can only open an
				// editor on an element it already shows as a row.
				listTableViewer.refresh();
				((CellModifier) listTableViewer.getCellModifier()).canModify = true;
				// Column 0 is the only column, so this opens the text editor on the new row.
				listTableViewer.editElement(newObject, 0);
				return;
			}
			if (e.widget == editButton) {
				ExtendedDataElementType dataElement = getExtendedDataElementType();
				if (dataElement == null)
					return;
				ISelection sel = listTableViewer.getSelection();
				if (sel instanceof IStructuredSelection) {
					Iterator selectedItems = ((IStructuredSelection) sel)
							.iterator();
					while (selectedItems.hasNext()) {
						// Opens the text cell editor in column 0 for each selected element.
						listTableViewer.editElement(
								selectedItems.next(), 0);
					}
				}
				return;
			}
			if (e.widget == removeButton) {
				ExtendedDataElementType dataElement = getExtendedDataElementType();
				if (dataElement == null)
					return;
				// The table is created with SWT.SINGLE, so the selection holds at most one
				// element.
				ISelection sel = listTableViewer.getSelection();
				if (sel instanceof IStructuredSelection) {
					Iterator selectedItems = ((IStructuredSelection) sel)
							.iterator();
					while (selectedItems.hasNext()) {
						// Each selected element is deleted by its own command. The table is
						// refreshed once, after the loop.
						DeleteDataDefaultValueCommand command = new DeleteDataDefaultValueCommand(
								dataElement, selectedItems.next());
						getCommandStack().execute(command);
					}
					listTableViewer.refresh();
				}
			}
			return;
		}
	};

	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		try {
			TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
			composite = factory.createFlatFormComposite(parent);

			Label defaultValuesLabel = factory.createLabel(composite, Messages
					.getString("PropertiesView.Data.DefaultValues"));
			FormData data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.top = new FormAttachment(0, 0);
			defaultValuesLabel.setLayoutData(data);

			// FULL_SELECTION highlights the whole row, and SINGLE limits the selection to one row.
			listTable = factory.createTable(composite, SWT.SINGLE | SWT.FULL_SELECTION
					| SWT.V_SCROLL | SWT.H_SCROLL);
			FormData listLayoutData = new FormData();
			listLayoutData.top = new FormAttachment(defaultValuesLabel, 0,
					SWT.TOP);
			listLayoutData.left = new FormAttachment(defaultValuesLabel,
					ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
			listLayoutData.width = MIN_LIST_WIDTH;
			listLayoutData.height = MIN_LIST_HEIGHT;
			listTable.setLayoutData(listLayoutData);

			listTableViewer = new TableViewer(listTable);
			listTableViewer.setContentProvider(new ContentProvider());
			listTableViewer.setLabelProvider(new ListLabelProvider());

			// CellEditor
			listTableViewer.setColumnProperties(new String[] { "" });
			listTableViewer.setCellModifier(new CellModifier());
			listTableViewer.setCellEditors(new CellEditor[] { new TextCellEditor(
					listTable) });

			addButton = factory.createButton(
					composite,
					EDNLStrings.NL_PropertiesView_Data_DefaultValues_Add,
					SWT.PUSH);
			FormData addButtonData = new FormData();
			addButtonData.left = new FormAttachment(listTable,
					ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
			addButtonData.top = new FormAttachment(listTable, 0, SWT.TOP);
			// The preferred size is raised to MIN_BUTTON_WIDTH. For example, a preferred width of
			// 38 becomes 50, while 72 stays 72.
			Point addButtonSize = addButton.computeSize(SWT.DEFAULT,
					SWT.DEFAULT);
			addButtonSize.x = Math.max(addButtonSize.x, MIN_BUTTON_WIDTH);
			addButtonData.width = addButtonSize.x;
			addButton.setLayoutData(addButtonData);

			removeButton = factory.createButton(
					composite,
					EDNLStrings.NL_PropertiesView_Data_DefaultValues_Remove,
					SWT.PUSH);
			FormData removeButtonData = new FormData();
			removeButtonData.left = new FormAttachment(listTable,
					ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
			// Places the Remove button below the Add button, separated by VSPACE.
			removeButtonData.top = new FormAttachment(addButton,
					ITabbedPropertyConstants.VSPACE, SWT.BOTTOM);
			Point removeButtonSize = removeButton.computeSize(SWT.DEFAULT,
					SWT.DEFAULT);
			removeButtonSize.x = Math.max(removeButtonSize.x,
					MIN_BUTTON_WIDTH);
			removeButtonData.width = removeButtonSize.x;
			removeButton.setLayoutData(removeButtonData);

			getWidgetFactory().paintBordersFor(composite);
			addButton.addSelectionListener(selectionListener);
			removeButton.addSelectionListener(selectionListener);
		} catch (RuntimeException exc) {
			exc.printStackTrace();
		}
	}

	public void refresh() {
		super.refresh();
		try {
			ExtendedDataElementType dataElement = getExtendedDataElementType();
			// A null element is passed on as input; ContentProvider then yields an empty array, so
			// the table is cleared.
			listTableViewer.setInput(dataElement);
			listTableViewer.refresh();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Clears any earlier error, then rejects the trimmed text "wrong" by showing it as the error
	 * message. Any other text, including empty text, passes.
	 */
	protected boolean validateSection() {
		if (this.defaultValueText == null || this.defaultValueText.isDisposed()) {
			return true; // skip the check if the text field is not available
		}
		// Clear prior error
		this.setErrorMessage(null);

		String value = this.defaultValueText.getText().trim();
		if (value.equals("wrong")) {
			this.setErrorMessage(value);
			return false;
		}
		return true;
	}

	protected final class ContentProvider implements IStructuredContentProvider {
		/**
		 * Returns an empty array when the input is not an ExtendedDataElementType or when its list
		 * is null or empty.
		 */
		public Object[] getElements(Object inputElement) {
			ExtendedDataElementType dataElement = null;
			if (inputElement instanceof ExtendedDataElementType) {
				dataElement = (ExtendedDataElementType) inputElement;
			}

			if (dataElement == null)
				return new Object[0];
			EList valueList = dataElement.getDefaultValue();
			if (valueList == null || valueList.isEmpty())
				return new Object[0];

			// toArray keeps the list order, so table row i shows list entry i. CellModifier.modify
			// relies on this when it uses the row index as the list index.
			return valueList.toArray();
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	protected final class CellModifier implements ICellModifier {
		/**
		 * Returns the shared canModify flag, which starts true and is set true again by the Add
		 * handler.
		 */
		public boolean canModify(Object element, String property) {
			return canModify;
		}

		public Object getValue(Object element, String property) {
			// The element itself is handed to the TextCellEditor as its initial value.
			return element;
		}

		public void modify(Object element, String property, Object value) {
			// The viewer passes the row's TableItem as the element. Empty text is ignored, so
			// clearing a cell keeps its old value.
			if (element instanceof TableItem && value instanceof String) {
				if (((String) value).length() <= 0)
					return;
				TableItem tableItem = (TableItem) element;
				int dataItemIndex = listTable.indexOf(tableItem);
				// Text that matches the row's current label returns before any command runs, for
				// example when the editor is opened and closed without typing.
				if (value.equals(listTable.getItem(dataItemIndex).getText()))
					return;
				// The row position is used as the list index. For example, an edit on the third
				// row updates index 2.
				UpdateDataDefaultValueCommand command = new UpdateDataDefaultValueCommand(
						getExtendedDataElementType(), (String) value, dataItemIndex);
				getCommandStack().execute(command);
				listTableViewer.refresh();
			}
		}

		boolean canModify = true;
	}

	/**
	 * Returns null when the section's model is not an ExtendedDataElementType; every caller checks
	 * for that.
	 */
	protected ExtendedDataElementType getExtendedDataElementType() {
		Object input = getModel(EObject.class);
		if (input instanceof ExtendedDataElementType)
			return (ExtendedDataElementType) input;
		return null;
	}
}
