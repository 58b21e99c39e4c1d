/*
 * Shows a TableLabel model as an opaque draw2d Label inside a table figure. createFigure sets the
 * text, icon and tooltip once. refreshVisuals places the label in its cell range and applies font,
 * colours, border and alignment from graphics providers, chosen by whether the label is a heading.
 * Edit policies come from the model's own holder, accessibility reports the label role, and
 * right-button selection gets no drag tracker.
 */
package com.ibm.wbimonitor.edt.gui.tablelabel;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbit.visual.editor.common.EditPoliciesHolder;
import com.ibm.wbit.visual.editor.directedit.GenericAccessibleEditPart;
import com.ibm.wbit.visual.editor.graphics.GraphicsProvider;
import com.ibm.wbit.visual.editor.table.TableFigure;
import com.ibm.wbit.visual.utils.UtilsPlugin;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.graphics.Color;

/**
 * EditPart type for the TableLabel class, also defined in this package.
 * 
 *
 */
public final class TableLabelEditPart extends AbstractGraphicalEditPart {

    private static final String copyright = 
        "Licensed Material - Property of Sample Vendor  "  //$NON-NLS-1$
            + "5724-I66"  //$NON-NLS-1$
            + " (C) Copyright Sample Vendor 2005, 2007"//$NON-NLS-1$
            + " - All Rights Reserved. Note to U.S. Government Users"//$NON-NLS-1$
            + " Restricted Rights - Use, duplication or disclosure "//$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Sample Vendor."  //$NON-NLS-1$
            .intern();

    /**
     * Constructor for TableLabelEditPart.
     */
    public TableLabelEditPart() {
        super();
    }

	/**
	 * Kept so refreshVisuals can restyle the same figure; it is set by createFigure, which must
	 * run first.
	 */
	private Label labelFigure;
    /**
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
     */
    protected IFigure createFigure() {
        labelFigure = new Label();
        labelFigure.setOpaque(true);
        TableLabel tableLabel = getLabel(); 
        // Text, image and tooltip are applied only when the model sets them, and refreshVisuals
        // does not update them.
        if (tableLabel.getText() != null) {
           labelFigure.setText(tableLabel.getText());
        }
        if (tableLabel.getImage() != null) {
            labelFigure.setIcon(tableLabel.getImage());
        }
        if (tableLabel.getToolTipText() != null) {
        	labelFigure.setToolTip(new Label(tableLabel.getToolTipText()));
        }
        
        return labelFigure;
    }
    
    private AccessibleEditPart acc;
    /*
     * @see org.eclipse.gef.editparts.AbstractEditPart#getAccessibleEditPart()
     */
    @Override
    protected final AccessibleEditPart getAccessibleEditPart() {
        // GEF Pattern
        if (acc == null) {
        	// Built on the first request and then reused; it reports the label role to
        	// accessibility clients.
        	acc = new GenericAccessibleEditPart(this) {   
        		public void getRole(AccessibleControlEvent e) {
        			e.detail = ACC.ROLE_LABEL;
            } };
        }            
        return acc;
    }  
    

    /**
     * create the edit-poliies for this table label
     */
    protected void createEditPolicies() {
    	TableLabel tableLabel = getLabel();
    	EditPoliciesHolder editPoliciesHolder = tableLabel.getEditPoliciesHolder();    	
    	// The installed policies are whatever the model's holder was configured with; this part
    	// adds none of its own here.
    	editPoliciesHolder.createEditPolicies(this);
    }
    
    
    /**
     * get the Table label
     * @return Table Label 
     */
    TableLabel getLabel() {
        // The model must be a TableLabel; any other type causes a ClassCastException.
        return (TableLabel) getModel();
    }

    /**
     * this method sets the {@link TableCellRange} to the table cell accordingly.
     * 
     * @see com.ibm.wbit.visual.editor.table.TableCellRange
     * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
     */
    protected void refreshVisuals() {

        super.refreshVisuals();
        // Without a cell range, no layout constraint is set for this label.
        if (getLabel().getCellRange() != null) {
            ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), getLabel().getCellRange());
        }

        GraphicsProvider graphicsProvider = UtilsPlugin.getVisualEditorGraphicsProvider();
	    Color foreground = null;
	    String backgroundColor = getLabel().getBackgroundColor();

	    Color background = null;

        String tableSection;
        // Heading labels and plain labels use separate graphics sections for font and colours; in
        // a section, index 0 is the foreground colour and index 1 the background.
        if (getLabel().isHeading()) {
            tableSection = "table_heading.com.ibm.wbit.visual.editor";
        } else {
            tableSection = "table_label.com.ibm.wbit.visual.editor";
        }
     
	    labelFigure.setFont(graphicsProvider.getFont(tableSection));

	    foreground = graphicsProvider.getColor(tableSection, 0);
	    
	    labelFigure.setForegroundColor(foreground);

	    // With no background colour on the model, the section's background is used; otherwise only
	    // the opacity is decided here.
	    if (backgroundColor ==    null) {
          	background = graphicsProvider.getColor(tableSection, 1);	        
		    labelFigure.setBackgroundColor(background);
		    
	    } else if (backgroundColor != null) {
	    	// The NONE marker asks for no background: the label is not painted, so what lies
	    	// behind it shows.
	    	labelFigure.setOpaque(!backgroundColor.equals(TableLabel.NONE));
	    }
	    
	    Insets insets = getLabel().getInsets();
	    // Without model insets, the table's standard cell margin becomes the border; given insets
	    // become a margin border of that size.
	    if (insets == null) {
	        labelFigure.setBorder(TableFigure.CELL_MARGIN);
	    } else {
	    	labelFigure.setBorder(new MarginBorder(insets));
	    }
        labelFigure.setLabelAlignment(getLabel().getLabelAlignment());

        // A custom background key (any but NONE) is resolved through the EDTPlugin provider at
        // index 1 and replaces any background set above.
        if (getLabel().getBackgroundColor() != null && !getLabel().getBackgroundColor().equals(TableLabel.NONE)) {
        	background = EDTPlugin.getGraphicsProvider().getColor(getLabel().getBackgroundColor(), 1);
            labelFigure.setBackgroundColor(background);
        }
    } 
    
    public DragTracker getDragTracker(Request req)
	{		
		 // A selection request whose last pressed button is 3, the right button in SWT numbering,
		 // gets no drag tracker; every other request uses the inherited one.
		 if (RequestConstants.REQ_SELECTION.equals(req.getType())
			 && ((SelectionRequest) req).getLastButtonPressed() == 3)
		 {
			return null;
		 }
		 
		 return super.getDragTracker(req);
	}
    
    
}
