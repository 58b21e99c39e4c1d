/*
 * Renders one extended data element as a single table figure of three columns and up to two rows:
 * an overridden marker for inherited elements, an expand toggle, the data label, and below the
 * label a container listing the element's own child elements. getModelChildren builds new wrapper
 * models on every refresh, each carrying its own table cell, and refreshChildren then sizes row 1
 * from the toggle's selection. Expansion state is not kept in this part or its wrappers but in a
 * map on the enclosing DataContainerWrapper, keyed by the element's content UID and found through
 * getParentDataContainer, so a rebuilt toggle comes back in the state the user left it.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbimonitor.edt.gui.tablelabel.TableLabel;
import com.ibm.wbimonitor.edt.gui.tablelabel.TableLabelEditPart;
import com.ibm.wbimonitor.edt.gui.toggle.ToggleWrapper;
import com.ibm.wbimonitor.edt.gui.toggle.ToggleWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataContainerWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.EListWrapper;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ContainerEditPart;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;
import com.ibm.wbit.visual.editor.table.NullLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Toggle;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * This {@link IEDTEditPart} manages the UI for a {@link DataGroupWrapper}.
 *   
 * DataGroupWrapperEditPart is the main edit part with 4 parts:
 *     Overridden Label part(Optional)
 *     expand toggle part
 *     data label part- data name and alias
 *     Element List Container part (Optional)
 * 
 */
public class DataGroupWrapperEditPart extends IEDTEditPart {
	
	public static final String copyright =
        "Licensed Material - Property of IBM "+ //$NON-NLS-1$
        "<<PART NUMBER - 5724-D15, 5724-I66>> "+ //$NON-NLS-1$
        "(C) Copyright IBM Corp. 2006,2007 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - " + //$NON-NLS-1$
        "Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
        "Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private Logger logger = Logger.getLogger(DataGroupWrapperEditPart.class);


    /**
     * Kept by createFigure so that the toggle's action listener can change the row heights
     * directly; it is the same object that getFigure returns.
     */
    TableFigure tableFigure;

	/**
	 * Column indices in the order of the widths set in createFigure.
	 */
	private static final int INHERITED_COL = 0;
	private static final int TOGGLE_COL = 1;
	/**
	 * Column 2 takes the remaining width; the child list container also goes in this column, in
	 * row 1, so it lines up under the label rather than under the toggle.
	 */
	private static final int DATA_COL = 2;

    /**
	 * Creates the EditPart's visual figure.
     */
    protected final IFigure createFigure() {
        tableFigure = new TableFigure();
        tableFigure.setOpaque(true);
        
		tableFigure.setLineRenderer(new NullLineRenderer(tableFigure));
		// Starts with a single row; refreshChildren replaces this with two heights once the
		// children are known, so row 1 for the child list always has an entry after a refresh.
		tableFigure.setHeightOfRows(new int[] {-1});
		// The widths are set whether or not a marker or toggle is present, so columns 0 and 1 keep
		// their fixed size and labels of groups with and without children line up.
		tableFigure.setWidthOfColumns(new int[] {
			EDTGraphicsConstants.INHERITED_COLUMN_WIDTH, 
			EDTGraphicsConstants.TOGGLE_COLUMN_WIDTH,
			-2});
        
        return tableFigure;
    }

	/**
	 * Creates any edit policies that are applicable to this EditPart.
	 */
    protected final void createEditPolicies() {
        // add a policy to handle the locate-in-navigator request
        EditPolicyUtils.installDefaultNavigationPolicy(this);
    }

