/*
 * Lets the user constrain a property's values either by a minimum/maximum pair or by a list of
 * permitted values, with two radio buttons choosing which one applies. createControls builds the
 * widgets and must run before refresh or any listener, since both use the widget fields without
 * null checks. The shared selection listener handles the list buttons and the radio switches, the
 * text-change helper handles the min and max fields, and the nested CellModifier handles in-place
 * edits of a list row. Each of them changes the model only by running a command on
 * getCommandStack(). refresh copies the current PropertyType back into the widgets and chooses the
 * radio from whether a bound is set.
 */
package com.ibm.wbimonitor.edt.properties;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.editor.command.AddPropertyPermittedValueCommand;
import com.ibm.wbimonitor.edt.editor.command.DeletePropertyPermittedValueCommand;
import com.ibm.wbimonitor.edt.editor.command.UpdatePropertyMinMaxValueCommand;
import com.ibm.wbimonitor.edt.editor.command.UpdatePropertyPermittedValueCommand;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;

public class EDTPropertyPermittedValueSection extends IEDTSection {

    private static final String copyright = "Licensed Material - Property of Northwind Systems " +
            " 5724-I66 " + "(C) Copyright Northwind Systems Inc. 2005, 2007 - All Rights Reserved. " +
            "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Northwind Systems Inc.".intern();

    /**
     * Layout sizes in pixels. The two list values size the permitted-value table, the button value
     * is a lower bound on the Add and Remove widths, and the text value is the fixed width of both
     * bound fields.
     */
    protected static final int MIN_LIST_WIDTH = 140;
    protected static final int MIN_LIST_HEIGHT = 80;
    protected static final int MIN_BUTTON_WIDTH = 50;
    protected static final int MIN_TEXT_WIDTH = 100;

    protected Table listTable;
    protected TableViewer listTableViewer;
    protected Button addButton;
    protected Button editButton;
    protected Button removeButton;
    protected Text minValueText;
    protected Text maxValueText;
    protected Label minLabel;
    protected Label maxLabel;
    protected Button minMaxValueRadio;
    protected Button permittedValueRadio;

