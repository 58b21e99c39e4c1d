/*
 * Edits a property's default value through one text field on a tabbed properties page.
 * createControls lays out a label and a text box that stretches to a fixed right margin, adds
 * select-all-on-focus behaviour, and registers a TextChangeHelper. refresh loads the model's
 * default value into the box as a non-user change. The helper's textChanged callback compares the
 * trimmed text with the model and executes an update command on the command stack only when the
 * two differ.
 */
package com.ibm.wbimonitor.edt.properties;

import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.editor.command.UpdatePropertyDefaultValueCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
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

/**
 * Section for editing a property's default value.
 */
public class EDTPropertyDefaultValueSection extends IEDTSection
{

   private static final String copyright = 
	   "Licensed Material - Property of IBM  " +  //$NON-NLS-1$
	   "5724-I66 " + //$NON-NLS-1$
	   "(C) Copyright IBM Corporation 2005, 2007 - All Rights Reserved. " + //$NON-NLS-1$
	   "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	   "restricted by GSA ADP Schedule Contract with IBM Corp." //$NON-NLS-1$
	   .intern();
   
	protected Text defaultValueText;
	


	

	private TextChangeHelper listener = new TextChangeHelper()
	{
		String label = "Change text"; //$NON-NLS-1$
		
		public void textChanged (Control control)
		{
			// Trimming means " abc " against a stored "abc" counts as unchanged and runs no
			// command.
			String newText = defaultValueText.getText().trim();
			if (!validateSection())
				return;
			PropertyType property = getPropertyType();
			// When the model has no default value, even an empty field counts as a change, because
			// "" never equals null.
			String currentText = property.getDefaultValue();

			// Don't execute a command unless something has actually changed
			if (newText != null && !newText.equals(currentText))
			{
				UpdatePropertyDefaultValueCommand command = new UpdatePropertyDefaultValueCommand(property, newText);
	
	            // Without a command stack the edit is dropped and the model is left unchanged.
	            if (command != null && getCommandStack() != null) 
	            	getCommandStack().execute(command);
			}
		}
	};	



	public void createControls(Composite parent, TabbedPropertySheetPage page)
	{
		super.createControls(parent, page);

		try
		{
			TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
			Composite composite = factory.createFlatFormComposite(parent);
			Label defaultValueLabel = factory.createLabel(composite, Messages.getString("PropertiesView.DefaultValue")); //$NON-NLS-1$
			FormData data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.top = new FormAttachment(0, 0);
			defaultValueLabel.setLayoutData(data);

			defaultValueText = factory.createText(composite, ""); //$NON-NLS-1$
			data = new FormData();
			data.left = new FormAttachment(defaultValueLabel, ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
			// The right edge sits at TEXTBOX_RIGHT_MARGIN percent of the composite width, so the
			// box widens and narrows with the view.
			data.right = new FormAttachment(EDTGraphicsConstants.TEXTBOX_RIGHT_MARGIN, 0);
			// The box is centred vertically on its label rather than aligned to the label's top.
			data.top = new FormAttachment(defaultValueLabel, 0, SWT.CENTER);
			defaultValueText.setLayoutData(data);

			// Every keystroke calls validateSection, which clears any error message shown for the
			// section.
			defaultValueText.addModifyListener(new ModifyListener()
			{
				public void modifyText(ModifyEvent event)
				{
					// Revalidate on every change
					validateSection();
				}
			});

			defaultValueText.addFocusListener(new FocusAdapter()
			{
				public void focusGained(FocusEvent event)
				{
					// Select all text asynchronously when the field gains focus
					defaultValueText.getShell().getDisplay().asyncExec(new Runnable()
					{
						public void run()
						{
							if (defaultValueText != null && !defaultValueText.isDisposed())
								defaultValueText.selectAll();
						}
					});
				}
			});

			// The field is registered with the helper for both the Enter key and text changes.
			listener.startListeningForEnter(defaultValueText);
			listener.startListeningTo(defaultValueText);
		}
		catch (RuntimeException e)
		{
			// should not happen, because if it does it would be a global failure.
		}
	}

	public void refresh()
	{
		super.refresh();
		// The finally block ends the non-user state even if reading the property throws.
		listener.startNonUserChange();
		try
		{
			PropertyType property = getPropertyType();
			// With no property selected the field keeps whatever text it already had.
			if (property != null)
			{
			// A null default value shows as an empty field.
			if (property.getDefaultValue() != null)
				defaultValueText.setText(property.getDefaultValue());
			else
				defaultValueText.setText(""); //$NON-NLS-1$
			}
		}
		finally
		{
			listener.finishNonUserChange();
		}
	}

	/**
	 * Clears the error message when the field exists and is not disposed; the result is true in
	 * every case.
	 */
	protected boolean validateSection()
	{
		if (defaultValueText != null && !defaultValueText.isDisposed())
		{

                setErrorMessage(null);

				String value = defaultValueText.getText();
                value = value.trim();

		}

		return true;
	}
	
	/**
	 * Gives null when the selected model is not a property.
	 */
	protected PropertyType getPropertyType()
	{
		EObject obj = getModel(PropertyType.class);
		if (obj instanceof PropertyType)
			return (PropertyType) obj;
		return null;
	}

}
