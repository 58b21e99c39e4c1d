package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbimonitor.edt.gui.spacer.Spacer;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataContainerWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataToolbarWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;
import com.ibm.wbit.visual.editor.table.FixedTable;
import com.ibm.wbit.visual.editor.table.InUseCellLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Color;

/**
 * An editpart that manages the look and feel of the top element list. 
 *
 */
public class DataContainerWrapperEditPart extends IEDTEditPart {
	    
	/**
	 * Licensing text only; no code in this class reads this constant.
	 */
	public static final String copyright =
            "Licensed Material - Property of IBM "+ //$NON-NLS-1$
            "<<PART NUMBER - 5724-D15, 5724-I66>> "+ //$NON-NLS-1$
            "(C) Copyright IBM Corp. 2006,2007 - All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - " + //$NON-NLS-1$
            "Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
            "Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
    TableFigure tableFigure;

	/**
	 * Creates the EditPart's visual figure.
	 */
    protected IFigure createFigure() {
        tableFigure = new TableFigure();

		InUseCellLineRenderer lineRenderer = new InUseCellLineRenderer(tableFigure);
		
		// get the parent canvas background color
		Color parentColor = EDTPlugin.getGraphicsProvider().getColor(
				EDTGraphicsConstants.BACKGROUND_COLOR_KEY, 1);

		// In-use cell lines are drawn in the canvas background color, so they match the canvas
		// behind the table.
		lineRenderer.setLineColor(parentColor);
		tableFigure.setLineRenderer(lineRenderer);
		// Two column widths and one row height; getModelChildren fills cells (0, 0) and (0, 1).
		tableFigure.setWidthOfColumns(new int[] {-2, 150});
		tableFigure.setHeightOfRows(new int[] {-1});

        return tableFigure;
    }

	/**
	 * Creates any edit policies that are applicable to this EditPart.
	 */
    protected void createEditPolicies() {
        // add a policy to handle the locate-in-navigator request
        EditPolicyUtils.installDefaultNavigationPolicy(this);
    }

	/**
	 * Returns Vector containing the children for which figures
	 * that need to be created.
	 */
    protected List getModelChildren() {
        Vector children = new Vector();
        
        /*
         * The DataContainer consists of a container for the extended data
         * elements and, beside it, a table holding the data toolbar
         */
        int row = 0;
        int col = 0;
        
        // Add the container for the extended data elements
		ContainerWrapper dataContainer = new ContainerWrapper(getEvent().getExtendedDataElement());   
		// Only col advances between the two children, so the extended data container sits at (0,
		// 0) and the toolbar table at (0, 1).
		dataContainer.setLayoutConstraint(new TableCellRange(row,col));
		dataContainer.setContentInsets(EDTGraphicsConstants.getDefaultInsets());
		children.add(dataContainer);

        col++;
        
        // Add the tableContainer
        FixedTable tableContainer = new FixedTable(getEvent(),2,1);
        // A two-row, one-cell table with no grid lines or outline: the data toolbar in row 0 and a
        // spacer in row 1.
        tableContainer.setShowLines(false);
        tableContainer.setShowOutline(false);
        DataToolbarWrapper dataTableWrapper = new DataToolbarWrapper(getEvent());
        tableContainer.setRow(0, new Object[] {dataTableWrapper});
        Spacer spacer = new Spacer();
        tableContainer.setRow(1, new Object[] {spacer});
        ContainerWrapper container = new ContainerWrapper(tableContainer);
        container.setLayoutConstraint(new TableCellRange(row,col));
        container.setContentInsets(EDTGraphicsConstants.getDefaultInsets());	
        children.add(container);
        
        col++;

        return children;
    }
    
    /**
     * Returns null when the model is not a DataContainerWrapper; getModelChildren needs a non-null
     * event, so this part expects that model.
     */
    protected EventDefinitionType getEvent() {
        EventDefinitionType eventDefinition = null;
        Object model = getModel();
        if (model instanceof DataContainerWrapper) {
            DataContainerWrapper wrapper = (DataContainerWrapper) model;
            eventDefinition = wrapper.getEvent();
        }
        return eventDefinition;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbimonitor.edt.gui.common.IEDTEditPart#getEObject()
     */
    public EObject getEObject() {
        //return the EventDefinitionType, even though the actual model object 
        //for the EditPart is the DataContainerWrapper
        return getEvent();
    }
    
    /**
     * A repeated call does nothing. The superclass adds the adapters once it has activated, so
     * they are attached only while the part is active.
     */
    public void activate() {
        if (!isActive()) {
            super.activate();
        }
    }

    /**
     * The superclass removes the adapters before it deactivates, the reverse of activate; a
     * repeated call does nothing.
     */
    public void deactivate() {
        if (isActive()) {
            super.deactivate();
        }
    }

    protected void refreshChildren() {
        super.refreshChildren();
    }

    /**
     * Every notification, whatever its feature, counts as affecting both the children and the
     * visuals.
     */
    protected boolean featureChangeAffectsChildren(Notification notification) {
    	return true;
	}

    protected boolean featureChangeAffectsVisuals(Notification notification) {
    	return true;
	}

    protected void refreshVisuals() {
        super.refreshVisuals();
    }
}
