/*
 * Displays a Spacer model as a filled rectangle with no outline. Its preferred size is the
 * spacer's width and height, so it only takes up layout space, and it installs no edit policies.
 */
package com.ibm.wbimonitor.edt.gui.spacer;

import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.gef.AccessibleEditPart;

/**
 * 
 * A abstract spacer that can be added between groups of widgets
 * 
 */
public final class SpacerEditPart extends IEDTEditPart {

    private static final String copyright =
        "Licensed Material - Property of Sample Vendor  " //$NON-NLS-1$
            + "5724-I66" //$NON-NLS-1$
            + " (C) Copyright Sample Vendor 2005, 2007"//$NON-NLS-1$
            + " - All Rights Reserved. Note to U.S. Government Users"//$NON-NLS-1$
            + " Restricted Rights - Use, duplication or disclosure "//$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Sample Vendor."//$NON-NLS-1$
            .intern();

    /**
     * Constructor for SpacerEditPart.
     */
    public SpacerEditPart() {
        super();
    }

    /**
     * @see com.ibm.wbimonitor.edt.gui.common.IEDTEditPart#createEditPolicies()
     */
    protected void createEditPolicies() {

    }

    /**
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
     */
    protected IFigure createFigure() {
        // The model's size is read only here, when the figure is created, and becomes the figure's
        // preferred size.
        Spacer spacer = getSpacer();
        RectangleFigure spacerFigure = new RectangleFigure();
        spacerFigure.setPreferredSize(spacer.getWidth(), spacer.getHeight());
        spacerFigure.setOutline(false);
        spacerFigure.setFill(true);
        return spacerFigure;
    }

    /**
     * Gets the spacer
     * 
     * @return Spacer
     */
    private Spacer getSpacer() {

        // The model must be a Spacer; any other model type causes a ClassCastException here.
        return (Spacer) getModel();
    }

    private AccessibleEditPart accessibleEditPart;

}