    /**
     * Handles every button registered in createControls and tells them apart by comparing e.widget
     * with the fields.
     */
    private final SelectionListener selectionListener = new SelectionListener() {
        public void widgetDefaultSelected(SelectionEvent e) {
        }

        public void widgetSelected(SelectionEvent e) {
            // Handle click event of the list and buttons
            if (e.widget == addButton) {
                PropertyType pt = getPropertyType();
                if (pt == null)
                    return;
                //Create a command to add a Permitted value
                String value = Messages.getString("PropertiesView.PermittedValue.DefaultValue"); //$NON-NLS-1$
                // The new entry starts as the localized default text so it can be edited in place
                // at once.
                AddPropertyPermittedValueCommand cmd = new AddPropertyPermittedValueCommand(pt,
                        value);
                // Execute the command using the CommandStack
                getCommandStack().execute(cmd);
                // force in place editing of last item
                EList list = pt.getPermittedValue();
                if (list == null || list.isEmpty())
                    return;
                // The new entry is taken to be the last element of the permitted list. The viewer
                // is refreshed before editElement so that a row exists for it to open an editor
                // on.
                Object obj = list.get(list.size() - 1);
                listTableViewer.refresh();
                ((CellModifier) listTableViewer.getCellModifier()).canModify = true;
                listTableViewer.editElement(obj, 0);
            }
            else if (e.widget == editButton) {
                if (getPropertyType() == null)
                    return;
                //Enable editing of the selected element
                ISelection selection = listTableViewer.getSelection();
                if (!(selection instanceof IStructuredSelection))
                    return;
                for (Object obj : (IStructuredSelection) selection) {
                    ((CellModifier) listTableViewer.getCellModifier()).canModify = true;
                    listTableViewer.editElement(obj, 0);
                }
            }
            else if (e.widget == removeButton) {
                PropertyType pt = getPropertyType();
                if (pt == null)
                    return;
                //Remove the selected Permitted Value from the list
                ISelection selection = listTableViewer.getSelection();
                if (!(selection instanceof IStructuredSelection)) {
                    return;
                }
                // Each selected element gets its own delete command. The table is SWT.SINGLE, so
                // in practice this loop runs at most once.
                for (Object obj : (IStructuredSelection) selection) {
                    //Create the command
                    DeletePropertyPermittedValueCommand cmd = new DeletePropertyPermittedValueCommand(
                            pt, obj);
                    // Execute the command using the CommandStack
                    getCommandStack().execute(cmd);
                }
                listTableViewer.refresh();
            }
            else if (e.widget == minMaxValueRadio) {
                // SWT sends a selection event to the radio being turned off as well as to the one
                // being turned on, so the event for the deselected button is ignored.
                if (minMaxValueRadio.getSelection() == false)
                    return;
                // Switching to min/max mode also replaces the permitted list with an empty list,
                // so the model keeps only one kind of constraint.
                enabledMinMaxFields();
                PropertyType pt = getPropertyType();
                //Create a command to clear the Permitted values
                UpdatePropertyPermittedValueCommand cmd = new UpdatePropertyPermittedValueCommand(
                        getPropertyType(), new ArrayList());
                // Execute the command using the CommandStack
                getCommandStack().execute(cmd);
            }
            else if (e.widget == permittedValueRadio) {
                if (permittedValueRadio.getSelection() == false)
                    return;
                enabledPermittedFields();
                // Passing null for both bounds removes the range from the model.
                // enabledPermittedFields has already blanked the two text fields.
                PropertyType pt = getPropertyType();
                //Create a command to remove the Min and Max values
                UpdatePropertyMinMaxValueCommand cmd = new UpdatePropertyMinMaxValueCommand(pt,
                        null, null);
                // Execute the command using the CommandStack
                if (cmd != null && getCommandStack() != null)
                    getCommandStack().execute(cmd);
            }
        }
    };

    /**
     * Receives changes from both bound fields, because createControls registers each of them for
     * Enter and for ordinary edits.
     */
    private final TextChangeHelper listener = new TextChangeHelper() {
        String label = "Change text";

        public void textChanged(Control control) {
            // Trimming means that leading or trailing spaces are neither stored nor counted as a
            // change.
            String min = minValueText.getText().trim();
            String max = maxValueText.getText().trim();
            if (!validateSection())
                return;
            PropertyType pt = getPropertyType();
            String minCurr = pt.getMinValue();
            String maxCurr = pt.getMaxValue();
            // A command is issued when either stored bound is null or differs from the trimmed
            // text. For example, stored "1" and "10" with fields "1" and "20" give a command with
            // ("1", "20"). When both stored bounds are null, the command is issued even if the
            // fields are empty, which stores empty strings.
            if (minCurr == null || maxCurr == null ||
                    (minCurr != null && !minCurr.equals(min)) ||
                    (maxCurr != null && !maxCurr.equals(max))) {
                //Create a command to set the Min and Max values
                UpdatePropertyMinMaxValueCommand cmd = new UpdatePropertyMinMaxValueCommand(pt,
                        min, max);
                // Execute the command using the CommandStack
                if (cmd != null && getCommandStack() != null)
                    getCommandStack().execute(cmd);
            }
        }
    };

