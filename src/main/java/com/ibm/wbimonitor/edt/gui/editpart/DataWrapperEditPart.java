/*
 * Shows one extended data element as a single table row, with the name in the left cell and a type
 * combo in the right cell. createFigure sets up an opaque two-column table whose column widths
 * come from graphics constants. getModelChildren builds two new cell wrappers each time it runs,
 * both bound to the same element and each to one feature (name or type), and pins them to row 0,
 * columns 0 and 1. Activation and deactivation are guarded, so a repeated call reaches the
 * superclass only once.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.annotation.AnnotatedContainerWrapper;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;
import com.ibm.wbit.visual.editor.selection.FieldSelectionEditPolicy;
import com.ibm.wbit.visual.editor.table.NullLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPolicy;

/**
 * {@link DataWrapper} editpart
 * 
 */
public class DataWrapperEditPart extends IEDTEditPart {

	public DataWrapperEditPart() {
	}

	public static final String copyright = 
		"Licensed Material - Property of Sample Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " +
		"(C) Copyright Sample Vendor 2006,2007 - All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		TableFigure figure = new TableFigure();
		figure.setLineRenderer(new NullLineRenderer(figure));
		figure.setOpaque(true);
		// Widths are read in column order: the first constant sizes the name cell at column 0 and
		// the second sizes the type cell at column 1.
		figure.setWidthOfColumns(new int[] {
				EDTGraphicsConstants.ELEMENT_COLUMN_WIDTH,
				EDTGraphicsConstants.TYPE_COLUMN_WIDTH});

		return figure;
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	protected void createEditPolicies() {
		EditPolicyUtils.installDefaultNavigationPolicy(this);
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, 
			new FieldSelectionEditPolicy());
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 */
	protected List getModelChildren() {
		// A new list and new wrappers are built on every call. A model that is not a DataWrapper
		// gives an empty list, so the row shows no cells.
		Vector children = new Vector();
		Object model = getModel();
		if (model instanceof DataWrapper) {
			// The wrapper's content is cast without a check, so it must be an
			// ExtendedDataElementType.
			ExtendedDataElementType entity = (ExtendedDataElementType) ((DataWrapper) model)
					.getContent();
			DataElementWrapper nameModel = new DataElementWrapper(entity, EdPackage.eINSTANCE
					.getExtendedDataElementType_Name());
			// The name text is set from the element when the children are built.
			nameModel.setText(entity.getName());
			// The name cell is wrapped so that its annotation sits on the left side.
			AnnotatedContainerWrapper nameWrapper = new AnnotatedContainerWrapper(nameModel, PositionConstants.LEFT);
			nameWrapper.setLayoutConstraint(new TableCellRange(0, 0));

			children.add(nameWrapper);

			TypeComboBoxWrapper typeModel = new TypeComboBoxWrapper(entity, EdPackage.eINSTANCE
					.getExtendedDataElementType_Type());
			ContainerWrapper wrapper = new ContainerWrapper(typeModel);
			// Row 0, column 1 places the type combo next to the name cell in the same row.
			wrapper.setLayoutConstraint(new TableCellRange(0, 1));

			children.add(wrapper);
		}

		return children;
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
	 */
	public void activate() {
		// The guard keeps adapters from being added twice when activate is called on a part that
		// is already active; super.activate adds them.
		if (!isActive()) {
			super.activate();
		}
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#deactivate()
	 */
	public void deactivate() {
		if (isActive()) {
			// super.deactivate takes the adapters off before the part deactivates.
			super.deactivate();
		}
	}

	protected void refreshChildren() {
		super.refreshChildren();
	}

}
