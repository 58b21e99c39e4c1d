/*
 * Shows one checkbox bound to the required flag of the selected PropertyType. A click runs an
 * update command on the command stack, and only when the new state differs from the model. refresh
 * copies the model's flag back into the checkbox.
 */
package com.ibm.wbimonitor.edt.properties;

import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.editor.command.UpdatePropertyRequiredCommand;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class EDTPropertyRequiredSection extends IEDTSection {

    private static final String copyright = "Licensed Material - Property of Northwind Systems " +
            " 5724-I66 " + "(C) Copyright Northwind Systems Inc. 2005, 2007 - All Rights Reserved. " +
            "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Northwind Systems Inc.".intern();

    private Button requiredButton;

    /**
     * The helper's textChanged does nothing, and no widget in this section registers with it.
     */
    private TextChangeHelper listener = new TextChangeHelper() {

        public void textChanged(Control control) {
        }

    };

    private SelectionListener selectionListener = new SelectionListener() {

        public void widgetSelected(SelectionEvent e) {
            // Only requiredButton is registered with this listener, so any Button event here comes
            // from the checkbox.
            if (e.widget instanceof Button) {
                boolean value = ((Button) e.widget).getSelection();
                PropertyType pt = getPropertyType();
                if (pt == null)
                    return;
                // Comparing with the model keeps commands that would change nothing off the
                // command stack.
                if (pt.isRequired() != value) {
                    //Create a command to set the Required state
                    UpdatePropertyRequiredCommand cmd = new UpdatePropertyRequiredCommand(pt, value);
                    // Execute the command using the CommandStack
                    if (cmd != null && getCommandStack() != null)
                        getCommandStack().execute(cmd);
                }
            }
        }

        public void widgetDefaultSelected(SelectionEvent e) {
        }

    };

    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);

        try {

            //Create a composite for the widgets
            TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
            Composite composite = factory.createFlatFormComposite(parent);
            FormData data = null;

            //Create a single check-box button to set the property to required.
            requiredButton = factory.createButton(composite, Messages
                    .getString("PropertiesView.Required"), SWT.CHECK); //$NON-NLS-1$
            data = new FormData();
            // The checkbox is pinned to the top-left corner of its composite with no offset.
            data.left = new FormAttachment(0, 0);
            data.top = new FormAttachment(0, 0);

            requiredButton.setLayoutData(data);
            requiredButton.addSelectionListener(selectionListener);
        }
        catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see com.ibm.wbimonitor.edt.properties.IEDTSection#refresh()
     */
    public void refresh() {
        super.refresh();
        PropertyType pt = getPropertyType();
        // With no PropertyType selected, the checkbox keeps its previous state.
        if (pt == null)
            return;
        //Update the required button
        requiredButton.setSelection(pt.isRequired());

    }

    protected boolean validateSection() {
        return true;
    }

    /**
     * Returns null when the section's model is not a PropertyType, and both the listener and
     * refresh then do nothing.
     */
    protected PropertyType getPropertyType() {
        EObject eObj = getModel(PropertyType.class);
        if (eObj instanceof PropertyType)
            return (PropertyType) eObj;
        return null;

    }

}