    /**
     * Lays out one row with FormAttachments. From left to right it holds the min/max radio, the
     * Min label and text with the Max label and text below them, the permitted-value radio, the
     * table, and the Add and Remove buttons stacked to the table's right.
     */
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {

        super.createControls(parent, aTabbedPropertySheetPage);
        try {
            TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
            Composite composite = factory.createFlatFormComposite(parent);

            FormData data = null;

            // The radio is created with empty text, so the Min label beside it is the only text on
            // that row.
            minMaxValueRadio = factory.createButton(composite, "",
                    SWT.RADIO);
            data = new FormData();
            data.left = new FormAttachment(0, 0);
            data.top = new FormAttachment(0, ITabbedPropertyConstants.VSPACE);
            minMaxValueRadio.setLayoutData(data);
            minMaxValueRadio.addSelectionListener(selectionListener);

            minLabel = factory.createLabel(composite, Messages
                    .getString("PropertiesView.Property.MinValue")); //$NON-NLS-1$
            data = new FormData();
            // The label is placed right of the radio and its top is aligned with the radio's top.
            data.left = new FormAttachment(minMaxValueRadio, ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
            data.top = new FormAttachment(minMaxValueRadio, 0, SWT.TOP);
            minLabel.setLayoutData(data);

            minValueText = factory.createText(composite, "");
            data = new FormData();
            data.left = new FormAttachment(minLabel, ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
            data.top = new FormAttachment(minLabel, 0, SWT.TOP);
            data.width = MIN_TEXT_WIDTH;
            minValueText.setLayoutData(data);

            // The min field is registered with the helper both for the Enter key and for ordinary
            // text changes.
            listener.startListeningForEnter(minValueText);
            listener.startListeningTo(minValueText);

            maxLabel = factory.createLabel(composite, Messages
                    .getString("PropertiesView.Property.MaxValue"));

            data = new FormData();
            data.left = new FormAttachment(minLabel, 0, SWT.LEFT);
            // Max is placed one VSPACE below Min and left-aligned with it. The max text below is
            // left-aligned with the min text, so the two pairs form columns.
            data.top = new FormAttachment(minLabel, ITabbedPropertyConstants.VSPACE, SWT.BOTTOM);
            maxLabel.setLayoutData(data);

            maxValueText = factory.createText(composite, "");
            data = new FormData();
            data.left = new FormAttachment(minValueText, 0, SWT.LEFT);
            data.top = new FormAttachment(maxLabel, 0, SWT.TOP);
            data.width = MIN_TEXT_WIDTH;
            maxValueText.setLayoutData(data);
            listener.startListeningForEnter(maxValueText);
            listener.startListeningTo(maxValueText);

            permittedValueRadio = factory.createButton(composite,
                    Messages.getString("PropertiesView.PermittedValue.Title"),
                    SWT.RADIO);
            data = new FormData();
            // The second radio goes to the right of the max text but takes its top from the first
            // radio, so both radios sit on the top row.
            data.left = new FormAttachment(maxValueText, ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
            data.top = new FormAttachment(minMaxValueRadio, 0, SWT.TOP);
            permittedValueRadio.setLayoutData(data);
            permittedValueRadio.addSelectionListener(selectionListener);

            // Create a table to store the values
            listTable = factory.createTable(composite,
                    SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
            // The table was created with SWT.SINGLE, so Remove acts on at most one row.
            data = new FormData();
            data.top = new FormAttachment(permittedValueRadio, 0, SWT.TOP);
            data.left = new FormAttachment(permittedValueRadio, ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
            data.width = MIN_LIST_WIDTH;
            data.height = MIN_LIST_HEIGHT;
            listTable.setLayoutData(data);

            // Set up the listTableViewer for the table
            listTableViewer = new TableViewer(listTable);
            // The content provider reads the permitted list from the PropertyType that refresh
            // sets as the viewer's input.
            listTableViewer.setContentProvider(new ContentProvider());
            listTableViewer.setLabelProvider(new LabelProvider());
            // There is one column with an empty property name. The cell modifier ignores the
            // property string, and the single TextCellEditor matches the column index 0 used by
            // editElement.
            listTableViewer.setColumnProperties(new String[] { "" }); //$NON-NLS-1$
            listTableViewer.setCellModifier(new CellModifier());
            listTableViewer.setCellEditors(new CellEditor[] { new TextCellEditor(listTable) });

            // Add / Remove buttons
            addButton = factory.createButton(composite,
                    EDNLStrings.NL_PropertiesView_PermittedValue_Add,
                    SWT.PUSH);
            data = new FormData();
            data.left = new FormAttachment(listTable, ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
            data.top = new FormAttachment(listTable, 0, SWT.TOP);
            // Each button keeps its natural width but is never narrower than MIN_BUTTON_WIDTH. For
            // example, a natural width of 38 becomes 50, while 72 stays 72.
            Point buttonSize = addButton.computeSize(SWT.DEFAULT, SWT.DEFAULT);
            buttonSize.x = Math.max(buttonSize.x, MIN_BUTTON_WIDTH);
            data.width = buttonSize.x;
            addButton.setLayoutData(data);

            removeButton = factory
                    .createButton(composite, EDNLStrings.NL_PropertiesView_PermittedValue_Remove,
                            SWT.PUSH);
            data = new FormData();
            data.left = new FormAttachment(listTable, ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
            // Remove sits one VSPACE below Add, and both are aligned to the table's right edge.
            data.top = new FormAttachment(addButton, ITabbedPropertyConstants.VSPACE, SWT.BOTTOM);
            buttonSize = removeButton.computeSize(SWT.DEFAULT, SWT.DEFAULT);
            buttonSize.x = Math.max(buttonSize.x, MIN_BUTTON_WIDTH);
            data.width = buttonSize.x;
            removeButton.setLayoutData(data);

            getWidgetFactory().paintBordersFor(composite);
            addButton.addSelectionListener(selectionListener);
            removeButton.addSelectionListener(selectionListener);

        }
        catch (RuntimeException e) {
        }
    }

    /**
     * @see com.ibm.wbimonitor.edt.properties.IEDTSection#refresh()
     */
    public void refresh() {
        super.refresh();
        // Setting the widgets from the model is done between startNonUserChange and
        // finishNonUserChange on the text helper. The finally block makes sure the bracket is
        // closed even if an update throws.
        listener.startNonUserChange();
        try {
            // Min/max mode is chosen if either bound is set. For example, min "0" with max null
            // selects the min/max radio and leaves the max field empty. With both bounds null,
            // permitted mode is selected and enabledPermittedFields blanks both fields.
            boolean minMax = false;
            PropertyType pt = getPropertyType();
            // With no PropertyType selected, every widget keeps its previous content.
            if (pt != null) {
                // Setting the input first makes the following refresh read the list of the current
                // PropertyType.
                listTableViewer.setInput(pt);
                listTableViewer.refresh();
                String min = pt.getMinValue();
                String max = pt.getMaxValue();
                if (min != null) {
                    minValueText.setText(min);
                    minMax = true;
                }
                else
                    minValueText.setText("");
                if (max != null) {
                    maxValueText.setText(max);
                    minMax = true;
                }
                else
                    maxValueText.setText("");
                minMaxValueRadio.setSelection(minMax);
                permittedValueRadio.setSelection(!minMax);

                if (minMax)
                    enabledMinMaxFields();
                else
                    enabledPermittedFields();
            }
        }
        finally {
            listener.finishNonUserChange();
        }
    }

    protected boolean validateSection() {
        return true;
    }

    /**
     * Every handler in this section uses this lookup. It returns null when the section's model is
     * not a PropertyType.
     */
    protected PropertyType getPropertyType() {
        EObject eObj = getModel(PropertyType.class);
        if (eObj instanceof PropertyType)
            return (PropertyType) eObj;
        return null;

    }

    /**
     * Clears the table rows and then refreshes the viewer, which refills it from the current
     * input. It disables Add and Remove and makes both bound fields and labels active.
     */
    protected void enabledMinMaxFields() {
        listTable.clearAll();
        listTableViewer.refresh();
        addButton.setEnabled(false);
        removeButton.setEnabled(false);
        minValueText.setEditable(true);
        maxValueText.setEditable(true);
        minLabel.setEnabled(true);
        maxLabel.setEnabled(true);
    }

    /**
     * The reverse of enabledMinMaxFields. It enables Add and Remove, empties both bound fields and
     * makes them read-only.
     */
    protected void enabledPermittedFields() {
        addButton.setEnabled(true);
        removeButton.setEnabled(true);
        minValueText.setText("");
        maxValueText.setText("");
        minValueText.setEditable(false);
        maxValueText.setEditable(false);
        minLabel.setEnabled(false);
        maxLabel.setEnabled(false);
    }

    /**
     * Handles editor specific data manipulation for the TableViewer.
     * 
     */
    protected final class CellModifier implements ICellModifier {

        //True if editing is being added to the current cell
        boolean canModify = true;

        /**
         * Returns true if the Type allows editing
         * 
         * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
         */
        public boolean canModify(Object element, String property) {
            // The viewer calls this before opening an editor. The selection listener sets the flag
            // to true just before each editElement call.
            return canModify;
        }

        /**
         * Returns the current value of the item being edited
         * 
         * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
         */
        public Object getValue(Object element, String property) {
            // The element is the permitted-value string itself, so it becomes the starting text of
            // the TextCellEditor.
            return element;
        }

        /**
         * Modifies the selected value
         * 
         * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
         */
        public void modify(Object element, String property, Object value) {
            // JFace passes the table item rather than the model element to modify, so anything
            // other than a TableItem is ignored.
            if (!(element instanceof TableItem))
                return;
            // Non-string or empty input is dropped, so clearing a cell keeps the old value.
            if (!(value instanceof String) || ((String) value).length() <= 0)
                return;
            TableItem item = (TableItem) element;
            // The row's position is used as the index into the permitted list. This relies on the
            // content provider returning the list in its own order.
            int index = listTable.indexOf(item);
            TableItem itemCurrent = listTable.getItem(index);
            String currentValue = itemCurrent.getText();
            // No command is issued when the text is unchanged. For example, retyping "low" on row
            // 2 returns here, while typing "medium" issues an update for index 2.
            if (value.equals(currentValue))
                return;
            //Create a command to update the Permit Value
            UpdatePropertyPermittedValueCommand cmd = new UpdatePropertyPermittedValueCommand(
                    getPropertyType(), (String) value, index);
            // Execute the command using the CommandStack
            getCommandStack().execute(cmd);
            // The refresh redraws the rows from the model after the command has run.
            listTableViewer.refresh();
        }
    }

    /**
     * Provides required content for the tableViewer
     * 
     */
    protected final class ContentProvider implements IStructuredContentProvider {

        /**
         * Returns the PermittedValues assiciated with the PropertyType
         * 
         * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
         */
        public Object[] getElements(Object parent) {
            // Any input other than a PropertyType, or a missing or empty list, gives an empty
            // array. Otherwise the list's elements are returned in order.
            PropertyType pt = null;
            if (parent instanceof PropertyType)
                pt = (PropertyType) parent;
            if (pt == null)
                return new Object[0];
            EList list = pt.getPermittedValue();
            if (list == null || list.isEmpty())
                return new Object[0];
            return list.toArray();
        }

        public void dispose() {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }
    }

    /**
     * Provides required label text for the tableViewer
     * 
     */
    protected final class LabelProvider implements ITableLabelProvider {

        /**
         * Not used for this dialog
         * 
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
         */
        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }

        /**
         * Returns the text associated with the object to be displayed in the table.
         * 
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
         */
        public String getColumnText(Object element, int columnIndex) {
            // Only column 0 has text, and elements that are not strings show as blank.
            if (columnIndex != 0)
                return "";
            if (element instanceof String) {
                return (String) element;
            }
            return "";
        }

        public void addListener(ILabelProviderListener listener) {
        }

        public void dispose() {
        }

        /**
         * Returning true means a change to any property of an element updates its label.
         */
        public boolean isLabelProperty(Object element, String property) {
            return true;
        }

        public void removeListener(ILabelProviderListener listener) {
        }
    }

}
