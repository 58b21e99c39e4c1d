package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EListWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.HeaderWrapper;
import com.ibm.wbit.visual.editor.table.NullLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * EListWrapper Table EditPart. This EditPart represents an EList. It is used to
 * render EList children
 * 
 */
public class EListWrapperEditPart extends IEDTEditPart {

	public EListWrapperEditPart() {
		super();
	}

    public static final String copyright = 
		"Licensed Material - Property of Sample Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " +
		"(C) Copyright Sample Vendor 2006,2007 - All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Sample Vendor.";
    
    TableFigure tableFigure;

	/**
	 * Creates figure.
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
        tableFigure = new TableFigure();
        tableFigure.setLineRenderer(new NullLineRenderer(tableFigure));
        // A single column, so every row holds one cell at column 0.
        tableFigure.setWidthOfColumns(new int[] {-2});
        return tableFigure;
    }

	/*
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 */
	protected List getModelChildren() {
        Vector children = new Vector();
        int c=0;	// Child Counter;

        // Only a raw EList model gets a header. An EListWrapper model starts its groups at row 0.
        if (getModel() instanceof EList) {
            // present the table header when the model is a raw EList
            HeaderWrapper headerRow = new HeaderWrapper();
            headerRow.setLayoutConstraint(new TableCellRange(c,0));
            children.add(headerRow);
            c++;
        }

        // Traverse the list and pull each EObject from it to add as a child
        EList elist = this.getEList();
        // instanceof is also false for null, so a model that is neither an EListWrapper nor an
        // EList gives an empty list.
        if (elist instanceof EList){
        		for (int i=0; i<elist.size(); i++) {
	                Object obj = elist.get(i);
	                // Entries that are not EObjects are skipped and use up no row, so the row
	                // indexes stay contiguous.
	                if (obj instanceof EObject){
	                    EObject eobj = (EObject)obj;
	                    DataGroupWrapper groupWrapper = new DataGroupWrapper(eobj);
	                    groupWrapper.setLayoutConstraint(new TableCellRange(c,0));
	                    children.add(groupWrapper);
	                    c++;
	                }
	            } // traverse the list of data types
        	return children;
        }	// If is EList
        return children;

    }

    protected void refreshChildren() {
        super.refreshChildren();

        TableFigure figure = (TableFigure) getFigure();
        List children = this.getChildren();
        // There is one height per child edit part, so the array is rebuilt each time the children
        // change.
        int rows = children.size();
        
        // Check for a header
        boolean headerFound = false; 
        for(int i=0; i<children.size(); i++){
        	if (children.get(i) instanceof HeaderWrapper){
        		headerFound = true;
        		break;
        	}
        }
        
        // The header is taken to sit at row 0, where getModelChildren puts it. For a raw EList of
        // three EObjects the rows are the header and then three groups, giving heights
        // {HEADER_HEIGHT, -1, -1, -1}.
        int heightOfRows[] = new int[rows];
        for (int i=0; i<heightOfRows.length; i++) {
            if (i == 0 && headerFound) {
                // Table header height
                heightOfRows[i] = EDTGraphicsConstants.HEADER_HEIGHT;
            } else {
                heightOfRows[i] = -1;   // Auto size
            }
        }

        figure.setHeightOfRows(heightOfRows);
    }

    protected void createEditPolicies() {
		EditPolicyUtils.installDefaultNavigationPolicy(this);
    }

    protected void refreshVisuals() {
        super.refreshVisuals();
	}
    
    /**
     * Returns the EListWrapper model of this EditPart
     * 
     * @return the wrapper or null if not present
     */
    protected EListWrapper getEListWrapper(){
        if (getModel() instanceof EListWrapper){
            return (EListWrapper) getModel();
        } else {
        	return null;
        }

    }

    /**
     * Returns the eList within the EListWrapper. 
     * @return eList or null if not present
     */
    protected EList getEList(){
        EListWrapper elistWrapper = getEListWrapper();
        // getEListWrapper returns null for other models, and instanceof is false for null, so this
        // falls through to the raw EList check.
        if (elistWrapper instanceof EListWrapper){
            return elistWrapper.getEList();
        } else if (getModel() instanceof EList) {
        	// Also support a raw EList as the model
        	return (EList)getModel();
        } else {
            return null;
        }
    }
    
	/**
     * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
     */
    public void activate() {
        // The guard keeps adapters from being added twice. super.activate adds them and
        // super.deactivate removes them.
        if (!isActive()) {
                super.activate();
        }
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#deactivate()
     */
    public void deactivate() {
        if (isActive()) {
                super.deactivate();
        }
    }
}
