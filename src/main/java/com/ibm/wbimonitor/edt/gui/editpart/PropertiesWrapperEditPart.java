/*
 * Lays out an event definition's properties as a three-column table. The first row is the header:
 * a blank cell, the localized Name title, and a PropertiesToolbarWrapper that holds the buttons.
 * Each PropertyType in the model list then adds one row: an overridden marker or a spacer, the
 * annotated name, and a trailing spacer. Every row therefore contributes exactly three children,
 * and refreshChildren depends on that when it derives the row count and row heights. The model is
 * either a PropertiesWrapper or a bare EList; the event, and with it the adapters, is available
 * only from the wrapper.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbimonitor.edt.gui.spacer.Spacer;
import com.ibm.wbimonitor.edt.gui.tablelabel.TableLabel;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertiesToolbarWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertiesWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.visual.editor.annotation.AnnotatedContainerWrapper;
import com.ibm.wbit.visual.editor.selection.FieldSelectionEditPolicy;
import com.ibm.wbit.visual.editor.table.NullLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;

public class PropertiesWrapperEditPart extends IEDTEditPart{
	
	TableFigure tableFigure;
	/**
	 * Children per table row; it must match the three cells that getModelChildren adds for the
	 * header and for each property.
	 */
	private int COLSIZE = 3;
	
	protected IFigure createFigure() {
		
		tableFigure = new TableFigure();
		tableFigure.setLineRenderer(new NullLineRenderer(tableFigure));
		int[] cellSizes;
		// Widths for marker, name and toolbar/spacer columns, in that order.
		cellSizes = new int[]{EDTGraphicsConstants.INHERITED_COLUMN_WIDTH, 450, -2};
		tableFigure.setWidthOfColumns(cellSizes);
		return tableFigure;
	}
	
	
	/**
	 * Builds the children row by row, tracking row and column so that each child carries its own
	 * TableCellRange. The header always comes first, so even an empty or missing list yields three
	 * children.
	 */
	protected List getModelChildren() {
		
		Vector<Object> children = new Vector<Object>();
		
		int row = 0;
		int column = 0;
		

		TableLabel emptyCell = new TableLabel();
		emptyCell.setInsets(new Insets(0,0,0,0));
		emptyCell.setCellRange(new TableCellRange(row, column));

		column++;
		TableLabel name = new TableLabel(Messages.getString("Editor.Property.Title.Name"));
		name.setCellRange(new TableCellRange(row, column));
		
		
		column++;
		PropertiesToolbarWrapper propertiesToolBarWrapper = new PropertiesToolbarWrapper(getEvent());
		propertiesToolBarWrapper.setLayoutConstraint(new TableCellRange(row, column));
		
		
		children.add(emptyCell);
		children.add(name);
		children.add(propertiesToolBarWrapper);
		
		
		row++;
		EList eList = this.getEList();
		// Effectively a null check: when getEList returns null, only the header row is produced.
		if(eList instanceof EList){
			
			for(int i = 0; i < eList.size(); i++){
				Object obj = eList.get(i);
				// Elements that are not PropertyType are skipped and add no row, so rows stay
				// numbered without gaps.
				if(obj instanceof PropertyType){
					column = 0;
					PropertyType property = (PropertyType)obj;
					boolean inherited = ModelUtils.isInherited(property);
					
					// Column 0 must hold a child in every row to keep three children per row, so a
					// Spacer fills it when the property is not inherited.
					if(inherited){
						TableLabel inheritedMark = new TableLabel(EDTPlugin.getDefault().getRegisteredImage(EDTGraphicsConstants.OVERRIDDEN));
						inheritedMark.setToolTipText(Messages.getString("TableLabel.OverriddenProperty"));
						inheritedMark.setCellRange(new TableCellRange(row, column));
						inheritedMark.setInsets(new Insets(2,5,0,0));
						inheritedMark.setBackgroundColor(TableLabel.NONE);
						children.add(inheritedMark);
					}else{
						Spacer spacer = new Spacer();
						spacer.setLayoutConstraint(new TableCellRange(row, column));
						children.add(spacer);
					}
					
					column++;
					PropertyNameWrapper nameWrapper = new PropertyNameWrapper(property, EdPackage.eINSTANCE.getPropertyType_Name());
					nameWrapper.setText(property.getName());
					
					AnnotatedContainerWrapper wrapper = new AnnotatedContainerWrapper(nameWrapper, PositionConstants.LEFT);
					wrapper.setLayoutConstraint(new TableCellRange(row, column));

					//Install edit policy for the selection feedback
					wrapper.getEditPoliciesHolder().installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new FieldSelectionEditPolicy());
					
					column++;
					Spacer spacer = new Spacer();
					spacer.setLayoutConstraint(new TableCellRange(row, column));
					column++;

					children.add(wrapper);
					children.add(spacer);
					row++;
					
				}
				
				
			}
			
		}
		return children;
	}
	
	/**
	 * Row heights are rebuilt after the children change. Example: two properties give 3 + 2×3 = 9
	 * children, so rows = 3 and heights = {HEADER_HEIGHT, -1, -1}. The header guarantees at least
	 * one row, so heights[0] always exists.
	 */
	protected void refreshChildren() {
		super.refreshChildren();
		TableFigure figure = (TableFigure)getFigure();
		
		int rows = this.getChildren().size()/COLSIZE;
		
		int[] heights = new int[rows];
		heights[0] = EDTGraphicsConstants.HEADER_HEIGHT;
		for(int i = 1; i < heights.length; i++){
			heights[i] = -1;
			
		}
		figure.setHeightOfRows(heights);
	}

	
	protected void createEditPolicies() {
		EditPolicyUtils.installDefaultNavigationPolicy(this);
	}
	
	/**
	 * Null when the model is not a PropertiesWrapper, for example a bare EList.
	 */
	protected PropertiesWrapper getPropertyWrapper(){
		Object obj = getModel();
		if(obj instanceof PropertiesWrapper){
			return (PropertiesWrapper)obj;
		}
		
		return null;
	}
	
	/**
	 * Prefers the wrapper's list and falls back to the model itself if it is an EList; otherwise
	 * null.
	 */
	protected EList getEList(){
		PropertiesWrapper wrapper = getPropertyWrapper();
		if(wrapper instanceof PropertiesWrapper){
			return wrapper.getEList();
		}else if(getModel() instanceof EList){
			return (EList) getModel();
		}

		return null;
	}
	
	/**
	 * The event comes only from a PropertiesWrapper; with a bare EList model this is null, and so
	 * is the event given to the toolbar wrapper.
	 */
	protected EventDefinitionType getEvent(){
		PropertiesWrapper wrapper = getPropertyWrapper();
		if(wrapper instanceof PropertiesWrapper){

			return wrapper.getEvent();
			
		}
		return null;
	}
	
	public EObject getEObject() {
    	return getEvent();
	}
	
    @Override
    public void activate() {
        // The guard makes a repeated activate do nothing.
        if (!isActive()) {
            // super.activate adds the model adapters; they are removed again on deactivation
            super.activate();
        }
    }

    @Override
    public void deactivate() {
        if (isActive()) {
            // super.deactivate removes the adapters, the reverse of the order in activate.
            super.deactivate();
        }
    }

	/**
	 * Every notification is reported as affecting the children, so the rows are rebuilt on any
	 * model change.
	 */
	protected boolean featureChangeAffectsChildren(Notification msg) {
		return true;
	}

	/**
	 * Every notification is likewise reported as affecting the visuals.
	 */
	protected boolean featureChangeAffectsVisuals(Notification msg) {
		return true;
	}
	
    /**
     * Returns a type mapped to the given type.
     */
    @SuppressWarnings("unchecked")
	public Object getAdapter(Class type) {
        // Both EObject and EventDefinitionType map to the same event, so either is null when the
        // model is a bare EList.
        if (type == EObject.class) {
            return getEvent();
        }
        if (type == EventDefinitionType.class) {
            return getEvent();
        }
        return super.getAdapter(type);
    }

}
