/*
 * Shows the name of an event definition as one editable table cell. The model is an
 * EventDefinitionNameWrapper. getModelChildren takes the EventDefinitionType out of it and binds
 * the type's name feature to a CommonTextWrapper held in a ContainerWrapper, at cell (0,0) of the
 * one-column, one-row table built by createFigure. The same event is the EObject given to the
 * annotation edit policy and returned for adapter requests, so each of these paths needs the model
 * to be that wrapper type.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionNameWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;
import com.ibm.wbit.visual.editor.selection.FieldSelectionEditPolicy;
import com.ibm.wbit.visual.editor.table.NullLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;

/**
 * EditPart for name of Event Definition Type.
 * 
 */
public class EventDefinitionNameWrapperEditPart extends IEDTEditPart
{
	public static final String copyright = "Licensed Material - Property of Acme " + //$NON-NLS-1$
	"<<PART NUMBER - 5724-D15, 5724-I66>> " + //$NON-NLS-1$
	"(C) Copyright Acme Corp. 2006,2007 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - " + //$NON-NLS-1$
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
		

	/**
	 * The table figure
	 */
	TableFigure tableFigure;
	
	/**
	 * The table gets a NullLineRenderer, one column and one row, which matches the single child
	 * cell that getModelChildren places.
	 */
	protected IFigure createFigure() {
		tableFigure = new TableFigure();
		tableFigure.setLineRenderer(new NullLineRenderer(tableFigure));
		tableFigure.setWidthOfColumns(new int[] {-2});
		tableFigure.setHeightOfRows(new int[]{-1});
		return tableFigure;
	}
	
	protected List getModelChildren() {
		List modelList = new Vector();
		
		// Row stays 0, so the only child lands in cell (0,0).
		int row = 0;
		//find the corresponding EObject so its model children
		//can be added.
		EventDefinitionType type = getEventDefinitionTypeNameWrapper()
				.getEvent();
		
		//Make an object to listen for initial edit.
		CommonTextWrapper modelWrapper = new CommonTextWrapper(
				type, EdPackage.eINSTANCE.getEventDefinitionType_Name());
		
		ContainerWrapper wrapper;
		wrapper = new ContainerWrapper(modelWrapper);
		// The editable colour key is resolved through the plugin's graphics provider.
		wrapper.setGraphicsKey(
				EDTGraphicsConstants.TABLE_EDITABLE_COLOR_KEY,
				EDTPlugin.getGraphicsProvider());
		
		//so selection is obvious. Without this feedback is
		//not seen.
		wrapper.getEditPoliciesHolder().installEditPolicy(
				EditPolicy.SELECTION_FEEDBACK_ROLE, new FieldSelectionEditPolicy());
		
		//Put into cell.
		wrapper.setLayoutConstraint(new TableCellRange(row, 0));		
		
		// There is always exactly one child, so each refresh works with a single cell.
		modelList.add(wrapper);
		
		return modelList;
	}
	
	/**
	 * This only delegates to the superclass and adds no behaviour.
	 */
	protected void refreshChildren() {
		super.refreshChildren();
	}
	
	protected void createEditPolicies() {
		EditPolicyUtils.installDefaultNavigationPolicy(this);
		// The annotation policy is bound to the name feature of the event that getEObject
		// resolves, so the model must already be set when policies are created.
		EditPolicyUtils.installAnnotationEditPolicy(
				this,
				getEObject(),
				EdPackage.eINSTANCE.getEventDefinitionType_Name());
		
	}
	
	/**
	 * Get the event definition name wrapper for this edit part 
	 * 
	 * @return EventDefinitionNameWrapper or null
	 */
	protected EventDefinitionNameWrapper getEventDefinitionTypeNameWrapper() {
	  	Object obj = getModel();
	  	if (obj instanceof EventDefinitionNameWrapper) {
	  		return (EventDefinitionNameWrapper)obj;
	  	}
	  	
	  	// Any other model type gives null, and the callers getEObject and getModelChildren then
	  	// fail when they call getEvent.
	  	return null;
	}
	
	public EObject getEObject() {
		return getEventDefinitionTypeNameWrapper().getEvent();
	}
	
	public Object getAdapter(Class adapter) {
        if (adapter == EObject.class) {
        	return getEObject();
        }
        if (adapter == EventDefinitionType.class) {
        	// Requests for either EObject or EventDefinitionType resolve to the same event; every
        	// other class goes to the superclass.
        	return getEObject();
        }
        
        return super.getAdapter(adapter);
    }
	
}
