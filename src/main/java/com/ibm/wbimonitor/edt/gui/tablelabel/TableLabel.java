package com.ibm.wbimonitor.edt.gui.tablelabel;

import com.ibm.wbit.visual.editor.common.EditPoliciesHolder;
import com.ibm.wbit.visual.editor.table.TableCellRange;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.swt.graphics.Image;

/**
 * Label type that can be added to a Table {@link com.ibm.wbit.visual.editor.table.TableContainer}. TableLabels
 * can be setup to contain 
 * an image, text or both. The label also has a alignment and boolean indicating if it is part of a
 * column heading or not. This influences the look and feel of the label (font,color).
 * 
 * TableLabels can also be assigned a background color.
 *
 */
public final class TableLabel {

    private static final String copyright = 
        "Licensed Material - Property of Sample Vendor  "  //$NON-NLS-1$
            + "5724-I66"  //$NON-NLS-1$
            + " (C) Copyright Sample Vendor 2005, 2007"//$NON-NLS-1$
            + " - All Rights Reserved. Note to U.S. Government Users"//$NON-NLS-1$
            + " Restricted Rights - Use, duplication or disclosure "//$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Sample Vendor."  //$NON-NLS-1$
            .intern();

    // text 
    private String text;
    // image of the text
    private Image image;
    // tooltiptext
    private String toolTipText;
    
    // indicates if this is a Table Heading 
    private boolean isHeading = true;   // by default should be true
    
    // alignment
    private int labelAlignment = PositionConstants.LEFT; 
    


    // cell of this label
    private TableCellRange cellRange;
    
    // edit policies holder
    private EditPoliciesHolder editPoliciesHolder = new EditPoliciesHolder();
    
    // background color
    private String backgroundColor;

    /**
     * When null, the edit part uses the table's default cell margin instead of a MarginBorder.
     */
    private Insets insets;
    /**
     * constructor for a table label set to empty
     */
    public TableLabel() {

    }

    /**
     * Constructor that sets the text
     * 
     * @param text The label text
     */
    public TableLabel(String text) {

        this.text = text;
    }
    
    /**
     * constructor for table label with text and tooltiptext
     * @param text
     * @param toolTipText
     */
    public TableLabel(String text, String toolTipText) {
    	this.text = text;
    	// A null tooltip text means no tooltip figure is created.
    	this.toolTipText = toolTipText;
    }
    /**
     * Constructor that set the image
     * 
     * @param image the table label image
     */
    public TableLabel(Image image) {

        this.image = image;
    }

    /**
     * Constructor that sets the text and image
     * @param text The label text
     * @param image The label image
     * @param isHeading
     */
    public TableLabel(String text, Image image, boolean isHeading) {

        this.text = text;
        this.image = image;
        this.isHeading = isHeading;
    }
    
    /**
     * Constructor that sets the text and image and sets the heading default to true
     * @param text
     * @param image
     */
    public TableLabel(String text, Image image) {

        this.text = text;
        this.image = image;
    }


    /**
     * get the image assigned to the table label
     * @return the current image
     */
    public Image getImage() {

        return image;
    }

    /**
     * set the image assigned to the table label
     * @param image the new image
     */
    public void setImage(Image image) {

        this.image = image;
    }

    /**
     * get the table label text
     * @return the current table label text (string)
     */
    public String getText() {

        return text;
    }

    /**
     * indicates if this is a table heading
     * @return boolean isHeading
     */
    public boolean isHeading() {

        return isHeading;
    }

    /**
     * set the table label text
     * @param text
     */
    public void setText(String text) {

        this.text = text;
    }

    /**
     * Get the cellrange to which this table label is assigned
     * @return cellrange 
     */
    public TableCellRange getCellRange() {

        return cellRange;
    }

    /**
     * attach a cellrange to this table label
     * @param cellRange cell range of the label
     */
    public void setCellRange(TableCellRange cellRange) {

        this.cellRange = cellRange;
    }

    /**
     * 
     * @return the current label alignment
     */
    public int getLabelAlignment() {

        return labelAlignment;
    }

    /**
     * set the label alignment
     * @param labelAlignment
     */
    public void setLabelAlignment(int labelAlignment) {

        this.labelAlignment = labelAlignment;
    }

    /**
     * get the edit-policy holder assigned to TableLabel
     */
    public final EditPoliciesHolder getEditPoliciesHolder() {

        return editPoliciesHolder;
    }

    /**
     * get the background color defined for this label
     */
    public String getBackgroundColor() {
	    return backgroundColor;
    }

    /**
     * set the background color to use for this label
     * @param backgroundColor
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getToolTipText() {
        return toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
    }
	     
    // static fields
    public static final String NONE = "NONE";

    /**
     * get the insets of the label
     */
    public Insets getInsets() {
        return insets;
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }
}
