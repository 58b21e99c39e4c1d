/*
 * Shows and edits the minimum and maximum occurrence counts of the selected extended data element
 * on a tabbed properties page. createControls builds two labelled text fields and hooks both to
 * one TextChangeHelper. refresh copies the model's values into the fields as a non-user change.
 * The helper's textChanged callback compares the trimmed texts with the model and, when they
 * differ, executes an update command on the command stack. createControls must run before refresh,
 * because refresh writes to the text fields without checking them for null.
 */
package com.ibm.wbimonitor.edt.properties;

import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.editor.command.UpdateDataMinMaxOccurCommand;
import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;

public class EDTDataMinMaxOccursSection extends IEDTSection
{

   private static final String copyright = 
	   "Licensed Material - Property of IBM  " +  //$NON-NLS-1$
	   "5724-I66 " + //$NON-NLS-1$
	   "(C) Copyright IBM Corporation 2005, 2007 - All Rights Reserved. " + //$NON-NLS-1$
	   "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	   "restricted by GSA ADP Schedule Contract with IBM Corp." //$NON-NLS-1$
	   .intern();
   
	protected Text minOccursText;
	protected Text maxOccursText;
	
	/**
	 * Fixed pixel width given to both text fields, so the two boxes line up at the same size.
	 */
	protected static final int MIN_TEXT_WIDTH = 100;
	
	/**
	 * One helper serves both fields, so editing either one runs the same comparison over both
	 * texts.
	 */
	private TextChangeHelper listener = new TextChangeHelper()
	{
		public void textChanged(Control control)
		{	
			// Trimming means surrounding spaces never count as a change, so " 5 " compares as "5".
			String minOccurs = minOccursText.getText().trim();
			String maxOccurs = maxOccursText.getText().trim();

			// validateSection returns true in both of its branches, so as written this guard does
			// not stop the update.
			if (!validateSection())
				return;
			ExtendedDataElementType dataElement = getExtendedDataElementType();
			Object currentMinOccurs = dataElement.getMinOccurs();
			Object currentMaxOccurs = dataElement.getMaxOccurs();
			
			// Only execute a command when the model has no value yet or a value differs from its
			// text (a number, or the unbounded literal's name), as refresh shows it
			boolean changed = false;
			if (currentMinOccurs == null || currentMaxOccurs == null)
				changed = true;
			// Example: the model holds Integer 0 and 5, and the fields read "0" and "10"; "0"
			// matches, "5" differs from "10", so a command is built.
			if (changed || (currentMinOccurs != null && !currentMinOccurs.toString().equals(minOccurs))
					|| (currentMaxOccurs != null && !currentMaxOccurs.toString().equals(maxOccurs)))
			{
				// Both texts are always sent together, so editing one field also re-sends the
				// other field's current text.
				UpdateDataMinMaxOccurCommand command = new UpdateDataMinMaxOccurCommand(dataElement, minOccurs, maxOccurs);
	
	            // Without a command stack the edit is dropped and the model keeps its old values.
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
			
			Label minOccursLabel = factory.createLabel(composite,
			                                           Messages.getString("PropertiesView.Data.MinOccurs"));
			FormData data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.top = new FormAttachment(0, ITabbedPropertyConstants.VSPACE);
			minOccursLabel.setLayoutData(data);

			minOccursText = factory.createText(composite, ""); //$NON-NLS-1$
			data = new FormData();
			// The min text sits HSPACE to the right of its label and shares the label's top edge.
			data.left = new FormAttachment(minOccursLabel, ITabbedPropertyConstants.HSPACE, SWT.RIGHT);
			data.top = new FormAttachment(minOccursLabel, 0, SWT.TOP);
			data.width = MIN_TEXT_WIDTH;
			minOccursText.setLayoutData(data);
			Label maxOccursLabel = factory.createLabel(composite, 
			                                           Messages.getString("PropertiesView.Data.MaxOccurs"));
			data = new FormData();
			// The max label is placed VSPACE below the min label and aligned with its left edge,
			// stacking the rows.
			data.left = new FormAttachment(minOccursLabel, 0, SWT.LEFT);
			data.top = new FormAttachment(minOccursLabel, ITabbedPropertyConstants.VSPACE, SWT.BOTTOM);
			maxOccursLabel.setLayoutData(data);

			maxOccursText = factory.createText(composite, ""); //$NON-NLS-1$
			data = new FormData();
			// The max text is left-aligned to the min text, so both boxes start in one column
			// whatever the label widths.
			data.left = new FormAttachment(minOccursText, 0, SWT.LEFT);
			data.top = new FormAttachment(maxOccursLabel, 0, SWT.TOP);
			data.width = MIN_TEXT_WIDTH;
			maxOccursText.setLayoutData(data);

			// Each field is registered both for text changes and for the Enter key.
			listener.startListeningTo(minOccursText);
			listener.startListeningForEnter(minOccursText);
			listener.startListeningTo(maxOccursText);
			listener.startListeningForEnter(maxOccursText);


		}
		catch (RuntimeException e)
		{
			// should not happen, because if it does it would be a global failure.
		}
	}

	public void refresh()
	{
		// The helper is told the text changes that follow come from the model, and the finally
		// block ends that state even if reading the model throws.
		super.refresh();
		listener.startNonUserChange();
		try
		{
			ExtendedDataElementType dataElement = getExtendedDataElementType();
			
			Object maxOccurs = dataElement.getMaxOccurs();
			
			// Integer counts show as decimal text, cardinality literals show their name, and
			// anything else, including null, clears the field.
			if (maxOccurs instanceof Integer)
            {
                
				maxOccursText.setText(maxOccurs.toString());
            }
            else if (maxOccurs instanceof CardinalityAttributeTypeMember0)
            {
                CardinalityAttributeTypeMember0 cardinality = (CardinalityAttributeTypeMember0)maxOccurs;
                cardinality.getValue();
				maxOccursText.setText(cardinality.getName());
            }
            else
            {
				maxOccursText.setText(""); //$NON-NLS-1$
            }
			
			// The min value follows the same three cases as the max value above.
			Object minOccurs = dataElement.getMinOccurs();
			if (minOccurs instanceof Integer)
            {
                
				minOccursText.setText(minOccurs.toString());
            }
            else if (minOccurs instanceof CardinalityAttributeTypeMember0)
            {
                CardinalityAttributeTypeMember0 cardinality = (CardinalityAttributeTypeMember0)minOccurs;
                cardinality.getValue();
				minOccursText.setText(cardinality.getName());
            }
            else
            {
				minOccursText.setText(""); //$NON-NLS-1$
            }

		}
		finally
		{
			listener.finishNonUserChange();
		}
	}

	/**
	 * Clears the error message while the min field exists and is not disposed; in either case the
	 * result is true.
	 */
	protected boolean validateSection()
	{
		if (minOccursText != null && !minOccursText.isDisposed())
		{

			setErrorMessage(null);
			// If things are OK, we're done.
			return true;
		}

		return true;
	}
	
	/**
	 * Gives null when the selected model is not an extended data element.
	 */
	protected com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType getExtendedDataElementType()
	{
		EObject model = getModel(EObject.class);
		if (model instanceof ExtendedDataElementType)
			return (ExtendedDataElementType) model;
		return null;
	}
	

}
