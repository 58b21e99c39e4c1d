/*
 * Builds the small toolbar that sits in the header of the properties table: three image buttons
 * laid out in one table row, wired to the editor's add, add-parent and delete property actions.
 * createFigure looks up the editor through the root part's adapter, then for each action makes a
 * button that runs the action and follows its enabled state through a listener. Each listener is
 * stored in actionListeners, and deactivate detaches it, so createFigure and deactivate share that
 * map. The model is a PropertiesToolbarWrapper, and only its event is exposed as the part's
 * EObject.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.action.AddParentPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.AddPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.DeletePropertyAction;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.PropertiesToolbarWrapper;
import com.ibm.wbit.visual.editor.table.NullLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;
import com.ibm.wbit.visual.utils.actionset.ActionSetButton;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Image;

/**
 * 
 * addListeners of Add, Add Parent and Delete buttons to editor actions
 */
public class PropertiesToolbarWrapperEditPart extends IEDTEditPart{

	/**
	 * The listeners that createFigure puts on the editor's actions, by action; deactivate takes
	 * them off again, because the actions outlive this part.
	 */
	private final Map actionListeners = new HashMap();
	
	/**
	 * The figure is a single-row table with no grid lines. When the editor is found, each button
	 * follows the same steps: create it, run its action on click, copy the current enablement,
	 * listen for later changes, record the listener, and place the button in the next free column.
	 */
	protected IFigure createFigure() {
		TableFigure figure = new TableFigure();
		figure.setBackgroundColor(EDTPlugin.getGraphicsProvider().getColor(EDTGraphicsConstants.TABLE_COLOR_KEY, 1));
		figure.setLineRenderer(new NullLineRenderer(figure));
		// Only one row is declared, so every button is placed in row 0.
		figure.setHeightOfRows(new int[]{-2});
		
		
		// Column counter for the buttons; each placement uses w and then increments it, so add
		// goes to column 0, add parent to 1 and delete to 2, leaving w at 3.
		int w = 0;
		
		//connect the EDTEditor actions to the add, add parent and delete button
		Object adapter = getRoot().getAdapter(EDTEditor.class);

		// When the root does not adapt to EDTEditor, no buttons, listeners or column widths are
		// set; an empty table is returned and deactivate finds nothing to remove.
		if (adapter instanceof EDTEditor) {

			EDTEditor edtEditor = (EDTEditor) adapter;

			final IAction addAction = edtEditor
					.getActionFromRegistry(AddPropertyAction.ACTION_ID);

			Image addImage = EDTPlugin.getDefault().getRegisteredImage(
					AddPropertyAction.IMAGE_KEY);
			Image addDisabledImage = EDTPlugin.getDefault().getRegisteredImage(
					AddPropertyAction.DISABLED_IMAGE_KEY);
			// The label is empty so only the image shows; the tooltip is read from the action
			// once, here, and is not refreshed later.
			final ActionSetButton addButton = new ActionSetButton("",
					addAction.getToolTipText(), addImage, addDisabledImage, false);
			addButton.setPreferredSize(16, 16);
			addButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					addAction.run();
				}
			});
			// The initial state has to be copied by hand, because the listener below reports only
			// changes made after it is attached.
			addButton.setEnabled(addAction.isEnabled());
			addButton.setFocusTraversable(false);
			// Keeps the button's enablement in step with the action for as long as this part is
			// active; other properties (text, tooltip, image) leave the button as it is.
			IPropertyChangeListener addListener = new IPropertyChangeListener() {

				public void propertyChange(PropertyChangeEvent event) {
					if (IAction.ENABLED.equals(event.getProperty()))
						addButton.setEnabled((Boolean) event.getNewValue());
				}
			};
			addAction.addPropertyChangeListener(addListener);
			// Keyed by the action so that deactivate can remove exactly this listener instance
			// from it.
			actionListeners.put(addAction, addListener);
			figure.add(addButton, new TableCellRange(0, w++));
			
			
			
			
			// Same wiring as the add button, for the add-parent action, placed in the next column.
			final IAction addParentAction = edtEditor
					.getActionFromRegistry(AddParentPropertyAction.ACTION_ID);

			Image addParentImage = EDTPlugin.getDefault().getRegisteredImage(
					AddParentPropertyAction.IMAGE_KEY);
			Image addParentDisabledImage = EDTPlugin.getDefault().getRegisteredImage(
					AddParentPropertyAction.DISABLED_IMAGE_KEY);
			final ActionSetButton addParentButton = new ActionSetButton("",
					addParentAction.getToolTipText(), addParentImage, addParentDisabledImage, false);
			addParentButton.setPreferredSize(16, 16);
			addParentButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					addParentAction.run();
				}
			});
			addParentButton.setEnabled(addParentAction.isEnabled());
			addParentButton.setFocusTraversable(false);
			IPropertyChangeListener addParentListener = new IPropertyChangeListener() {

				public void propertyChange(PropertyChangeEvent event) {
					if (IAction.ENABLED.equals(event.getProperty()))
						addParentButton.setEnabled((Boolean) event.getNewValue());
				}
			};
			addParentAction.addPropertyChangeListener(addParentListener);
			actionListeners.put(addParentAction, addParentListener);
			figure.add(addParentButton, new TableCellRange(0, w++));
			
			
			
			
			// Same wiring again for the delete action, in the last column.
			final IAction deleteAction = edtEditor
					.getActionFromRegistry(DeletePropertyAction.ACTION_ID);

			Image deleteImage = EDTPlugin.getDefault().getRegisteredImage(
					DeletePropertyAction.IMAGE_KEY);
			Image deleteDisabledImage = EDTPlugin.getDefault().getRegisteredImage(
					DeletePropertyAction.DISABLED_IMAGE_KEY);
			final ActionSetButton deleteButton = new ActionSetButton("",
					deleteAction.getToolTipText(), deleteImage, deleteDisabledImage, false);
			deleteButton.setPreferredSize(16, 16);
			deleteButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					deleteAction.run();
				}
			});
			deleteButton.setEnabled(deleteAction.isEnabled());
			deleteButton.setFocusTraversable(false);
			IPropertyChangeListener deleteListener = new IPropertyChangeListener() {

				public void propertyChange(PropertyChangeEvent event) {
					if (IAction.ENABLED.equals(event.getProperty()))
						deleteButton.setEnabled((Boolean) event.getNewValue());
				}
			};
			deleteAction.addPropertyChangeListener(deleteListener);
			actionListeners.put(deleteAction, deleteListener);
			figure.add(deleteButton, new TableCellRange(0, w++));

			
			// One width per button placed, all equal; with the three buttons above this is an
			// array of three TOOLBAR_COLUMN_WIDTH entries.
			int[] widths = new int[w];
			for(int i=0; i< w; i++){
				widths[i] = EDTGraphicsConstants.TOOLBAR_COLUMN_WIDTH;
			}
			figure.setWidthOfColumns(widths);
		}

		return figure;
	}
	
	/**
	 * Takes the buttons' listeners off the editor's actions.
	 */
	public void deactivate() {
		// Each entry pairs an action with the listener that createFigure attached to it.
		for (Iterator iter = actionListeners.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			((IAction) entry.getKey()).removePropertyChangeListener((IPropertyChangeListener) entry.getValue());
		}
		// Emptying the map means a repeated deactivate removes nothing twice, and the part stops
		// holding references to the actions.
		actionListeners.clear();
		super.deactivate();
	}
	
	/**
	 * No edit policies are installed; the part only hosts the buttons.
	 */
	protected void createEditPolicies() {
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbimonitor.edt.gui.common.IEDTEditPart#getEObject()
	 */
	public EObject getEObject() {
		// The model must be a PropertiesToolbarWrapper, or the cast throws ClassCastException.
		// PropertiesWrapperEditPart creates it from its own event, which can be null.
		PropertiesToolbarWrapper wrapper = (PropertiesToolbarWrapper)this.getModel();
    	return wrapper.getEvent();
	}

}
