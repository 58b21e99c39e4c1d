package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.action.BrowseParentAction;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.editpolicy.EditPolicyUtils;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionParentWrapper;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;
import com.ibm.wbit.visual.editor.selection.FieldSelectionEditPolicy;
import com.ibm.wbit.visual.editor.table.NullLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;
import com.ibm.wbit.visual.utils.actionset.ActionSetButton;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.RootEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Image;

/**
 * EditPart for parent name of event definition.
 * 
 */
public class EventDefinitionParentWrapperEditPart extends IEDTEditPart
{
	public static final String copyright = "Licensed Material - Property of Acme " + //$NON-NLS-1$
	"<<PART NUMBER - 5724-D15, 5724-I66>> " + //$NON-NLS-1$
	"(C) Copyright Acme Corp. 2006,2007 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - " + //$NON-NLS-1$
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	
	/**
	 * The table figure
	 */
	TableFigure tableFigure;
	
	/**
	 * The browse action, the listener createFigure puts on it and the button's two images;
	 * deactivate takes the listener off the action, which outlives this part, and disposes the
	 * images.
	 */
	private IAction browseAction;
	private IPropertyChangeListener browseListener;
	private Image browseImage, browseDisabledImage;
	
	/**
	 * Two columns: column 0 holds the browse button, and column 1 holds the parent text field
	 * placed by getModelChildren.
	 */
	protected IFigure createFigure() {
		tableFigure = new TableFigure();
		tableFigure.setLineRenderer(new NullLineRenderer(tableFigure));
		tableFigure.setWidthOfColumns(new int[] {-1, -2});
		tableFigure.setHeightOfRows(new int[]{-1});
		
		
	    //Get the action for browse parent from the registry
	    //Found in the editor
	    RootEditPart rep = getRoot();
	    // The browse button is created only when the root adapts to an EDTEditor. Otherwise column
	    // 0 stays empty and the figure is returned without it.
	    Object obj = rep.getAdapter(EDTEditor.class);
	    if (obj instanceof EDTEditor) {
	    	
	    	final IAction parentAction = 
	    		((EDTEditor)obj).getActionFromRegistry(BrowseParentAction.
	    				ACTION_ID);
	    	
	    	// The enabled and disabled images come from the action's own image descriptors.
	    	ImageDescriptor d = parentAction.getImageDescriptor();
	    	browseImage = d.createImage();
	    	d = parentAction.getDisabledImageDescriptor();
	    	browseDisabledImage = d.createImage();
	    	
	    	final ActionSetButton parentButton = new ActionSetButton("", //$NON-NLS-1$
	    			parentAction.getToolTipText(),
	    			browseImage,
	    			browseDisabledImage,
	    			false);	    	
	    	
	    	parentButton.setPreferredSize(20,20);
	    	//Adding listener code to be triggered by user action
	    	parentButton.addActionListener(new ActionListener() {
	    		// Clicking runs the same action instance that is held in the editor's action
	    		// registry.
	    		public void actionPerformed(ActionEvent event) {			
					//Run the action.
	    			parentAction.run();
	    		}
	    	});
	    	
			// The initial enablement is copied here. Later changes arrive through the property
			// listener attached below.
			parentButton.setEnabled(parentAction.isEnabled());
			// Kept out of keyboard traversal, so focus does not land on this button.
			parentButton.setFocusTraversable(false);
			
			
			//Attach listener to the action so we are notified of when 
			//the enablement of the action changes.
			browseListener = new IPropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent event) {
					//Pass the enablement to the button accordingly
					if (IAction.ENABLED.equals(event.getProperty()))
						parentButton.setEnabled(((Boolean)event.getNewValue()).booleanValue());
				}
			
			};
			parentAction.addPropertyChangeListener(browseListener);
			browseAction = parentAction;
			//Place the button in the table.
			tableFigure.add(parentButton, new TableCellRange(0,0));
	    }
		
		
		return tableFigure;
	}
	
	protected List getModelChildren() {
		List modelList = new Vector();
		
		int row = 0;
		//find the corresponding EObject so its model children
		//can be added.
		EventDefinitionType type = getEventDefinitionParentNameWrapper()
				.getEvent();
		
		//Make an object to listen for initial edit.
		CommonTextWrapper modelWrapper = new CommonTextWrapper(
				type, EdPackage.eINSTANCE.getEventDefinitionType_Parent());
		
		// Edits the Parent feature. It is placed at column 1 because column 0 belongs to the
		// browse button.
		ContainerWrapper wrapper;
		wrapper = new ContainerWrapper(modelWrapper);
		wrapper.setGraphicsKey(
				EDTGraphicsConstants.TABLE_EDITABLE_COLOR_KEY,
				EDTPlugin.getGraphicsProvider());
		
		//so selection is obvious. Without this feedback is
		//not seen.
		wrapper.getEditPoliciesHolder().installEditPolicy(
				EditPolicy.SELECTION_FEEDBACK_ROLE, new FieldSelectionEditPolicy());
		
		//Put into cell.
		wrapper.setLayoutConstraint(new TableCellRange(row, 1));		
		
		modelList.add(wrapper);
		
		return modelList;
	}
	
	protected void refreshChildren() {
		super.refreshChildren();
	}
	
	public void deactivate() {
		if (browseAction != null) {
			browseAction.removePropertyChangeListener(browseListener);
			browseImage.dispose();
			browseDisabledImage.dispose();
			browseAction = null;
		}
		super.deactivate();
	}
	
	protected void createEditPolicies() {
		EditPolicyUtils.installDefaultNavigationPolicy(this);
		// The annotation policy is bound to the Parent feature, the same feature the text field
		// edits.
		EditPolicyUtils.installAnnotationEditPolicy(
				this,
				getEObject(),
				EdPackage.eINSTANCE.getEventDefinitionType_Parent());
		
	}
	
	/**
	 * Get the event definition parent wrapper for this edit part 
	 * 
	 * @return EventDefinitionParentWrapper or null
	 */
	protected EventDefinitionParentWrapper getEventDefinitionParentNameWrapper() {
	  	Object obj = getModel();
	  	if (obj instanceof EventDefinitionParentWrapper) {
	  		return (EventDefinitionParentWrapper)obj;
	  	}
	  	
	  	return null;
	}
	
	public EObject getEObject() {
		// Expects the model to be an EventDefinitionParentWrapper. For any other model the getter
		// returns null and no event can be resolved.
		return getEventDefinitionParentNameWrapper().getEvent();
	}
	
	public Object getAdapter(Class cls) {
		// Requests for EObject and for EventDefinitionType both resolve to the same event object.
		if (cls == EObject.class) {
        	return getEObject();
        }
        if (cls == EventDefinitionType.class) {
        	return getEObject();
        }
        
        return super.getAdapter(cls);
	}
	
}
