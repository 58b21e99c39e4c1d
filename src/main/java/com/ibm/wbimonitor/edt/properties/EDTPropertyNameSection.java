/*
 * Shows and edits the name of the selected PropertyType in a tabbed property sheet. createControls
 * builds a "Name:" label and a text field, and wires the field to the change helper. refresh
 * copies the model name into the field. When the helper reports a change, textChanged validates
 * the trimmed text and runs an UpdatePropertyNameCommand on the command stack. validateSection
 * runs both on every keystroke and before a command is built, so an invalid name shows an error
 * and never reaches the model.
 */
package com.ibm.wbimonitor.edt.properties;

import com.ibm.wbimonitor.edt.editor.command.UpdatePropertyNameCommand;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;

public class EDTPropertyNameSection extends IEDTSection {
    private final static String copyright = "Licensed Material - Property of Sample Vendor "
        + " 5724-I66 (C) Copyright Sample Vendor 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."
            .intern();

    protected Text   nameText;

    /**
     * Callback for the change helper. A name is committed only when it passes validation and
     * differs from the current model name, so re-confirming the same text adds no command to the
     * stack.
     */
    private TextChangeHelper listener = new TextChangeHelper() {
        String label = "Change text";

        public void textChanged(Control control) {
            // The text is trimmed before it is compared, so "  price " and "price" count as the
            // same name.
            String newName = nameText.getText().trim();
            if (!validateSection()) {
                return;
            }
            PropertyType property = getPropertyType();
            String oldName = property.getName();
            if (newName != null && !newName.equals(oldName)) {
                UpdatePropertyNameCommand cmd = new UpdatePropertyNameCommand(property, newName);
                // With no command stack, the edit is dropped silently and the model keeps its old
                // name.
                if (cmd != null && getCommandStack() != null) {
                    getCommandStack().execute(cmd);
                }
            }
        }
    };

    /**
     * Everything is placed on one flat form composite: the caption at the top-left, and the text
     * field to its right.
     */
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {

        super.createControls(parent, tabbedPropertySheetPage);
        try {
            TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
            Composite composite = factory.createFlatFormComposite(parent);
            FormData data;

            Label nameLabel = null;

            nameLabel = factory.createLabel(composite, "Name:");
            data = new FormData();
            data.left = new FormAttachment(0, 0);
            data.top = new FormAttachment(0, 0);
            nameLabel.setLayoutData(data);

            // name control
            nameText = factory.createText(composite, ""); //$NON-NLS-1$

            data = new FormData();
            // The field starts HSPACE to the right of the caption and ends at 50% of the composite
            // width. It is centred vertically on the caption.
            data.left = new FormAttachment(nameLabel, ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
            data.right = new FormAttachment(50, 0);
            data.top = new FormAttachment(nameLabel, 0, SWT.CENTER);
            nameText.setLayoutData(data);
            // Validating on every modification updates the error message as the user types. This
            // listener never commits anything.
            nameText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent event) {
                    validateSection();
                }
            });
            nameText.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    // select the whole text once the pending focus events have been processed
                    nameText.getShell().getDisplay().asyncExec(new Runnable() {
                        public void run() {
                            if ((nameText != null) && !nameText.isDisposed()) {
                                nameText.selectAll();
                            }
                        }
                    });
                }
            });

            // textChanged is the helper's callback. These two registrations are the only link in
            // this class between nameText and the command stack.
            listener.startListeningForEnter(nameText);
            listener.startListeningTo(nameText);
        } catch (RuntimeException e) {
            // failures while building the controls are ignored
        }
    }

    public void refresh() {
        super.refresh();
        // The programmatic setText is bracketed as a non-user change. The finally block makes sure
        // finishNonUserChange runs even if reading the model or setting the text throws.
        listener.startNonUserChange();
        try {
            PropertyType property = getPropertyType();
            // With no PropertyType selected, the field keeps whatever text it had. A null name is
            // shown as empty text.
            if (property != null) {
                String tmpString = property.getName();
                if (tmpString != null) {
                    nameText.setText(tmpString);
                } else {
                    nameText.setText("");
                }
            }

        } finally {
            listener.finishNonUserChange();
        }
    }

    /**
     * Returns true when there is no live control to check. Otherwise it clears any earlier error,
     * then sets the error message and returns false when the trimmed text is rejected.
     */
    protected boolean validateSection() {
        if (nameText == null || nameText.isDisposed()) {
            return true;
        } else {
            setErrorMessage(null); // clear any old error message
            String text = nameText.getText().trim();
            if (text.equals("wrong")) {
                setErrorMessage(text);
                return false;
            }
            return true;
        }
    }

    /**
     * Returns null when the current model is not a PropertyType. Callers must handle that case.
     */
    protected PropertyType getPropertyType() {
        EObject model = getModel(PropertyType.class);
        if (model instanceof PropertyType) {
            return (PropertyType) model;
        }
        return null;
    }
}