    /**
     * Casts the model without a check, so it must be a DataGroupWrapper. A non-null layout
     * constraint on the wrapper is handed to the parent so this figure lands in the right cell of
     * the parent's layout; a null one leaves the parent's constraint as it is.
     */
    protected final void refreshVisuals() {
        // Apply the model's layout constraint in the parent figure
        DataGroupWrapper model = (DataGroupWrapper)getModel();
        if (model.getLayoutConstraint() != null) {
        ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), model
                .getLayoutConstraint());
        }
        super.refreshVisuals();
    }
    
	/**
	 * Returns the list of model children for this edit part's model element
	 * @return a list of the child model objects
	 */
    protected List getModelChildren() {
        // A new Vector and new wrappers are made on each call, so nothing stored in a wrapper,
        // such as the toggle's selection, survives to the next refresh.
        Vector children = new Vector();
        Object model = getModel();
        if (model instanceof DataGroupWrapper) {
            DataGroupWrapper wrapper = (DataGroupWrapper) model;
            // The wrapped content is cast to ExtendedDataElementType; any other content type would
            // throw here.
            ExtendedDataElementType dataGroup = (ExtendedDataElementType) wrapper.getContent();
            
            // Overridden indicator if it is inherited from parent event
            if (ModelUtils.isInherited(dataGroup)) {
        		// Only inherited elements get this marker in column 0; for all others that cell
        		// stays empty.
        		TableLabel tLabel = new TableLabel(EDTPlugin.getDefault().getRegisteredImage(EDTGraphicsConstants.OVERRIDDEN));
        		tLabel.setToolTipText(Messages.getString("TableLabel.OverriddenData")); //$NON-NLS-1$
        		tLabel.setCellRange(new TableCellRange(0,INHERITED_COL));
        		tLabel.setInsets(new Insets(2, 5, 0, 0));
        		tLabel.setBackgroundColor(TableLabel.NONE);
        		children.add(tLabel);
            }
            
            // [1] If there are children, add toggle
            EList extendedDataElement = dataGroup.getExtendedDataElement();
            // The toggle and the child list are only created for a non-null, non-empty child list,
            // so a leaf element gets just its label and refreshChildren gives row 1 a height of 0.
            if (extendedDataElement != null && !extendedDataElement.isEmpty()) {
                //get unique ID for datagroup that will remain constant
                String extendedDataElementID = wrapper.getContentUID();
                // This can be null when the part does not sit under the expected chain of parents;
                // the toggle still works then, but its state is neither saved nor restored.
                DataContainerWrapperEditPart parentContainerPart = getParentDataContainer();
                final DataContainerWrapper parentDCW = 
                    parentContainerPart != null ? (DataContainerWrapper)parentContainerPart.getModel() : null;
            	
            	ToggleWrapper toggleWrapper = new ToggleWrapper();
            	// When the toggle is selected, expand/collapse the data child elements.
                toggleWrapper.addActionListener(new ActionListener() {
                    
                    // Reads the toggle's selection after a click, resizes the rows directly on the
                    // figure, records the state under the element's UID and clears the viewer's
                    // selection.
                    public void actionPerformed(ActionEvent event) {
                        Object source = event.getSource();
                        if (source instanceof Toggle) {
                            Toggle toggle = (Toggle)source;
                            /*
                             * The heights of rows: row 0, data group, is as hight as possible;
                             * row 1, children container, is either as small as possible or
                             * as hight as possible.
                             */
                            if (toggle.isSelected()) {
                                // These heights only last until the next refreshChildren, which
                                // sets its own values for both rows.
                                tableFigure.setHeightOfRows(new int[]{-1,-2});
                            } else {
                                tableFigure.setHeightOfRows(new int[]{-1,-3});
                            }
                            
                            // set toggle state in parent data container's map
                            if (parentDCW != null) {
                                // Stored on the parent container's map because this ToggleWrapper
                                // is thrown away and rebuilt on the next getModelChildren.
                                parentDCW.addToggleExpanded(
                                    extendedDataElementID, toggle.isSelected());
                            }
                            
                            // clear the viewer's selection
                            getViewer().deselectAll();
                        }
                    }
                });
            	toggleWrapper.setLayoutConstraint(new TableCellRange(0,TOGGLE_COL));
            	
            	//set selected based on saved mapping
            	if (parentDCW != null) {
                    // Restores the saved state for this UID before the toggle is added, so an
                    // expanded group stays expanded across refreshes.
                    toggleWrapper.setSelected(parentDCW.isToggleExpanded(extendedDataElementID));
                }
            	
            	children.add(toggleWrapper);
            }
            
            // [2] Add the data label
        	DataWrapper valueWrapper = new DataWrapper(dataGroup);
        	// The label always sits in row 0 of the data column, whether or not the element has
        	// child elements.
        	valueWrapper.setLayoutConstraint(new TableCellRange(0,DATA_COL));
        	children.add(valueWrapper);

            // [3] If the data group contains child elements, add EListWrapper to
            // table container
            if (extendedDataElement != null && !extendedDataElement.isEmpty()) {
                // The container goes in row 1 under the label, with insets of 5 top, 10 left, 5
                // bottom and 0 right, so the children are indented beneath their group.
                EListWrapper listWrapper = new EListWrapper(dataGroup.getExtendedDataElement());                    
                ContainerWrapper container = new ContainerWrapper(listWrapper);              	
                container.setLayoutConstraint(new TableCellRange(1,DATA_COL));
                container.setContentInsets(new Insets(5, 10, 5, 0));
                children.add(container);            	
            }
                                   
        }
        // When the model is not a DataGroupWrapper the list is empty and the part gets no
        // children.
        return children;
    }
    
    /**
     * Calls super first so that getChildren already holds the parts for the new model children,
     * then derives the row heights from the toggle part among them.
     */
    protected void refreshChildren() {
        super.refreshChildren();
        
        //Row 1 (the child element container) only gets a height
        //when there is a toggle and it is expanded.
        TableFigure table = (TableFigure)getFigure();
        List children = getChildren();
        boolean hasTableContainer = false;
        boolean expanded = false;
        // Only a ToggleWrapperEditPart changes the result: its presence means there is a child
        // list, and its model's selection decides expansion. TableLabelEditPart children are
        // passed over.
        for (int i = 0; i < children.size(); i++) {
            Object child = children.get(i);
            if (child instanceof ToggleWrapperEditPart) {
                hasTableContainer = true;
                expanded = ((ToggleWrapper)((ToggleWrapperEditPart)child).getModel()).isSelected();
            } else if (child instanceof TableLabelEditPart) {
                //Do nothing currently
            }
        }    
        
        // Example: a group with children whose toggle is selected gets {-2, -2}; a collapsed
        // group, or one with no children and so no toggle, gets {-2, 0}, giving row 1 a height of
        // 0.
        table.setHeightOfRows(new int[] {-2, (hasTableContainer && expanded) ? -2 : 0});
    }
    
    /**
     * Finds the DataContainerWrapperEditPart that owns the toggle map. It climbs from a list part
     * to a container part to the part above; if that is the data container it is returned, and if
     * it is another DataGroupWrapperEditPart, or the direct parent is one, the search recurses
     * from there. Any other shape returns null.
     */
    public DataContainerWrapperEditPart getParentDataContainer(){
        DataContainerWrapperEditPart parentContainerPart = null;
        EditPart parent = getParent();
        if (parent instanceof EListWrapperEditPart) {
            parent = parent.getParent();
            if (parent instanceof ContainerEditPart) {
                parent = parent.getParent();
                if (parent instanceof DataContainerWrapperEditPart) {
                    parentContainerPart = (DataContainerWrapperEditPart)parent;
                }
            }
        }
        if (parent instanceof DataGroupWrapperEditPart) {
            //parent is the parent edit part of this data group edit part
            parentContainerPart = ((DataGroupWrapperEditPart)parent).getParentDataContainer();
        }
        
        return parentContainerPart;
    }
    
    /**
     * Reads the same map the toggle writes, so it reports the saved state; it returns false when
     * the model is not a DataGroupWrapper or no parent container is found.
     */
    public boolean isThisDataGroupExpanded(){
        boolean isExpanded = false;
        Object model = getModel();
        if (model instanceof DataGroupWrapper) {
            String extendedDataElementID = ((DataGroupWrapper)model).getContentUID();
            DataContainerWrapperEditPart parentContainerPart = getParentDataContainer();
            final DataContainerWrapper parentDCW = 
                parentContainerPart != null ? (DataContainerWrapper)parentContainerPart.getModel() : null;
            
            if ( parentDCW != null) {
                isExpanded = parentDCW.isToggleExpanded(extendedDataElementID);
            }
        }
        
        return isExpanded;
    } 
    
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class adapter) {
        
        // Matches by Class identity against the lazily loaded classes below. A
        // DataContainerWrapper request returns the enclosing container's model, which may be null;
        // an EObject request returns the wrapped content only when it is an EObject and otherwise
        // falls through to the superclass.
        if (adapter == dataGroupWrapperClass()) {
            return getModel();
        } else if (adapter == dataContainerWrapperClass()) {
            DataContainerWrapperEditPart parentContainerPart = getParentDataContainer();
            DataContainerWrapper parentDCW = 
                parentContainerPart != null ? (DataContainerWrapper)parentContainerPart.getModel() : null;
            return parentDCW;
        }        
        else if (adapter == eObjectClass()) {
            Object model = ((DataGroupWrapper)getModel()).getContent();
            if(model instanceof EObject) {
                return model;
            }
        }        
        return super.getAdapter(adapter);
    }

    /**
     * Loads the class by name on the first call and caches it in a static field; later calls
     * return the cached Class. A missing class is rethrown as NoClassDefFoundError.
     */
    private static Class eObjectClass() {
        Class class_;
        if ((class_ = cachedEObjectClass) == null)
            try {
                cachedEObjectClass = class_ = Class.forName("org.eclipse.emf.ecore.EObject");
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        return class_;
    }
    
    /**
     * Null until the first call of eObjectClass fills it.
     */
    static Class cachedEObjectClass;
    
    /**
     * Same load-once-and-cache scheme as eObjectClass, for DataGroupWrapper.
     */
    private static Class dataGroupWrapperClass() {
        Class class_;
        if ((class_ = cachedDataGroupWrapperClass) == null)
            try {
                cachedDataGroupWrapperClass = class_ = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper");
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        return class_;
    }
    
    static Class cachedDataGroupWrapperClass;

    /**
     * Same load-once-and-cache scheme as eObjectClass, for DataContainerWrapper.
     */
    private static Class dataContainerWrapperClass() {
        Class class_;
        if ((class_ = cachedDataContainerWrapperClass) == null)
            try {
                cachedDataContainerWrapperClass = class_ = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.DataContainerWrapper");
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        return class_;
    }
    
    static Class cachedDataContainerWrapperClass;

}
