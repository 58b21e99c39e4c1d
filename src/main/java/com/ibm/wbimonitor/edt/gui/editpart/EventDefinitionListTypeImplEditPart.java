package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbimonitor.edt.gui.spacer.Spacer;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.model.utils.EDStorageModelAdapter;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbimonitor.edt.wizard.EDTWizardDialog;
import com.ibm.wbimonitor.edt.wizard.ListEventFromFileWizard;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;
import com.ibm.wbit.visual.editor.common.EMFEditPart;
import com.ibm.wbit.visual.editor.selection.ForwardingSelectionEditPolicy;
import com.ibm.wbit.visual.editor.table.FixedTable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPolicy;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

public class EventDefinitionListTypeImplEditPart extends EMFEditPart {

    public static final String copyright = 
		"Licensed Material - Property of Sample Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " +
		"(C) Copyright Sample Vendor 2006,2007 - All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Sample Vendor.";
    
	protected String eventToDisplay;

	boolean openMultiplePreference = false;

	public EventDefinitionListTypeImplEditPart() {
		super();
		
		// Get the preference for displaying multiple events at once
		this.openMultiplePreference = EDTPreferencePageUtil.getDefaultPreferenceStore()
				.getBoolean(EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS);
	}
	
	/**
	 * Creates the figure to display.
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
        Figure f = new Figure();
        
        // Stack layout holding the single child
        f.setLayoutManager(new StackLayout());
        return f;
    }
	
	
	protected void createEditPolicies() {
		EditPolicyUtils.installDefaultNavigationPolicy(this);
		super.createEditPolicies();
	}
	
	
	protected boolean featureChangeAffectsChildren (Notification notification) {
	    return true;
	}
	
	
	protected boolean featureChangeAffectsVisuals (Notification notification) {
	    return true;
	}
	
	protected List getModelChildren() {
		ArrayList children = new ArrayList(1);
		Object model = getModel();
		FixedTable listTable;
		
		if (model instanceof EventDefinitionListType) {
			listTable = createListTable((EventDefinitionListType) model);
			
			// The stack layout always gets exactly one child: the table, or a spacer when there
			// are no event definitions.
			if (listTable != null) {
				// We have to add something to the stacklayout
				children.add(listTable);
			} else {
				Spacer spacer = new Spacer();
				children.add(spacer);
			}

		}
		
		return children;
	}
	
	
    /**
	 * Builds the table holding the event definitions to show.
	 * 
	 * @param list the list of event definitions
	 * @return the table, or null if the list is empty
	 */
	protected FixedTable createListTable(final EventDefinitionListType list) {
		FixedTable table;
		EList eventDefinitions = list.getEventDefinition();
		int count = eventDefinitions.size();
		
		// An empty list gives no table, and getModelChildren falls back to a spacer.
		if (count <= 0)
			return null;	// No table
		
		// Get a list of the names
		ArrayList eventDefinitionNames = new ArrayList();
		int i;
		for (i=0; i<eventDefinitions.size(); i++) {
			String eventName = ((EventDefinitionType) eventDefinitions.get(i)).getName();
			// Definitions without a name are left out of the names offered in the dialog.
			if (eventName != null)
				eventDefinitionNames.add(eventName);
		}

		// Should we show multiple at once?
		boolean showMultiple = openMultiplePreference;
		
		// Did the user select one to open?
		if (! showMultiple) {
			EDStorageModelAdapter modelAdapter = ModelUtils.getParentModelAdapter(list);
			// The field keeps an earlier choice only if no model adapter is found. A value from
			// the adapter, even null, replaces it.
			if (modelAdapter != null)
				eventToDisplay = modelAdapter.getEventToDisplay();
			// A chosen name that no definition has any more (renamed or removed) counts as no
			// choice, so the one left is shown or the dialog asks again.
			if (! eventDefinitionNames.contains(eventToDisplay))
				eventToDisplay = null;
		
			// Show a dialog to get which one to open?
			if ((this.eventToDisplay == null) && (eventDefinitionNames != null) && (eventDefinitionNames.size() > 1)) {
				// Ask which one to open
				final ListEventFromFileWizard wizard = new ListEventFromFileWizard((String[]) eventDefinitionNames.toArray(new String[0]));
				Display display = Display.getDefault();
		
				// syncExec runs the dialog on the UI thread and waits for it to close before the
				// choice is read.
				display.syncExec(new Runnable() {
				    public void run() { 
				    	IWorkbenchWindow window = EDTPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
				    	EDTWizardDialog dialog = new EDTWizardDialog(window.getShell(), wizard );
				    	dialog.open();
				    }
				});
				
				// If the wizard gives no name, eventToDisplay stays null and every definition is
				// shown.
				eventToDisplay = wizard.getSelectedEventName();
			}
		}
		
		int elementCount = count;
		// For example, three definitions with the preference off and "B" chosen give a one-cell
		// column. With the preference on, the column has three cells.
		if ((! showMultiple) && (eventToDisplay!=null))
			elementCount = 1;	// Single event visable for this file at a time
		
		
		table = new FixedTable(list, elementCount, 1);
		table.setShowLines(false);
		table.setShowOutline(false);
		table.setExpandableColumns(new boolean[] {true});
		// Allow selection, but forward it up to the parent.
		table.getEditPoliciesHolder().installEditPolicy(
			EditPolicy.SELECTION_FEEDBACK_ROLE, new ForwardingSelectionEditPolicy());

		// Add a child per defintion
		Object[] columns = new Object[elementCount];
		int columnCount = 0;
		for (i=0; i<eventDefinitions.size(); i++) {
			Object definition = eventDefinitions.get(i);
			if (definition instanceof EventDefinitionType) {
				boolean showDef = true;
				
				if (! showMultiple) {
					EventDefinitionType def = (EventDefinitionType) definition;
					if ((eventToDisplay != null) && (! eventToDisplay.equals(def.getName())))
						showDef = false;
				}
				
				if (showDef) {
					FixedTable t = new FixedTable((EventDefinitionType) definition, 1, 1);
					t.setShowLines(false);
					t.setExpandableColumns(new boolean[] {true});
					t.setColumn(0, new Object[] {definition});
					
					// Allow selection, but forward it up to the parent.
					t.getEditPoliciesHolder().installEditPolicy(
						EditPolicy.SELECTION_FEEDBACK_ROLE, new ForwardingSelectionEditPolicy());
		
					
					ContainerWrapper wrapper = new ContainerWrapper(t);
					wrapper.setContentInsets(EDTGraphicsConstants.getDefaultInsets());
					
					
					// The wrapper forwards selection as well, like the inner and outer tables.
					wrapper.getEditPoliciesHolder().installEditPolicy(
						EditPolicy.SELECTION_FEEDBACK_ROLE, new ForwardingSelectionEditPolicy());
					
					
					
					columns[columnCount] = wrapper;
					columnCount++;
					
					// Stops once the array is full, so if several definitions share the chosen
					// name, only the first is shown.
					if (columnCount >= elementCount)
						break;
				}
				
			}
		}
		
		table.setColumn(0, columns);
		
		return table;
	}


	/**
     * Returns a service adapter for the given class if one exists.
     * 
     * @param key -
     *            The expected adapter type.
     * @return the service that was asked for, null if there is none.
     * @see org.eclipse.gef.editparts.AbstractEditPart
     */
    public Object getAdapter(Class key) {
        // Allow for EObject adapters
        if (key == org.eclipse.emf.ecore.EObject.class) {
            // Both EObject and the list type adapt to the same model object.
            return getEObject();
        }
    	if (key == com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType.class) {
    		return getEObject();
    	}
    
        return super.getAdapter(key);
    }

}
