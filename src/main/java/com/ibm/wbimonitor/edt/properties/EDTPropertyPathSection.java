/*
 * Shows the name and path of the selected PropertyType as read-only labels. createControls lays
 * out two caption/value rows on one form composite, and refresh copies the model's name and path
 * into the value labels. No listeners or commands are involved, so the model is never changed from
 * this section.
 */
package com.ibm.wbimonitor.edt.properties;

import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;

public class EDTPropertyPathSection extends IEDTSection {
    private final static String copyright = "Licensed Material - Property of Sample Vendor "
        + " 5724-I66 (C) Copyright Sample Vendor 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."
            .intern();

    protected Label nameLabel;
    protected Label pathLabel;

    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {

        super.createControls(parent, tabbedPropertySheetPage);
        try {
            TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
            Composite composite = factory.createFlatFormComposite(parent);
            FormData data;

            Label nameCaption = null;

            nameCaption = factory.createLabel(composite, Messages.getString("PropertiesView.PropertyName")); //$NON-NLS-1$
            data = new FormData();
            data.left = new FormAttachment(0, 0);
            data.top = new FormAttachment(0, 0);
            nameCaption.setLayoutData(data);

            // name control
            nameLabel = factory.createLabel(composite, ""); //$NON-NLS-1$

            data = new FormData();
            // The value label sits HSPACE to the right of its caption, is top-aligned with it, and
            // stretches to 50% of the composite width. The path row below repeats this pattern.
            data.left = new FormAttachment(nameCaption, ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
            data.top = new FormAttachment(nameCaption, 0, SWT.TOP);
            data.right = new FormAttachment(50, 0);
            nameLabel.setLayoutData(data);

            // path label
            Label pathCaption = factory.createLabel(composite, Messages.getString("PropertiesView.PropertyPath")); //$NON-NLS-1$
            data = new FormData();
            data.left = new FormAttachment(nameCaption, 0, SWT.LEFT);
            // The path caption is left-aligned with the name caption and placed VSPACE below it,
            // which stacks the two rows.
            data.top = new FormAttachment(nameCaption, ITabbedPropertyConstants.VSPACE, SWT.BOTTOM);
            pathCaption.setLayoutData(data);

            // path control
            pathLabel = factory.createLabel(composite, ""); //$NON-NLS-1$

            data = new FormData();
            data.left = new FormAttachment(pathCaption, ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
            data.top = new FormAttachment(pathCaption, 0, SWT.TOP);
            data.right = new FormAttachment(50, 0);
            pathLabel.setLayoutData(data);

        } catch (RuntimeException e) {
            // failures while building the controls are ignored
        }
    }

    public void refresh() {
        super.refresh();
        PropertyType property = getPropertyType();
        // With no PropertyType selected, both labels keep their previous text.
        if (property != null) {
            String tmpString = property.getPath();
            // Nulls become empty strings because SWT Label.setText rejects null with an
            // IllegalArgumentException.
            if (tmpString == null) {
                tmpString = "";
            }
            pathLabel.setText(tmpString);

            tmpString = property.getName();
            if (tmpString == null) {
                tmpString = "";
            }

            nameLabel.setText(tmpString);
        }
    }

    /**
     * Returns null when the current model is not a PropertyType. refresh treats that as nothing to
     * show.
     */
    protected PropertyType getPropertyType() {
        EObject model = getModel(PropertyType.class);
        if (model instanceof PropertyType) {
            return (PropertyType) model;
        }
        return null;
    }

}
