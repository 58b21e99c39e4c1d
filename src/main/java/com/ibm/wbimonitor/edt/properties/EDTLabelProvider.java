package com.ibm.wbimonitor.edt.properties;

import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Renders the label for the property view title bar.  This label indicates what
 * object you currently are editing with the tabs
 * 
 */
public class EDTLabelProvider extends LabelProvider
{
   private static final String copyright = 
	   "Licensed Material - Property of IBM  " +  //$NON-NLS-1$
	   "5724-I66 " + //$NON-NLS-1$
	   "(C) Copyright IBM Corporation 2005, 2007 - All Rights Reserved. " + //$NON-NLS-1$
	   "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	   "restricted by GSA ADP Schedule Contract with IBM Corp." //$NON-NLS-1$
	   .intern();
   
   /**
    * Title text for the selected property, data element or event definition. Any other selection
    * falls back to the generic section title.
    */
   public String getText(Object object)
	{
		// The result may be null, and the instanceof checks below then fall through to the
		// fallback.
		EObject eObject = getModel(EObject.class, object);
		
		// Property description tab
		if (eObject instanceof PropertyType)
		{
			String name = ((PropertyType) eObject).getName();
			return Messages.getFormattedString("PropertiesView.LabelProvider.PropertyTitle", name); //$NON-NLS-1$
		}
		
		// Data description tab
		else if (eObject instanceof ExtendedDataElementType)
		{
			String name = ((ExtendedDataElementType) eObject).getName();
			return Messages.getFormattedString("PropertiesView.LabelProvider.DataTitle", name); //$NON-NLS-1$
		}
		
		// Event description tab
		else if (eObject instanceof EventDefinitionType)
		{
			String name = ((EventDefinitionType) eObject).getName();
			return Messages.getFormattedString("PropertiesView.LabelProvider.EventDefinitionTitle", name); //$NON-NLS-1$
		}
		
		// Shouldn't happen, but will return a useful string if it does.
		return Messages.getString("Editor.Section.Title"); //$NON-NLS-1$
	}
	
	/**
	 * Helper method for dealing with model.
	 * If object is an IStructuredSelection, get the 
	 * first element and return it.
	 */
    protected EObject getModel(Class adapterClass, Object object) {
		Object obj = object;
		if(obj == null)
			return null;
		// Only the first element of a multi-selection is used.
		if(object instanceof IStructuredSelection){
			obj = ((IStructuredSelection)object).getFirstElement();
		}
		// Only edit parts are resolved, through getAdapter. A selected object of any other kind
		// gives null.
		if(obj instanceof EditPart){
			Object eObject = ((EditPart) obj).getAdapter(adapterClass);
			if(eObject instanceof EObject)
				return (EObject)eObject;
		}
		return null;
	}
}
