/*
 * Lays out an EventDefinitionType as a two-column table of label/value rows. getModelChildren
 * builds three pairs: a name row holding an EventDefinitionNameWrapper, a parent row holding an
 * EventDefinitionParentWrapper, and a row holding an EventDefinitionContentsWrapper with an empty
 * label. refreshChildren then sizes the table to one row per pair. The children depend on this
 * order, label before value, and on their cell positions. Adapter requests for EObject or
 * EventDefinitionType return the edited event.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbimonitor.edt.gui.tablelabel.TableLabel;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionContentsWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionNameWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionParentWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.annotation.AnnotatedContainerWrapper;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;
import com.ibm.wbit.visual.editor.common.EMFEditPart;
import com.ibm.wbit.visual.editor.selection.ForwardingSelectionEditPolicy;
import com.ibm.wbit.visual.editor.selection.GroupSelectionEditPolicy;
import com.ibm.wbit.visual.editor.table.InUseCellLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;

/**
 * EditPart for the EventDefinitionType
 * 
 */
public class EventDefinitionTypeEditPart extends EMFEditPart
{	
	private static final String copyright =
		"Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2007 - All Rights Reserved."
		+ " Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
		+  "restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$


	/**
	 * Reference to a table figure
	 */
	TableFigure generalTable;


	/**
	 * Creates the figure for this editpart. 
	 * 
	 * @see org.eclipse.gef.GraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		generalTable = new TableFigure();
		// The table is opaque and draws grey lines only through an InUseCellLineRenderer.
		generalTable.setOpaque(true);
		
		InUseCellLineRenderer renderer = new InUseCellLineRenderer( generalTable);		
		renderer.setLineColor(EDTPlugin.getGraphicsProvider().getColor(
				EDTGraphicsConstants.COLOR_SYSTEM_GREY, 1));
		generalTable.setLineRenderer( renderer);
		// Only one row height is set here; refreshChildren replaces it once the number of children
		// is known.
		generalTable.setHeightOfRows(new int[]{-1});
		generalTable.setWidthOfColumns(new int[] { 
				-1,
				-2});
		
		return generalTable;
	}

	protected void createEditPolicies() {
		EditPolicyUtils.installDefaultNavigationPolicy(this);
		// Group selection feedback is registered under the same SELECTION_FEEDBACK_ROLE key that the
		// child containers use for their own policies.
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new GroupSelectionEditPolicy());
		// The superclass policies are installed after the navigation and group-selection policies.
		super.createEditPolicies();
	}
	
	protected boolean featureChangeAffectsChildren(Notification notification) {
		// Every notification reports false, so this part never flags model feature changes as
		// affecting its children.
		return false;
	}

	protected boolean featureChangeAffectsVisuals(Notification notification) {
		// Every notification likewise reports false for visual changes.
		return false;
	}

	/**
	 * Create and add the edit parts that correspond to the children (arranged
	 * orderly) of this edit part.
	 */
	protected List getModelChildren() {
		//Create the space for children.
		List modelChildren = new ArrayList(1);
		
		int row = 0;
		
		Object modelObject = getModel();
		// A model that is not an EventDefinitionType gives an empty list, and refreshChildren then
		// sets zero rows.
		if (modelObject instanceof EventDefinitionType) {
			
			EventDefinitionType eventType = (EventDefinitionType) modelObject;			
			
			// label for name field
			TableLabel tableLabelName = new TableLabel(Messages
					.getString("Editor.EventDefinitionType_Name")); //$NON-NLS-1$

			tableLabelName.setCellRange(new TableCellRange(row, 0));

			// name model wrapper
			EventDefinitionNameWrapper wrapper = new EventDefinitionNameWrapper(
	                eventType);

			AnnotatedContainerWrapper nameWrapper;

			nameWrapper = new AnnotatedContainerWrapper(wrapper,
					PositionConstants.LEFT);
			
			nameWrapper.setLayoutConstraint(new TableCellRange(row, 1));
			// The name cell gets the default annotated inset, while the parent cell below uses the
			// null inset.
			nameWrapper.setContentInsets( EditPolicyUtils.getDefaultAnnotatedInset());
			nameWrapper.setGraphicsKey(
					EDTGraphicsConstants.TABLE_EDITABLE_COLOR_KEY,
					EDTPlugin.getGraphicsProvider());		

			// The label is added before its value; refreshChildren relies on children coming in
			// pairs.
			modelChildren.add(tableLabelName);
			modelChildren.add(nameWrapper);

			row++;

			// labels for parent
			TableLabel tableLabelParent = new TableLabel(Messages
					.getString("Editor.EventDefinitionType_Parent")); //$NON-NLS-1$

			tableLabelParent.setCellRange(new TableCellRange(row, 0));

			// model wrapper
			EventDefinitionParentWrapper parentWrapper = new EventDefinitionParentWrapper(
	                eventType);

			AnnotatedContainerWrapper parentContainer;

			parentContainer = new AnnotatedContainerWrapper(parentWrapper,
					PositionConstants.LEFT);
			parentContainer.setLayoutConstraint(new TableCellRange(row, 1));
			parentContainer.setContentInsets( EditPolicyUtils.getNullAnnotatedInset());
			parentContainer.setGraphicsKey(
					EDTGraphicsConstants.TABLE_EDITABLE_COLOR_KEY,
					EDTPlugin.getGraphicsProvider());			

			modelChildren.add(tableLabelParent);
			modelChildren.add(parentContainer);

			row++;
			// label for extended contents
			TableLabel contentsLabel = new TableLabel();
			contentsLabel.setCellRange(new TableCellRange(row, 0));

			EventDefinitionContentsWrapper contentsWrapper = new EventDefinitionContentsWrapper(
	                eventType);

			ContainerWrapper contentsContainer = new ContainerWrapper(
					contentsWrapper);

			// The contents container forwards selection feedback instead of drawing its own.
			contentsContainer.getEditPoliciesHolder().installEditPolicy(
					EditPolicy.SELECTION_FEEDBACK_ROLE,
					new ForwardingSelectionEditPolicy());

			contentsContainer.setContentInsets(EDTGraphicsConstants
					.getDefaultInsets());

			contentsContainer.setLayoutConstraint(new TableCellRange(row, 1));

			modelChildren.add(contentsLabel);
			modelChildren.add(contentsContainer);
			
			row++;
		}

		return modelChildren;
	}
	
	protected void refreshChildren() {
		super.refreshChildren();
		
		//One row per label/value pair of children.
		TableFigure figure = (TableFigure)getFigure();
		// With three label/value pairs there are 6 children, so rows has length 3. An odd count
		// truncates: 5 children would give 2 rows.
		int rows[] = new int[getChildren().size() / 2];
		for(int counter = 0; counter < rows.length; counter++){
			rows[counter] = -1;
		}
		figure.setHeightOfRows(rows);
	}
    
	public Object getAdapter(Class cls) {
        // EObject and EventDefinitionType requests both return getEObject(); other classes go to
        // the superclass.
        if (cls == EObject.class) {
        	return getEObject();
        }
        if (cls == EventDefinitionType.class) {
        	return getEObject();
        }
        
        return super.getAdapter(cls);
    }	
}
