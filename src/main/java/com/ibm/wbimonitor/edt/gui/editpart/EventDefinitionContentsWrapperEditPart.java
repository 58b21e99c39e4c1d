/*
 * Lays out an event definition's contents as a one-column table with two rows: a properties
 * section on top and a data section below. getModelChildren reads the event from the wrapper model
 * and builds the wrappers for both sections. refreshChildren then gives every row an automatic
 * height. Notifications only redraw this part and never rebuild the sections. The cell lines are
 * drawn in the plugin's background color.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataContainerWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionContentsWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertiesWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;
import com.ibm.wbit.visual.editor.table.InUseCellLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;

public class EventDefinitionContentsWrapperEditPart extends IEDTEditPart {

	public EventDefinitionContentsWrapperEditPart() {
		super();
	}

    public static final String copyright = 
		"Licensed Material - Property of Sample Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " +
		"(C) Copyright Sample Vendor 2006,2007 - All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Holds the figure made in createFigure, which is the same figure that getFigure returns
     * later.
     */
    TableFigure tableFigure;

	/**
	 * Creates the figure to display.
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
        tableFigure = new TableFigure();
        InUseCellLineRenderer lineRenderer = new InUseCellLineRenderer(tableFigure);
        lineRenderer.setLineColor(EDTPlugin.getGraphicsProvider()
                .getColor(EDTGraphicsConstants.BACKGROUND_COLOR_KEY, 1));
        tableFigure.setLineRenderer(lineRenderer);
        // A single entry in the width array makes the table one column wide, so the two sections
        // stack as rows.
        tableFigure.setWidthOfColumns(new int[] {-2});
        return tableFigure;
    }

	/*
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 */
	protected List getModelChildren() {
        Vector children = new Vector();
        int c=0;	// Child Counter;

        // getEventDefinitionContentsWrapper returns null for any other model type, so this line
        // requires the model to be an EventDefinitionContentsWrapper.
        EventDefinitionType ed =  getEventDefinitionContentsWrapper().getEvent();

		// Add the Properties section - properties are listed at the top of the Event definition
        PropertiesWrapper propertiesWrapper = new PropertiesWrapper(ed);
        ContainerWrapper wrapper = new ContainerWrapper(propertiesWrapper);
        wrapper.setLayoutConstraint(new TableCellRange(c,0));
        // Only the properties container gets the default insets. The data container wrapper is
        // added without them.
        wrapper.setContentInsets(EDTGraphicsConstants.getDefaultInsets());
        children.add(wrapper);

        c++;

        // Add the Data section
        DataContainerWrapper dataGroupContainerWrapper = new DataContainerWrapper(ed);
        // c is 1 here, which puts the data section in the second row, below the properties.
        dataGroupContainerWrapper.setLayoutConstraint(new TableCellRange(c,0));
        children.add(dataGroupContainerWrapper);
        // The counter ends at 2, matching the two children returned and the two row heights set in
        // refreshChildren.
        c++;

        return children;
    }

    protected void refreshChildren() {
        super.refreshChildren();

        TableFigure figure = (TableFigure) getFigure();
        // One height is set per child, read after super.refreshChildren has synced the children,
        // so the array length matches the rows shown: two, one for each section.
        int heightOfRows[] = new int[this.getChildren().size()];
        for (int i=0; i<heightOfRows.length; i++) {
            heightOfRows[i] = -1;   // Auto size
        }

        figure.setHeightOfRows(heightOfRows);
    }

    protected void createEditPolicies() {
        EditPolicyUtils.installDefaultNavigationPolicy(this);
    }

    /**
     * Returns the {@link EventDefinitionContentsWrapper}
     *
     * @return The model
     */
    protected EventDefinitionContentsWrapper getEventDefinitionContentsWrapper() {
        if (getModel() instanceof EventDefinitionContentsWrapper) {
            return (EventDefinitionContentsWrapper) getModel();
        }
        return null;
    }

    /**
     * Returns the event definition itself rather than the wrapper. Like getModelChildren, it
     * requires the model to be an EventDefinitionContentsWrapper.
     */
    public EObject getEObject() {
        return getEventDefinitionContentsWrapper().getEvent();
    }

    /**
     * The two sections listen to the event themselves, so a notification never rebuilds them here
     * (a rebuilt data container would forget which data groups are expanded); every notification
     * redraws the part, whatever feature changed.
     */
    protected boolean featureChangeAffectsChildren (Notification notification) {
    	return false;
    }

    protected boolean featureChangeAffectsVisuals (Notification notification) {
    	return true;
    }

}
